/*
 * Robolectric end-to-end tests of the watermark video screen, rendered with native graphics on a
 * fixed 411x891 dp screen and driven through Compose semantics with settle, clickText and
 * composedNodes. Before each test a loopback HttpServer serves a one-font catalogue, and the
 * font_catalog_url meta-data points at it. open() then launches MainActivity at the route, vm()
 * finds the screen's view model, and imageAndText, font and export walk the user's steps, each
 * waiting on view-model state. The checks read exported bytes, ffprobe output, pixel bands and the
 * JPEG segment chain, so the host needs ffmpeg, ffprobe and the DejaVu font file.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelStore
import app.elvabex.app.MainActivity
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration

/** The text-on-photo video screen (route watermark_video) from the app's start: W1–W7. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class WatermarkVideoTest {
    /**
     * A fresh folder per test, removed afterwards; newFile throws if the name already exists, so
     * picked() can run only once in a test.
     */
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var server: HttpServer
    /**
     * A getter, so each access reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A local font catalogue with one font (Debian's DejaVu Sans), named by the meta-data font_catalog_url. */
    @Before
    fun catalogue() {
        // Read from a fixed host path; without the file every test fails in this setup.
        val font = File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").readBytes()
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val base = "http://127.0.0.1:${server.address.port}"
        server.createContext("/fonts.json") {
            // The font url points back at this server, so the download stays local.
            val body = """{"fonts":[{"fileName":"DejaVuSans.ttf","displayName":"DejaVu Sans","url":"$base/DejaVuSans.ttf"}]}""".toByteArray()
            it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.use { o -> o.write(body) }
        }
        server.createContext("/DejaVuSans.ttf") {
            it.sendResponseHeaders(200, font.size.toLong()); it.responseBody.use { o -> o.write(font) }
        }
        server.start()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
            .putString("font_catalog_url", "$base/fonts.json")
    }

    /** Lets running animations (ripples, screen changes) end: a frame still awaited when a test ends
     *  stalls the frames of the tests after it. */
    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        server.stop(0)
    }

    private lateinit var activity: MainActivity

    private fun open(): View {
        activity = Robolectric.buildActivity(MainActivity::class.java,
            android.content.Intent(app, MainActivity::class.java).putExtra("route", "watermark_video")).setup().get()
        // Waits until the screen shows Add text before anything is clicked.
        activity.window.decorView.also { settle(it) { t -> "Add text" in t } }
        return activity.window.decorView
    }

    /** The screen's view model, from the navigation entry's store (NavControllerViewModel). */
    @Suppress("UNCHECKED_CAST", "RestrictedApi")
    private fun vm(root: View): WatermarkViewModel {
        val store = activity.viewModelStore
        // Picks the NavControllerViewModel by class name from the activity's store, then reads its
        // private viewModelStores map, one store per back-stack entry; single() fails unless
        // exactly one WatermarkViewModel exists across all of them.
        val nav = store.keys().map { store[it]!! }.first { it.javaClass.simpleName == "NavControllerViewModel" }
        val stores = nav.javaClass.getDeclaredField("viewModelStores").apply { isAccessible = true }.get(nav)
        return (stores as Map<String, ViewModelStore>).values.flatMap { s -> s.keys().map { s[it] } }
            .filterIsInstance<WatermarkViewModel>().single()
    }

    private fun until(root: View, done: () -> Boolean) {
        // Checks done first, then advances the looper by 100 ms and sleeps 50 ms of real time for
        // background work, for up to 600 rounds (60 s of looper time, at least 30 s real); after
        // that it hands over to settle with a condition that never holds.
        for (i in 0 until 600) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        settle(root) { false }
    }

    /** A picked picture: a JPEG file Uri, 320x240 unless given. */
    private fun picked(width: Int = 320, height: Int = 240): Uri {
        // A solid-colour picture, compressed at JPEG quality 90, so only its size varies between
        // tests.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(20, 40, 120)) }
        val file = tmp.newFile("picked.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    /** W1, W2: grants the media permission, picks the image from the screen's gallery, replaces it once,
     *  and adds "Hello" through the Add text dialog. */
    private fun imageAndText(root: View, vm: WatermarkViewModel, picture: Uri = picked()) {
        // Kept before PickedFiles takes over the media authority, and registered back once the
        // picking is done.
        val media = ShadowContentResolver.getProvider(Uri.parse("content://media/external/file"))
        Robolectric.setupContentProvider(PickedFiles::class.java, "media").apply { file = File(picture.path!!) }
            .add(1, "b1", "Camera", 1, "picked.jpg", 100, 0, 10)
        // Granted before Grant access is clicked, so the click meets a permission already held.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        clickText(root, "Grant access")
        // The thumbnail is the widest clickable node without a text (the back button is the other one).
        val thumbnail = { composedNodes(root).filter { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            n.config.getOrNull(SemanticsProperties.Text) == null &&
            n.children.none { it.config.getOrNull(SemanticsProperties.Text) != null } }.maxByOrNull { it.size.width } }
        // Two picks: after the first, Replace image must clear mediaInfoState back to null before
        // the second pick loads the picture again.
        for (pick in 1..2) {
            // Waits for the Camera album and a thumbnail wider than 200 px, so the click hits a
            // laid-out item.
            settle(root) { "Camera" in it && (thumbnail()?.size?.width ?: 0) > 200 }
            thumbnail()!!.config[SemanticsActions.OnClick].action!!.invoke()
            until(root) { vm.mediaInfoState.value != null }
            if (pick == 1) {
                settle(root) { "Replace image" in it }
                clickText(root, "Replace image")
                until(root) { vm.mediaInfoState.value == null }
            }
        }
        // The exports write to Robolectric's own MediaStore (FakeMediaProvider), put back here.
        ShadowContentResolver.registerProviderInternal("media", media)
        // Once a picture has loaded, watermarkTextState must hold a name containing
        // watermark_processed_.
        assertTrue(vm.watermarkTextState.value!!.contains("watermark_processed_"))
        clickText(root, "Add text")
        // The Add text dialog is a window of its own.
        val windows = { android.view.WindowManagerGlobal.getInstance().windowViews.filter { it !== root } }
        // Waits for another window holding an editable text node, then types Hello into the first
        // such window found.
        settle(root) { windows().any { w -> composedNodes(w).any { it.config.getOrNull(SemanticsActions.SetText) != null } } }
        val dialog = windows().first { w -> composedNodes(w).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        composedNodes(dialog).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Hello"))
        // Lets the dialog take up the new text before OK is clicked.
        settle(dialog) { true }
        clickText(dialog, "OK")
        settle(root) { true }
    }

    /** W4: the catalogue font is downloaded from the font panel and chosen. */
    private fun font(root: View, vm: WatermarkViewModel) {
        // Waits for the catalogue entry before the Font panel is opened.
        until(root) { vm.fontItemsState.value.any { it.name == "DejaVuSans.ttf" } }
        clickText(root, "Font")
        settle(root) { "Preview font download" in it }
        clickText(root, "Preview font download")
        until(root) { vm.fontItemsState.value.any { it.downloadState == FontDownloadState.DOWNLOADED } }
        settle(root) { true }
        clickText(root, "Hello")
        settle(root) { true }
    }

    private fun export(root: View, vm: WatermarkViewModel, option: String): ByteArray {
        // The Uri from before the click marks completion: the wait ends when outputFileState
        // changes or an error appears, so an export that gives back the same Uri as the last one
        // is never seen as finished.
        val before = vm.outputFileState.value
        clickText(root, "Export")
        settle(root) { option in it }
        clickText(root, option)
        until(root) { vm.outputFileState.value != before || vm.errorState.value != null }
        assertNull(vm.errorState.value)
        // Reads through the content resolver, that is, from the MediaStore provider put back in
        // imageAndText.
        return app.contentResolver.openInputStream(vm.outputFileState.value!!)!!.use { it.readBytes() }
    }

    @Test
    fun homeQuickActionOpensTheScreen() {
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        // Launched with no route extra, so the screen must be reached from the home quick action.
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        settle(root) { "Text on photo video" in it }
        clickText(root, "Text on photo video")
        val texts = settle(root) { "Add text" in it }
        assertTrue(texts.toString(), "Add text" in texts && "Export" in texts && "Animation" in texts)
    }

    @Test
    fun stillFrameWithTheChosenFont() {
        val root = open()
        val vm = vm(root)
        imageAndText(root, vm)
        assertEquals("Hello", vm.textEntriesState.value.single().text)
        font(root, vm)
        assertTrue(vm.selectedFontPathState.value!!.endsWith("fonts/DejaVuSans.ttf"))
        val jpeg = export(root, vm, "Export frame")
        // FF D8 is the JPEG start-of-image marker.
        assertEquals(0xFF.toByte(), jpeg[0]); assertEquals(0xD8.toByte(), jpeg[1])
    }

    /** A picture whose RGBA rows the scaler overran (360x480) exports a video of its own size. */
    @Test
    fun videoIsAnMp4() {
        val root = open()
        val vm = vm(root)
        imageAndText(root, vm, picked(360, 480))
        font(root, vm)
        val mp4 = tmp.newFile("out.mp4").apply { writeBytes(export(root, vm, "Export video")) }
        // default=nw=1 prints bare key=value lines; errors are merged into the same text, which
        // also serves as the failure message.
        val probe = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_name,width,height",
            "-show_entries", "format=duration", "-of", "default=nw=1", mp4.path).redirectErrorStream(true).start()
            .inputStream.bufferedReader().readText()
        // A substring test: duration=10.0 matches ffprobe's duration=10.000000, but also, for
        // example, duration=10.04.
        assertTrue(probe, "codec_name=h264" in probe && "width=360" in probe && "height=480" in probe &&
            "duration=10.0" in probe)
    }

    /** The middle band of a frame, where the centred text stands (the watermark sits in the corner below). */
    private fun textBand(frame: Bitmap): IntArray =
        IntArray(frame.width * frame.height * 2 / 5).also { frame.getPixels(it, 0, frame.width, 0, frame.height * 3 / 10, frame.width, frame.height * 2 / 5) }

    /** The effect and the animation picked in their panels reach the output. */
    @Test
    fun effectAndAnimationReachTheOutput() {
        val root = open()
        val vm = vm(root)
        imageAndText(root, vm)
        font(root, vm)
        clickText(root, "Export") // closes the font panel
        // For each effect: open the Effect panel, choose the effect, export a frame and keep its
        // middle band.
        val stills = listOf("Effect shadow", "Effect stroke", "Effect background").map { effect ->
            clickText(root, "Effect")
            settle(root) { effect in it }
            clickText(root, effect)
            settle(root) { true }
            val jpeg = export(root, vm, "Export frame")
            textBand(android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size))
        }
        // Counts pixels where blue, green or red (shifts 0, 8, 16; alpha ignored) differs by more
        // than 48; for example, blue 0x80 against 0x10 gives 112.
        val differing = { a: IntArray, b: IntArray -> a.indices.count { i ->
            (0..16 step 8).any { s -> Math.abs((a[i] shr s and 0xFF) - (b[i] shr s and 0xFF)) > 48 } } }
        // Every pair of effects must differ in more than 20 pixels, so each effect changed the
        // frame.
        assertTrue(differing(stills[0], stills[1]) > 20 && differing(stills[1], stills[2]) > 20 &&
            differing(stills[0], stills[2]) > 20)
        clickText(root, "Animation")
        settle(root) { "Anim typewriter" in it }
        clickText(root, "Anim typewriter")
        settle(root) { true }
        val mp4 = tmp.newFile("typed.mp4").apply { writeBytes(export(root, vm, "Export video")) }
        // White text pixels at 1.5 s, halfway through the 3 s in-time, and at 3.5 s.
        val (typing, typed) = listOf("1.5", "3.5").map { at ->
            val png = File(tmp.root, "at$at.png")
            // -ss before -i seeks in the input, then one frame is written as a PNG.
            ProcessBuilder("ffmpeg", "-v", "error", "-ss", at, "-i", mp4.path, "-frames:v", "1", png.path).start().waitFor()
            // A pixel counts when all three colour channels exceed 180.
            textBand(android.graphics.BitmapFactory.decodeFile(png.path)).count { p -> (0..16 step 8).all { (p shr it and 0xFF) > 180 } }
        }
        // Halfway through typing, some text pixels must show, but fewer than after it.
        assertTrue("$typing of $typed", typing > 0 && typing < typed)
    }

    @Test
    fun livePhotoCarriesItsVideo() {
        val root = open()
        val vm = vm(root)
        imageAndText(root, vm)
        font(root, vm)
        val photo = export(root, vm, "Export live photo")
        assertEquals(0xD8.toByte(), photo[1])
        // The cover's segments chain from SOI to SOS, each length field leading to the next marker.
        var at = 2
        do {
            assertEquals("no marker at $at", 0xFF.toByte(), photo[at])
            val marker = photo[at + 1]
            // The big-endian length counts its own two bytes but not the marker's, hence +2: FF E1
            // with length 0x0010 puts the next marker 18 bytes further on.
            at += 2 + ((photo[at + 2].toInt() and 0xFF) shl 8 or (photo[at + 3].toInt() and 0xFF))
        } while (marker != 0xDA.toByte())
        // ISO-8859-1 maps each byte to one char, so the MP4 ftyp box type is found anywhere in the
        // file.
        assertTrue(String(photo, Charsets.ISO_8859_1).contains("ftyp"))
    }

    /** W3: the style panel's size, stroke and background chips, and the animation fade rule. */
    @Test
    fun styleChipsAndAnimationFades() {
        val root = open()
        val vm = vm(root)
        imageAndText(root, vm)
        clickText(root, "Style")
        settle(root) { "Size ×0.5" in it }
        clickText(root, "Size ×0.5")
        // One click turns the chip label from ×0.5 to ×0.75, and the entry's scale is then 0.75.
        settle(root) { "Size ×0.75" in it }
        clickText(root, "Stroke")
        settle(root) { true }
        // After Stroke the effect reads 0; only after Background does it read 3.
        assertEquals(0, vm.textEntriesState.value.single().textEffect)
        clickText(root, "Background")
        settle(root) { true }
        val styled = vm.textEntriesState.value.single()
        assertEquals(0.75, styled.scale, 1e-9)
        assertEquals(3, styled.textEffect)
        // Set on the view model directly: animation 3 must bring a 3.0 s fade-in and a 0.5 s
        // fade-out.
        vm.updateAnimation(3)
        val typed = vm.textEntriesState.value.single()
        assertEquals(3, typed.animationType)
        assertEquals(3.0, typed.fadeInDuration, 1e-9)
        assertEquals(0.5, typed.fadeOutDuration, 1e-9)
    }

    @Test
    fun errorsForNoTextAndAnUnreadableImage() {
        val root = open()
        val vm = vm(root)
        vm.exportVideo(app) // no image: generateVideo returns at once, with no error and no generation
        assertEquals(GenerationStatus.IDLE to null, vm.statusState.value to vm.errorState.value)
        // A file that does not exist must end in a toast starting Could not load the image.
        vm.loadImage(Uri.fromFile(File(tmp.root, "missing.jpg")))
        until(root) { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Could not load the image"))
        vm.loadImage(picked())
        until(root) { vm.mediaInfoState.value != null }
        // With a picture but no text entry, the export must stop with the toast Error no text and
        // leave watermarkTextState set.
        vm.exportVideo(app)
        until(root) { ShadowToast.getTextOfLatestToast() == "Error no text" }
        assertEquals("Error no text", ShadowToast.getTextOfLatestToast())
        assertNotNull(vm.watermarkTextState.value)
    }
}

/** The "media" provider serving [file] for every row, as MediaStore serves an image's bytes. */
class PickedFiles : FilesTableProvider() {
    /**
     * Set after registration in imageAndText; every openFile serves this one file read-only,
     * whatever the uri or mode.
     */
    var file: File? = null
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
}
