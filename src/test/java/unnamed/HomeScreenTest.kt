package unnamed

import app.elvabex.app.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenTest {
    @Test
    fun homeAsksForTheMediaPermissionThenListsMediaStoreAlbums() {
        val files = Robolectric.setupContentProvider(FilesTableProvider::class.java, "media")
        files.add(1, "b1", "Holiday", 1, "a.jpg", 100, 0, 10)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView

        var texts = settle(root) { "Grant access" in it }
        assertTrue(texts.toString(), "ElvaBex" in texts && "Quick actions" in texts && "Grant access" in texts)
        assertTrue(texts.toString(), "Holiday" !in texts)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        clickText(root, "Grant access")
        texts = settle(root) { "Holiday" in it }
        assertTrue(texts.toString(), "All photos" in texts && "Holiday" in texts && "Grant access" !in texts)
    }
}
