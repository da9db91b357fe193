/*
 * Starts MainActivity with an optional route extra and checks the settings and licences screens.
 * Theme and language choices are stored in SettingsStore and applied again after a new start, the
 * licence list names each library and opens its link, and Back returns home. Screens are read
 * through merged semantics nodes and the drawn window. waitFor polls a condition with looper
 * idling and real sleeps, and shot saves each drawn screen as a PNG under target/screens.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.elvabex.app.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import java.io.File
import java.time.Duration

/** The settings and licences jobs, run from the app's start (MainActivity with a route). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SettingsScreensTest {
    /**
     * A new SettingsStore on each read, over the application context.
     */
    private val store get() = SettingsStore(RuntimeEnvironment.getApplication())

    @Test
    fun themeChoiceIsStoredAndThemesTheWholeApp() {
        val settings = start("settings")
        // The app starts dark: the corner's mean brightness is below 60.
        assertTrue(brightness(settings, "theme-dark") < 60)
        click(settings, "Light")
        // The stored value is checked apart from the look, so a change that only recolours the
        // screen fails here.
        waitFor { runBlocking { store.themeModeFlow.first() } == ThemeMode.LIGHT }
        waitFor { brightness(settings, "theme-light") > 200 }
        // After a restart the stored theme is read again, on every screen.
        val licences = start("open_source_licenses")
        waitFor { brightness(licences, "theme-light-restart") > 200 }
    }

    @Test
    fun languageChoiceIsStoredAndSetsTheAppLocales() {
        val settings = start("settings")
        click(settings, "Deutsch")
        waitFor { runBlocking { store.languageFlow.first() } == AppLanguage.DE }
        // The tags are exactly "de", a single locale.
        waitFor { AppCompatDelegate.getApplicationLocales().toLanguageTags() == "de" }
        shot(settings, "language-de")
        // After a restart the stored language is set again at start.
        AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList())
        start("settings")
        waitFor { AppCompatDelegate.getApplicationLocales().toLanguageTags() == "de" }
    }

    @Test
    fun licencesListEveryLibraryAndOpenItsLink() {
        val licences = start("open_source_licenses")
        shot(licences, "licences")
        val names = listOf("LibRaw", "Coil", "metadata-extractor", "OpenCV", "FFmpeg", "libass",
            "Open Font License (OFL) Fonts", "Free Commercial Fonts")
        for (name in names) assertTrue(name, find(licences) { it.startsWith(name) } != null)
        // An exact match, unlike the names above, which only need a prefix.
        assertTrue(find(licences) { it == "Licence: LGPL-2.1 / GPL-3.0" } != null)
        click(licences, "https://ffmpeg.org/")
        // Robolectric records the started intent instead of opening it.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://ffmpeg.org/", opened.dataString)
    }

    @Test
    fun backFromEitherScreenReturnsHome() {
        val home = start(null)
        // Each pair is a menu entry and a text that only its screen shows.
        for ((entry, shown) in listOf("Settings" to "Theme", "Open-source licences" to "LibRaw")) {
            clickDescription(home, "More")
            click(home, entry)
            waitFor { find(home) { it == shown } != null }
            shot(home, "back-from-$shown")
            clickDescription(home, "Back")
            // Home is back and the screen's marker text is gone.
            waitFor { find(home) { it == "Quick actions" } != null && find(home) { it == shown } == null }
        }
        shot(home, "back-home")
    }

    private fun start(route: String?): MainActivity {
        // The package is given by name, as the class's own package.
        val intent = Intent(Intent.ACTION_MAIN).setClassName("app.elvabex.app", MainActivity::class.java.name)
        if (route != null) intent.putExtra("route", route)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // setup has run the lifecycle; idle lets the first compositions and loads run.
        idle()
        return activity
    }

    /**
     * Ten steps of 50 ms each, so 500 ms of looper time per call.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    private fun waitFor(condition: () -> Boolean) {
        // Up to 250 rounds, each about 500 ms of looper time and 20 ms of real time; the final
        // assert reports a timeout.
        repeat(250) { if (condition()) return; idle(); Thread.sleep(20) }
        assertTrue("condition not met", condition())
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        // Depth-first: the first RootForTest met in view order.
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        // Merged nodes, so a clickable row carries its children's texts and can be clicked
        // directly.
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /** The node showing a text that matches, scrolling the list down until one is shown. */
    private fun find(activity: Activity, match: (String) -> Boolean): SemanticsNode? {
        repeat(30) {
            val all = nodes(activity)
            // The first node whose text matches; return here leaves find itself, not only repeat's
            // lambda.
            all.firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { match(it.text) } }?.let { return it }
            // With no scrollable node there is nothing more to reveal.
            val list = all.firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null } ?: return null
            // Scrolls 400 px down, then idles so the new items are composed; at most 30 tries.
            list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 400f)
            idle()
        }
        return null
    }

    private fun clickDescription(activity: Activity, description: String) {
        // With merged nodes, the described node itself must carry the OnClick action.
        nodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun click(activity: Activity, text: String) {
        // A text that never shows fails here at the first !!.
        find(activity) { it == text }!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Mean brightness (0-255) of the window's lower left corner, the screen's background; saves the PNG. */
    private fun brightness(activity: Activity, name: String): Int {
        val bitmap = shot(activity, name)
        // Four pixels in from the left and bottom edges.
        val pixel = bitmap.getPixel(4, bitmap.height - 4)
        // The mean of red, green and blue; white gives 255 and black 0.
        return ((pixel shr 16 and 255) + (pixel shr 8 and 255) + (pixel and 255)) / 3
    }

    private fun shot(activity: Activity, name: String): Bitmap {
        idle()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A path relative to the working directory.
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap
    }
}
