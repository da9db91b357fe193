/*
 * Checks the home screen against a fake media provider. The first test checks that home asks for
 * the media permission and, once it is granted, lists the provider's albums. The second checks
 * that the image grid draws JPEG and RAW thumbnails in date order and leaves a corrupt RAW blank
 * without failing. Rows come from FilesTableProvider or its MediaFiles subclass, which also serves
 * each row's bytes. Results are read back both as composed texts and as pixels of the drawn
 * window.
 */
package unnamed

import android.content.ContentUris
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.elvabex.app.MainActivity
import app.elvabex.app.libraw.TestDng
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenTest {
    @Test
    fun homeAsksForTheMediaPermissionThenListsMediaStoreAlbums() {
        // Registered under "media", so the app's MediaStore queries reach this table.
        val files = Robolectric.setupContentProvider(FilesTableProvider::class.java, "media")
        // One image in the Holiday bucket; its name must stay off screen until access is granted.
        files.add(1, "b1", "Holiday", 1, "a.jpg", 100, 0, 10)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView

        var texts = settle(root) { "Grant access" in it }
        assertTrue(texts.toString(), "ElvaBex" in texts && "Quick actions" in texts && "Grant access" in texts)
        assertTrue(texts.toString(), "Holiday" !in texts)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        // The permission is granted before the click, so the check the click starts finds it.
        clickText(root, "Grant access")
        texts = settle(root) { "Holiday" in it }
        assertTrue(texts.toString(), "All photos" in texts && "Holiday" in texts && "Grant access" !in texts)
    }

    /** H4: RAW files in the grid through RawThumbnailDecoder (registered by MainActivity), beside a JPEG. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun gridShowsRawThumbnailsOrDecodedRawsBesideJpegsAndSkipsACorruptDng() {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        // Top half red and bottom half blue, so samples at a quarter and three quarters down
        // reveal the orientation.
        val jpeg = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply {
            Canvas(this).apply { drawColor(Color.RED); clipRect(0, 32, 64, 64); drawColor(Color.BLUE) }
        }
        val files = Robolectric.setupContentProvider(MediaFiles::class.java, "media")
        // Newest first, as the grid shows them: a JPEG (red over blue), a DNG with its preview (turned upright:
        // light over dark), a DNG without one (decoded: a gradient, brighter below), a corrupt .dng.
        files.add(1, "b1", "Camera", 1, "a.jpg", 100, 0, 40)
        // Each row's id keys the file that openFile serves for it.
        files.files[1L] = File(dir, "a.jpg").apply { outputStream().use { jpeg.compress(Bitmap.CompressFormat.JPEG, 95, it) } }
        // media_type 0: the DNGs are not typed as images, so they are found by name.
        files.add(2, "b1", "Camera", 0, "b.dng", 100, 0, 30)
        files.files[2L] = TestDng.write(File(dir, "b.dng"))
        files.add(3, "b1", "Camera", 0, "c.dng", 100, 0, 20)
        files.files[3L] = TestDng.write(File(dir, "c.dng"), preview = false)
        files.add(4, "b1", "Camera", 0, "d.dng", 100, 0, 10)
        // Plain text under a .dng name, which the RAW decoder cannot read.
        files.files[4L] = File(dir, "d.dng").apply { writeText("not a raw file") }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        // Permission is granted before setup, so the grid loads at once.
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView

        // The image cells: clickable nodes with no text or description, in grid order. Each gives its
        // pixels at a quarter and three quarters of its height.
        fun SemanticsNode.labelled(): Boolean = SemanticsProperties.Text in config || SemanticsProperties.ContentDescription in config ||
            children.any { it.labelled() }
        // Draws the whole window and, for each image cell sorted top to bottom and then left to
        // right, samples two pixels on its vertical centre line.
        fun cells(): List<List<Int>> {
            val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            return composedNodes(root).filter { SemanticsActions.OnClick in it.config && !it.labelled() && it.size.width > 0 }
                .map { it.boundsInWindow }.sortedWith(compareBy({ it.top }, { it.left }))
                .map { b -> listOf(0.25f, 0.75f).map { f -> screen.getPixel(b.center.x.toInt(), (b.top + b.height * f).toInt()) } }
        }
        // Compares red, green and blue one by one, each within 39 of the target; alpha is ignored.
        fun near(pixel: Int, color: Int) = listOf(16, 8, 0).all { s -> Math.abs((pixel shr s and 255) - (color shr s and 255)) < 40 }
        // Four cells in order: the JPEG red over blue, the DNG preview light over dark, and the
        // decoded DNG brighter at three quarters than at a quarter.
        fun pictures(c: List<List<Int>>) = c.size == 4 && near(c[0][0], Color.RED) && near(c[0][1], Color.BLUE) &&
            near(c[1][0], Color.rgb(200, 200, 200)) && near(c[1][1], Color.rgb(40, 40, 40)) &&
            Color.luminance(c[2][1]) > Color.luminance(c[2][0]) + 0.05f
        // Waits until the three pictures are drawn and the decoder has given up on the corrupt file.
        settle(root) { pictures(cells()) && ShadowLog.getLogsForTag("LibRawCoilDecoder").any { it.type == Log.ERROR } }
        // One more pass, to read the current texts.
        val texts = settle(root) { true }
        val c = cells()
        assertTrue(c.toString(), pictures(c))
        // The corrupt file's cell keeps its plain background; the grid stays up.
        assertEquals(c[3][0], c[3][1])
        assertTrue(texts.toString(), "All photos" in texts && "Camera" in texts)
    }
}

/** The "media" files table, serving each row's file by its id; an inserted image (an export) gets a file of its own. */
class MediaFiles : FilesTableProvider() {
    val files = HashMap<Long, File>()
    /**
     * The Uri's last segment is the row id; the file stored for it opens with the requested mode,
     * e.g. "r".
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files[ContentUris.parseId(uri)], ParcelFileDescriptor.parseMode(mode))
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // One past the largest file id, or 1 when none; with files 1 to 4 the insert gets 5. Only
        // a file is reserved, and the returned Uri ends in that id.
        val id = (files.keys.maxOrNull() ?: 0) + 1
        files[id] = File(context!!.cacheDir, "media_$id")
        return ContentUris.withAppendedId(uri, id)
    }
}
