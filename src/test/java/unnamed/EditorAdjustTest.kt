/*
 * Opens generated images through MainActivity under Robolectric's native graphics, drives the
 * Adjust tool's panels with semantics actions and dispatched touches, and reads the results from
 * the editor's view model. Each test follows one order. open() starts an activity and waits for
 * the file name to appear. Slides and taps act on composed nodes, and settle() lets the UI catch
 * up. saveEdits followed by a second open() checks what survives reopening. Compositions are
 * registered in tables, so a test can reach objects remembered inside them, such as the preview
 * renderer; finish() destroys every started activity and resets the database.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.elvabex.app.MainActivity
import app.elvabex.app.domain.database.EditStateDatabaseTestSupport
import app.elvabex.app.domain.impl.HDRRenderer
import app.elvabex.app.libraw.TestDng
import app.elvabex.shared.algorithm.ColorScience
import app.elvabex.shared.domain.model.CurvesParams
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * The Adjust tool's sub-panels (curves, adjust, color, grading, mix, blur, vignette), and what the
 * preview shows over the image: the histogram, the RAW overlay and the eyedropper's pick.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorAdjustTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private val root: View get() = activity.window.decorView
    /**
     * Holds every controller opened, including the one from a second open() in the same test, so
     * finish() can destroy them all.
     */
    private val started = ArrayList<ActivityController<MainActivity>>()
    /**
     * Filled by Compose through the inspection tag set in open(); it holds the slot tables of the
     * compositions.
     */
    private val tables = HashSet<CompositionData>()

    @After
    fun finish() {
        started.forEach { it.pause().stop().destroy() }
        // Runs the destruction work posted to the main looper before the database is reset.
        shadowOf(Looper.getMainLooper()).idle()
        EditStateDatabaseTestSupport.reset()
    }

    private fun image(name: String, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG, color: (Int, Int) -> Int): File {
        val file = File(context.cacheDir, name)
        // The index walks the image row by row (x = it % 64, y = it / 64), so color receives pixel
        // coordinates.
        file.outputStream().use { Bitmap.createBitmap(IntArray(64 * 64) { color(it % 64, it / 64) }, 64, 64, Bitmap.Config.ARGB_8888).compress(format, 100, it) }
        return file
    }

    /** Opens [file] from MainActivity, its compositions registered in [tables] before they compose. */
    private fun open(file: File): PhotoEditViewModel {
        val intent = Intent(Intent.ACTION_MAIN).setClassName(context, MainActivity::class.java.name).setData(Uri.fromFile(file))
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create().also { started.add(it) }
        activity = controller.get()
        // The tag goes on the content's root view before start() composes, so the compositions
        // register themselves as they compose.
        activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).setTag(androidx.compose.ui.R.id.inspection_slot_table_set, tables)
        controller.start().resume().visible()
        // Waits until the file's name is among the composed texts, taken as the sign that the
        // editor has opened.
        settle(root) { file.name in it }
        return editorViewModel(activity)
    }

    /**
     * Returns the first composed node whose content description contains label, and throws if
     * there is none.
     */
    private fun described(label: String) = composedNodes(root).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true }

    private fun slide(label: String, value: Float) {
        // Sets the slider as if dragged to value, in the slider's own units rather than the
        // model's.
        described(label).config[SemanticsActions.SetProgress].action!!.invoke(value)
        settle(root) { true }
    }

    private fun touch(vararg points: Pair<Float, Float>) {
        // The first point presses, the last lifts and the rest move, so two equal points make a
        // tap. Events are 20 ms apart, and the looper runs after each one so the gesture is
        // handled in order.
        points.forEachIndexed { i, (x, y) ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == points.lastIndex) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            root.dispatchTouchEvent(MotionEvent.obtain(0L, i * 20L, action, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        settle(root) { true }
    }

    @Test
    fun eachSlidersSubPanelSetsItsModelUndoRedoAndTheStateIsKeptOverReopening() {
        val file = image("adjust.png") { _, _ -> 0xFF808080.toInt() }
        val vm = open(file)
        // Sub-tool, a text its panel shows, the move, the state it gives.
        val cases = listOf<kotlin.Triple<Pair<String, String>, () -> Unit, (EditState) -> EditState>>(
            kotlin.Triple("Adjust" to "Clarity", { slide("Clarity", 40f) }, { it.copy(effects = it.effects.copy(clarity = 40f)) }),
            kotlin.Triple("Color" to "Vibrance", { slide("Saturation", 20f) }, { it.copy(color = it.color.copy(saturation = 20f / 100f + 1f)) }),
            kotlin.Triple("Color grading" to "Highlights", { clickText(root, "Highlights"); settle(root) { true }; slide("Hue", 200f) },
                { it.copy(colorGrading = it.colorGrading.copy(highlights = it.colorGrading.highlights.copy(hue = 200f))) }),
            kotlin.Triple("Color mix" to "Color blue", { clickText(root, "Color blue"); settle(root) { true }; slide("Saturation", -30f) },
                { it.copy(colorMix = it.colorMix.copy(blue = it.colorMix.blue.copy(saturation = -30f))) }),
            kotlin.Triple("Blur" to "Feather", { slide("Amount", 50f) }, { it.copy(blur = it.blur.copy(amount = 50f)) }),
            kotlin.Triple("Vignette" to "Roundness", { slide("Amount", -30f) }, { it.copy(vignette = it.vignette.copy(amount = -30f)) }),
        )
        // For each panel: open it, wait for a text it shows, apply the move, then check undo and
        // redo. The expected states use model units: Color's Saturation slider at 20 becomes a
        // factor of 20 / 100 + 1 = 1.2, while grading and mix sliders act only on the region or
        // colour clicked first.
        for ((panel, move, expected) in cases) {
            clickText(root, panel.first)
            assertTrue(panel.first, panel.second in settle(root) { panel.second in it })
            val before = vm.getEditState()
            move()
            val after = expected(before)
            assertEquals(panel.first, after, vm.getEditState())
            // Action 0 takes back the last change and action 1 restores it, as the next assertions
            // require.
            ViewModelAction(vm, 0).invoke()
            assertEquals(panel.first, before, vm.getEditState())
            ViewModelAction(vm, 1).invoke()
            assertEquals(panel.first, after, vm.getEditState())
        }
        val edited = vm.getEditState()
        runBlocking { vm.saveEdits(context, Uri.fromFile(file).toString(), SnackbarHostState()) }
        // Reopening the same file after saveEdits must give back the edited state.
        assertEquals(edited, open(file).getEditState())
    }

    @Test
    fun aCurvePointOnTheRedChannelLeavesTheOtherChannelsAndTheRenderersLutFollowsIt() {
        val file = image("curves.png") { _, _ -> 0xFF808080.toInt() }
        val vm = open(file)
        clickText(root, "Curves")
        // Waits until the view model's theme name reports the curves tool.
        settle(root) { vm.themeName.value == "curves" }
        // The curve area (270 dp high, 4/5 of the width inside 12 dp margins) stands above the sub-tool row,
        // the four channel swatches (32 dp, centred) to its right: RGB, Red, Green, Blue.
        val dp = activity.resources.displayMetrics.density
        var row = composedNodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Curves" } == true }
        while (row.config.getOrNull(SemanticsActions.OnClick) == null) row = row.parent!!
        // The curve area's top sits 274 dp above the sub-tool row: its 270 dp height plus 4 dp.
        val top = row.boundsInWindow.top - 274 * dp
        // The width left inside the two 12 dp margins.
        val inner = root.width - 24 * dp
        // 0.9 of that width lies past the curve area's 4/5, in the swatch column, and 118 dp down
        // hits the Red swatch. The point added next therefore goes on the red curve.
        touch(12 * dp + 0.9f * inner to top + 118 * dp, 12 * dp + 0.9f * inner to top + 118 * dp)
        // A press in the middle of the area adds a point there, which the drag takes up by a quarter.
        val x = 12 * dp + 0.4f * inner
        // 0.4 of the inner width is half of the 4/5 curve area, and 134 dp is about half of its
        // 270 dp height, so the press starts near (0.5, 0.5).
        val y = top + 134 * dp
        // Nine points run upward in eight steps of 67/8 dp, 67 dp in all, about a quarter of 270
        // dp. The point's y moves from about 0.5 to about 0.75, inside the asserted 0.65 to 0.85.
        touch(*Array(9) { x to y - it * 67 * dp / 8 })
        val curves = vm.getEditState().curves
        assertEquals(3, curves.red.size)
        assertTrue(curves.red.toString(), curves.red[1].x in 0.45f..0.55f && curves.red[1].y in 0.65f..0.85f)
        val identity = CurvesParams()
        // The RGB, green and blue curves must keep their default points.
        assertEquals(listOf(identity.rgb, identity.green, identity.blue), listOf(curves.rgb, curves.green, curves.blue))

        // The renderer's curves stage built its table from these points: red flattens towards its end, green and blue do not.
        fun groups(g: CompositionGroup): Sequence<CompositionGroup> = sequenceOf(g) + g.compositionGroups.asSequence().flatMap { groups(it) }
        // Walks every group of every registered slot table and keeps the single HDRRenderer stored
        // among their data.
        val renderer = tables.asSequence().flatMap { t -> t.compositionGroups.asSequence().flatMap { groups(it) } }
            .flatMap { it.data.asSequence() }.filterIsInstance<HDRRenderer>().distinct().single()
        val lut = renderer.curvesStage.state
        assertEquals(curves, lut.params)
        // Index 0 is red, with an exponent below 0.8; green stays near 1 and blue equals green.
        assertTrue(lut.extrapExponent.toList().toString(), lut.extrapExponent[0] < 0.8f && lut.extrapExponent[1] in 0.95f..1.05f && lut.extrapExponent[2] == lut.extrapExponent[1])

        ViewModelAction(vm, 0).invoke()
        // Undo removes the point, and the curves return to the defaults.
        assertEquals(identity, vm.getEditState().curves)
        ViewModelAction(vm, 1).invoke()
        // Redo comes first, so the point is back before the save and is restored on reopening.
        runBlocking { vm.saveEdits(context, Uri.fromFile(file).toString(), SnackbarHostState()) }
        assertEquals(curves, open(file).getEditState().curves)
    }

    @Test
    fun aRawShowsItsOverlayAJpegNoneAndTheHistogramOfARedImageCountsMoreRedThanBlue() {
        open(TestDng.write(File(context.cacheDir, "overlay.dng")))
        // A RAW shows a camera line ending in ISO 100 and a text starting with RAW.
        val raw = settle(root) { texts -> texts.any { it.endsWith("ISO 100") } }
        assertTrue(raw.toString(), "Canon EOS-1Ds  ISO 100" in raw && raw.any { it.startsWith("RAW") })

        val vm = open(image("red.jpg", Bitmap.CompressFormat.JPEG) { _, _ -> 0xFFC83C28.toInt() })
        val texts = settle(root) { vm.histogram.value != null }
        // A JPEG must show neither the RAW overlay nor an ISO line.
        assertTrue(texts.toString(), texts.none { it.startsWith("RAW") || "ISO" in it })
        val histogram = vm.histogram.value!!
        // Sums only the bins from index 128 on; for the red image, red must outweigh blue there.
        assertTrue(histogram.red.drop(128).sum() > histogram.blue.drop(128).sum())
    }

    @Test
    fun theEyedropperOnAGreyPatchOfAWarmImageCoolsTheWhiteBalance() {
        // The 32 x 32 patch in the centre differs from the warm surround, and the tap below lands
        // in the middle of the preview, inside the patch.
        val vm = open(image("warm.png") { x, y -> if (x in 16..47 && y in 16..47) 0xFF96704B.toInt() else 0xFFE08040.toInt() })
        val start = vm.getEditState()
        clickText(root, "White balance")
        settle(root) { "Tint" in it }
        var icon = described("Eyedropper")
        // Climbs from the described icon to the nearest clickable ancestor.
        while (icon.config.getOrNull(SemanticsActions.OnClick) == null) icon = icon.parent!!
        icon.config[SemanticsActions.OnClick].action!!.invoke()
        settle(root) { "Eyedropper hint" in it }
        // The preview stands below the 64 dp top bar; its size is what it handed to EditorActionHandler kind 6.
        val preview = vm.getCropMode()
        // getCropMode packs the preview size into one Long: the high 32 bits give x, the low 32
        // bits give y, and half of each gives the preview's centre.
        val x = (preview shr 32).toInt() / 2f
        val y = 64 * activity.resources.displayMetrics.density + (preview and 0xFFFFFFFFL).toInt() / 2f
        touch(x to y, x to y)
        // The expected white balance, computed from the patch's own channel values.
        val picked = ColorScience.computeWhiteBalanceFromColor(0x96, 0x70, 0x4B)
        assertEquals(start.copy(whiteBalance = ReferenceWhite(picked.temperature, picked.tint)), vm.getEditState())
        assertTrue(picked.toString(), picked.temperature < start.whiteBalance.temperature)
        // The picked white is the one whose red gain neutralises the patch (green over red).
        assertEquals(0x70 / 0x96.toFloat(), ColorScience.kelvinTintToRgbGains(picked.temperature, picked.tint)[0], 0.01f)
        // The hint must be gone once a colour has been picked.
        assertTrue("Eyedropper hint" !in composedTexts(root))
        ViewModelAction(vm, 0).invoke()
        // One undo restores the starting state, so the pick is a single undo step.
        assertEquals(start, vm.getEditState())
    }
}
