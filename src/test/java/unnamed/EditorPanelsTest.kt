/*
 * Robolectric tests that start MainActivity on an image file and drive the editor's Compose
 * panels. They act through on-screen text, semantics actions and raw touch events, then check the
 * view model's edit state, its bitmap, the drawn window and the logged analytics events. Each test
 * writes its own image into the cache dir: a DNG from TestDng, or a PNG or JPEG built from a
 * Bitmap, with EXIF tags set through ExifInterface. It then opens the image and waits with settle
 * for the panel to appear. ViewModelAction(vm, 0) is the undo step. open must run first, because
 * showInfo, editViewModel and starPixels all read the activity it sets.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.elvabex.app.MainActivity
import app.elvabex.app.domain.database.EditStateDatabaseTestSupport
import app.elvabex.app.libraw.TestDng
import java.io.File
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The editor's bottom bar: the Info tool's EXIF panel (RAW and JPEG), the light sliders, the white
 * balance's Auto with undo, the star-reduction, heal and crop tools.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorPanelsTest {
    /**
     * Robolectric's application; it gives the package for the Intent and the cache dir every test
     * writes its image into.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Reassigned by every call to open, so after a second open all helpers act on the newer
     * activity.
     */
    private lateinit var activity: MainActivity

    @After
    fun finish() {
        // Runs the test's queued main-looper work before the database reset, so nothing from this
        // test lands after it.
        shadowOf(Looper.getMainLooper()).idle()
        EditStateDatabaseTestSupport.reset()
    }

    /**
     * Puts the file's Uri in the intent's data, sets the activity up through resume, and returns
     * the window texts once the file name is among them.
     */
    private fun open(file: File): List<String> {
        val intent = Intent(Intent.ACTION_MAIN).setClassName(context, MainActivity::class.java.name).setData(Uri.fromFile(file))
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        return settle(activity.window.decorView) { file.name in it }
    }

    /**
     * Returns only after both section headers show, so callers see the filled panel and not a
     * half-composed one.
     */
    private fun showInfo(): List<String> {
        clickText(activity.window.decorView, "Info")
        return settle(activity.window.decorView) { "Capture params" in it && "Image details" in it }
    }

    @Test
    fun infoShowsTheRawFilesExifAndTheSwitchIsLogged() {
        open(TestDng.write(File(context.cacheDir, "i.dng")))
        val texts = showInfo()
        // On failure the message lists every text found, which shows which expected value is
        // missing.
        assertTrue(texts.toString(), listOf("EOS-1Ds", "f/2.8", "ISO 100", "50mm", "96 × 64", "RAW (DNG/CR2/NEF/ARW)").all { it in texts })
        // Each logged event is an array with the name at index 0 and its Bundle at index 1; the
        // last tool switch must be the Info click.
        val last = AnalyticsLogger.firebaseAnalytics!!.events.last { it[0] == "tool_switch" }
        assertEquals("INFO", (last[1] as Bundle).getString("tool_name"))
    }

    @Test
    fun infoShowsAJpegsExifWithItsCodedValuesAsText() {
        val jpeg = File(context.cacheDir, "i.jpg")
        // A real 40 x 30 JPEG is written first, so ExifInterface has a file in a format it can add
        // tags to.
        jpeg.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(jpeg.path).apply {
            setAttribute(ExifInterface.TAG_MAKE, "Nikon"); setAttribute(ExifInterface.TAG_MODEL, "D750")
            // Tags are stored as coded values: f-number "4", white balance "0" and exposure 0.008
            // s are expected as "f/4.0", "Wb auto" and "1/125s" (1 / 0.008 = 125).
            setAttribute(ExifInterface.TAG_F_NUMBER, "4"); setAttribute(ExifInterface.TAG_WHITE_BALANCE, "0")
            setAttribute(ExifInterface.TAG_EXPOSURE_TIME, "0.008")
            setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2024:03:15 14:30:00")
            saveAttributes()
        }
        // The capture time shows as the camera wrote it, whatever the device's zone.
        val zone = TimeZone.getDefault()
        // With the default zone moved, any zone conversion of the capture time would shift the
        // shown hour; finally restores the zone even when open or showInfo throws.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        val texts = try { open(jpeg); showInfo() } finally { TimeZone.setDefault(zone) }
        // EXIF's "2024:03:15 14:30:00" must appear with dashes in the date and the same hour.
        assertTrue(texts.toString(), listOf("i.jpg", "D750", "f/4.0", "1/125s", "Wb auto", "JPEG/PNG", "2024-03-15 14:30:00").all { it in texts })
    }

    /**
     * The view model of the activity that the latest open created.
     */
    private fun editViewModel() = editorViewModel(activity)

    @Test
    fun lightSliderAppliesAndUndoTakesItBack() {
        open(TestDng.write(File(context.cacheDir, "l.dng")))
        val vm = editViewModel()
        // Kept so the state after the change and after the undo can be compared with it.
        val start = vm.getEditState()
        // SetProgress sets the slider value directly, without a drag gesture.
        val slider = composedNodes(activity.window.decorView)
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Exposure") == true }
        slider.config[SemanticsActions.SetProgress].action!!.invoke(1.5f)
        // The panel shows the value with two decimals, so "1.50" means the new value has been
        // recomposed.
        settle(activity.window.decorView) { "1.50" in it }
        // Only exposure may differ from the start state.
        assertEquals(start.copy(light = start.light.copy(exposure = 1.5f)), vm.getEditState())
        // A single undo takes back the whole slider change.
        ViewModelAction(vm, 0).invoke()
        assertEquals(start, vm.getEditState())
    }

    @Test
    fun autoWhiteBalanceCoolsAWarmImageAndUndoTakesItBack() {
        val png = File(context.cacheDir, "warm.png")
        // PNG is lossless, so every pixel of the 64 x 64 image reads back as this one colour.
        png.outputStream().use { Bitmap.createBitmap(IntArray(64 * 64) { 0xFFC89664.toInt() }, 64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        open(png)
        val vm = editViewModel()
        val start = vm.getEditState()
        clickText(activity.window.decorView, "White balance")
        // The panel is open once "Wb custom" shows; its Temp rel and Tint controls must show with
        // it.
        assertTrue(settle(activity.window.decorView) { "Wb custom" in it }.containsAll(listOf("Temp rel", "Tint")))
        // Auto as the panel's preset menu runs it (the bar's onAuto); the menu's popup window does
        // not settle under Robolectric.
        vm.viewModelScope.launch(block = WhiteBalanceCoroutine(1, vm, vm.getBitmap()!!))
        // Waits for the new white balance and for isBusy to clear, so the job has finished before
        // the asserts.
        settle(activity.window.decorView) { vm.getEditState().whiteBalance != start.whiteBalance && !vm.isBusy.value }
        val auto = vm.getEditState().whiteBalance
        // A lower temperature than the start state is the cooling this test expects.
        assertTrue(auto.toString(), auto.temperature < start.whiteBalance.temperature)
        // Auto may change only the white balance.
        assertEquals(start.copy(whiteBalance = auto), vm.getEditState())
        ViewModelAction(vm, 0).invoke()
        assertEquals(start, vm.getEditState())
    }

    /** Pixels of the window in the stars' yellow (the UI's own texts and surfaces are grey or violet). */
    private fun starPixels(): Int {
        val view = activity.window.decorView
        // The whole decor view is drawn into a bitmap of its own size, so the count covers the
        // image preview as shown.
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        val pixels = IntArray(shot.width * shot.height).also { shot.getPixels(it, 0, shot.width, 0, 0, shot.width, shot.height) }
        // The stars' full yellow passes all three bounds; the grey background and the UI's grey
        // and violet do not.
        return pixels.count { Color.red(it) > 200 && Color.green(it) > 200 && Color.blue(it) < 80 }
    }

    @Test
    fun starReductionRemovesTheStarsFromTheShownImageAndUndoBringsThemBack() {
        // A 64 x 64 image of one dark grey.
        val pixels = IntArray(64 * 64) { 0xFF141414.toInt() }
        // Each star is a 3 x 3 block around (x, y): d runs 0..8, and d / 3 - 1 and d % 3 - 1 give
        // offsets -1..1, so d = 5 sets pixel (x + 1, y).
        for ((x, y) in listOf(10 to 10, 30 to 20, 50 to 40, 20 to 50)) for (d in 0 until 9) pixels[(y + d / 3 - 1) * 64 + x + d % 3 - 1] = 0xFFFFFF00.toInt()
        val png = File(context.cacheDir, "stars.png")
        png.outputStream().use { Bitmap.createBitmap(pixels, 64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        open(png)
        val vm = editViewModel()
        clickText(activity.window.decorView, "Star reduction")
        settle(activity.window.decorView) { "Star reduction blur" in it }
        // Baseline count of yellow window pixels before any blur.
        val stars = starPixels()
        val slider = composedNodes(activity.window.decorView)
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Star reduction blur") == true }
        slider.config[SemanticsActions.SetProgress].action!!.invoke(3f)
        // Waits until fewer than a tenth of the yellow pixels remain on screen.
        settle(activity.window.decorView) { starPixels() < stars / 10 }
        // Above 100 window pixels from 36 image pixels shows the stars were drawn at all, so
        // dropping below a tenth is a real change.
        assertTrue("$stars -> ${starPixels()}", stars > 100 && starPixels() < stars / 10)
        assertEquals(3f, vm.getEditState().starReductionBlur)
        ViewModelAction(vm, 0).invoke()
        // Undo must bring back the exact pixel count, not just most of it.
        settle(activity.window.decorView) { starPixels() == stars }
        assertEquals(0f, vm.getEditState().starReductionBlur)
        assertEquals(stars, starPixels())
    }

    /** Root mean square of the green differences between horizontal neighbours. */
    private fun noise(b: Bitmap): Double {
        var sum = 0.0
        // Adds the squared difference of each pixel's green from its left neighbour; e.g. greens
        // 180 and 176 add 16.
        for (y in 0 until b.height) for (x in 1 until b.width) sum += Math.pow((Color.green(b.getPixel(x, y)) - Color.green(b.getPixel(x - 1, y))).toDouble(), 2.0)
        // Divides by the number of pairs, height × (width − 1), which is 64 × 63 = 4032 here.
        return Math.sqrt(sum / (b.height * (b.width - 1)))
    }

    @Test
    fun healDenoiseLowersTheNoiseWithTheCamerasProfileAndTheSameRequestStartsNoJob() {
        // Grey at 0.7 with twice the noise of the Canon EOS-1Ds' ISO 800 profile (a, b of green);
        // the file says ISO 3200, from which the editor's denoise ISO is two steps below, 800.
        val random = java.util.Random(1)
        // Seeded Random(1) gives the same noise on every run; each value is clamped to 0..255 and
        // written to all three channels.
        val pixels = IntArray(64 * 64) { (255 * (0.7 + 2 * random.nextGaussian() * Math.sqrt(1.426e-5 * 0.7 + 4.44e-7))).toInt().coerceIn(0, 255).let { Color.rgb(it, it, it) } }
        val png = File(context.cacheDir, "noisy.png")
        png.outputStream().use { Bitmap.createBitmap(pixels, 64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        ExifInterface(png.path).apply {
            setAttribute(ExifInterface.TAG_MAKE, "Canon"); setAttribute(ExifInterface.TAG_MODEL, "EOS-1Ds")
            setAttribute(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY, "3200")
            saveAttributes()
        }
        open(png)
        val vm = editViewModel()
        // Kept so the test can tell by identity when the denoised bitmap replaces it.
        val source = vm.getBitmap()!!
        clickText(activity.window.decorView, "Heal")
        settle(activity.window.decorView) { "Denoise" in it }
        clickText(activity.window.decorView, "Denoise")
        // Waits for a new bitmap object and for resizing to end.
        settle(activity.window.decorView) { vm.getBitmap() !== source && !vm.resizing.value }
        val denoised = vm.getBitmap()!!
        // The noise measure must at least halve.
        assertTrue("${noise(source)} -> ${noise(denoised)}", noise(denoised) < noise(source) / 2)
        // The stored ISO is 800, two steps below 3200 (3200 → 1600 → 800), with mode 1 and
        // strength 1.
        assertEquals(Triple(1, 800, 1f), vm.getEditState().let { Triple(it.restorationMode, it.denoiseIso, it.denoiseStrength) })
        val events = AnalyticsLogger.firebaseAnalytics!!.events.filter { it[0] == "Denoise" }
        // The logged mode shows the camera's profile was used.
        assertEquals("Profiled", (events.last()[1] as Bundle).getString("mode"))
        clickText(activity.window.decorView, "Denoise")
        // A predicate that is true at once lets the UI and queued work run through a single pass.
        settle(activity.window.decorView) { true }
        // After the repeated request, the id is still 1, the bitmap is the same object and no new
        // Denoise event was logged.
        assertEquals(1, vm.cropRequestId)
        assertTrue(vm.getBitmap() === denoised && AnalyticsLogger.firebaseAnalytics!!.events.count { it[0] == "Denoise" } == events.size)
    }

    @Test
    fun cropRefitsToThePreviewTurnsAndLocksAnAspectKeepsThemOverReopeningAndResetTurnsBack() {
        // 96 x 64 sensor data turned upright: a 64 x 96 portrait image.
        val dng = TestDng.write(File(context.cacheDir, "crop.dng"))
        open(dng)
        val vm = editViewModel()
        val view = activity.window.decorView
        clickText(view, "Crop")
        // The aspect chips show once the crop panel is open.
        settle(view) { "16:9" in it }
        // The preview size is packed into one Long, with width in the high 32 bits and height in
        // the low 32; e.g. 1080 × 1440 is (1080 shl 32) or 1440.
        val preview = vm.getCropMode()
        val (w, h) = (preview shr 32).toInt() to (preview and 0xFFFFFFFFL).toInt()
        // The free crop of the untouched image becomes the image's band across the preview's ratio.
        val band = (64f / 96f) / (w.toFloat() / h)
        // Example: with a 1080 × 1440 preview (ratio 0.75), band = 0.667 / 0.75 ≈ 0.889, so the
        // rect runs from 0.056 to 0.944 across and over the full height.
        val fitted = vm.getEditState().crop
        assertEquals(w.toFloat() / h, fitted.viewAspect, 1e-4f)
        assertEquals(listOf((1 - band) / 2, 0f, (1 + band) / 2, 1f), fitted.cropRect.let { listOf(it.left, it.top, it.right, it.bottom) })

        // A drag on the bottom-right handle (the preview stands below the 64 dp top bar) moves that corner in.
        val top = 64 * activity.resources.displayMetrics.density
        // Two pixels inside the band's right edge and the preview's bottom edge, in window pixels.
        val x = (1 + band) / 2 * w - 2
        val y = top + h - 2
        // A down event is followed by three moves, each 10 px further up and left, with the looper
        // idled after each so every event is handled in order.
        for ((i, step) in listOf(0f, 10f, 20f, 30f).withIndex()) {
            val action = if (i == 0) android.view.MotionEvent.ACTION_DOWN else android.view.MotionEvent.ACTION_MOVE
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(0L, i * 20L, action, x - step, y - step, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The drag ends 30 px up and left of where it began.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0L, 80L, android.view.MotionEvent.ACTION_UP, x - 30f, y - 30f, 0))
        settle(view) { true }
        val dragged = vm.getEditState().crop.cropRect
        // The right and bottom edges must move inward while the left edge stays exactly where it
        // was.
        assertTrue(dragged.toString(), dragged.right < (1 + band) / 2 - 0.01f && dragged.bottom < 0.99f && dragged.left == (1 - band) / 2)

        clickText(view, "Action rotate")
        settle(view) { vm.getEditState().crop.rotate90 == 1 }
        clickText(view, "16:9")
        settle(view) { vm.getEditState().crop.aspectRatioName == "16:9" }
        val turned = vm.getEditState().crop
        assertEquals(1, turned.rotate90)
        // Measured in preview pixels, width · w over height · h must come to 16:9 within 0.01.
        assertEquals(16f / 9f, turned.cropRect.width * w / (turned.cropRect.height * h), 0.01f)
        val logged = AnalyticsLogger.firebaseAnalytics!!.events.last { it[0] == "Crop" }[1] as Bundle
        // The last Crop event carries the aspect name and the rotation as strings.
        assertEquals("16:9" to "0.0", logged.getString("aspect") to logged.getString("rotation"))

        // Saves the edits for the file's Uri and blocks until done; the next open then builds a
        // new activity on the same file.
        runBlocking { vm.saveEdits(context, Uri.fromFile(dng).toString(), SnackbarHostState()) }
        open(dng)
        val reopened = editViewModel()
        // The whole crop must come back after reopening, rotation and locked ratio included.
        assertEquals(turned, reopened.getEditState().crop)
        clickText(activity.window.decorView, "Crop")
        settle(activity.window.decorView) { "Action reset" in it }
        clickText(activity.window.decorView, "Action reset")
        settle(activity.window.decorView) { reopened.getEditState().crop.rotate90 == 0 }
        // Reset keeps the locked ratio: the 16:9 rect now spans the upright image's width.
        val reset = reopened.getEditState().crop
        assertEquals(0 to "16:9", reset.rotate90 to reset.aspectRatioName)
        assertEquals(band, reset.cropRect.width, 1e-4f)
    }
}
