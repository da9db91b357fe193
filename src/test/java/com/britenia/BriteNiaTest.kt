/*
 * Drives BriteNia's image, video and live-photo generation end to end under Robolectric, using a
 * real font and plain blue pictures. Outputs are checked by bright-pixel counts, by ffprobe text
 * read from the produced files, and by the bytes stored behind the returned gallery Uris. Every
 * input comes from picture() and config(), which both use the temporary folder rule, so they work
 * only while a test runs. The platform cache is cleared before and after each test, so a
 * manufacturer set through ShadowBuild cannot carry its live-photo answer into the next test. Font
 * scanning and the native preview renderer are checked last.
 */
package com.britenia

import android.content.ContextWrapper
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class BriteNiaTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Copied into the temporary folder on first use from a DejaVu font file on the host, which
     * must exist. Its folder then holds exactly this one .ttf, which scanDirectory relies on
     * later.
     */
    private val font by lazy {
        File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").copyTo(tmp.newFolder("font").resolve("Dejavu.ttf"))
    }
    /**
     * One bold entry, rotated 10 degrees and shown from 0 to 1 s, matching the one-second duration
     * that config() asks for.
     */
    private val hello = listOf(TextEntry("Hello", 0.0, 1.0, 0.2, 0.2, rotation = 10.0, isBold = true))

    /** A plain blue picture, so any bright pixel in the output is drawn text. */
    private fun picture(format: String = "jpg", w: Int = 160, h: Int = 120): File {
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        // The background's red is 20, well below the 150 that brightPixels counts, so only drawn
        // text can raise the count.
        img.createGraphics().apply { color = Color(20, 40, 120); fillRect(0, 0, w, h); dispose() }
        // newFile fails if the same name is asked for twice in one test, so each test calls
        // picture() at most once per format: in.jpg and in.png can coexist.
        return tmp.newFile("in.$format").also { ImageIO.write(img, format, it) }
    }

    /**
     * Every config lasts 1 s, so at 25 fps the video has 25 frames and at 10 fps 10 frames, as the
     * ffprobe checks expect.
     */
    private fun config(image: File, out: String, entries: List<TextEntry> = hello, fps: Int = 25) =
        BriteNia.VideoConfig(imagePath = image.path, outputPath = out, durationSeconds = 1.0, fps = fps,
            fontPath = font.path, textEntries = entries)

    private fun brightPixels(jpeg: File): Int {
        val img = ImageIO.read(jpeg)
        var n = 0
        // Only the red channel is tested, and the background never passes the threshold.
        for (y in 0 until img.height) for (x in 0 until img.width) if (Color(img.getRGB(x, y)).red > 150) n++
        return n
    }

    /**
     * Reads the whole stored item back; the !! makes the test fail if the resolver cannot open the
     * Uri.
     */
    private fun stored(uri: Uri) = app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }

    /**
     * Runs the host's ffprobe and returns its key=value lines for codec, frame rate, frame count
     * and duration. Errors are merged into the same text, so a failed probe shows up in the
     * assertion message.
     */
    private fun ffprobe(file: File): String =
        ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_name,r_frame_rate,nb_frames",
            "-show_entries", "format=duration", "-of", "default=nw=1", file.path)
            .redirectErrorStream(true).start().inputStream.bufferedReader().readText()

    /** PlatformCapabilities keeps its HarmonyOS answer for the process; each test starts and leaves it unset. */
    @Before
    @After
    fun clearPlatformCache() {
        // cachedHarmonyOsNext is a static field written through reflection. Setting it to null
        // makes the next check recompute from the current Build values.
        PlatformCapabilities::class.java.getDeclaredField("cachedHarmonyOsNext").apply { isAccessible = true }
            .set(null, null)
    }

    @Test
    fun generateImageDrawsTheTextAndRejectsAMissingImage() = runBlocking {
        val out = tmp.root.resolve("out.jpg")
        BriteNia().generateImage(config(picture(), out.path))
        assertTrue(brightPixels(out) > 100)
        try {
            // A missing input must raise VideoGenerationException before anything is written to
            // x.jpg.
            BriteNia().generateImage(config(File(tmp.root, "missing.jpg"), tmp.root.resolve("x.jpg").path))
            fail()
        } catch (e: VideoGenerationException) {
            assertTrue(e.message!!.startsWith("Cannot open image"))
            assertFalse(tmp.root.resolve("x.jpg").exists())
        }
    }

    @Test
    fun generateImageToGalleryStoresTheJpeg() = runBlocking {
        // The output path is left empty; the result is read back only through the returned Uri.
        val uri = BriteNia().generateImageToGallery(app, config(picture("png"), ""), "IMG_1.jpg")
        val saved = tmp.root.resolve("saved.jpg").apply { writeBytes(stored(uri)) }
        assertTrue(brightPixels(saved) > 100)
    }

    @Test
    fun generateVideoV2WritesAnMp4OfTheAskedDurationAndFps() = runBlocking {
        val out = tmp.root.resolve("out.mp4")
        val seen = mutableListOf<Float>()
        BriteNia().generateVideoV2(config(picture(), out.path), object : BriteNia.ProgressListener {
            override fun onProgress(progress: Float) { seen.add(progress) }
        })
        val probe = ffprobe(out)
        // The probe text doubles as the failure message, so a mismatch shows every probed value.
        assertTrue(probe, probe.contains("codec_name=h264") && probe.contains("r_frame_rate=25/1") &&
            probe.contains("nb_frames=25") && probe.contains("duration=1.0"))
        assertEquals(1f, seen.last())
        // Progress must never go backwards: the list must equal its sorted copy.
        assertEquals(seen.sorted(), seen)
    }

    @Test
    fun generateVideoToGalleryWithoutTextEntries() = runBlocking {
        // With no text entries, the frame count still follows fps times duration: 10 frames at 10
        // fps for 1 s.
        val uri = BriteNia().generateVideoToGallery(app, config(picture(), "", emptyList(), fps = 10), "VID_1.mp4")
        val saved = tmp.root.resolve("saved.mp4").apply { writeBytes(stored(uri)) }
        assertTrue(ffprobe(saved).contains("nb_frames=10"))
    }

    @Test
    fun generateLivePhotoPacksTheVideoBehindTheCover() = runBlocking {
        val briteNia = BriteNia()
        val picture = picture()
        val uri = briteNia.generateLivePhotoToGallery(app, config(picture, ""), "IMG_2.jpg")
        val bytes = stored(uri)
        // ISO-8859-1 maps each byte to exactly one char, so string indices equal byte offsets in
        // the file.
        val text = String(bytes, Charsets.ISO_8859_1)
        assertTrue(briteNia.lastLivePhotoDiagnostic!!.contains("使用策略 = standard-xmp"))
        // The XMP names the video's length from the end of the file, where its ftyp box starts.
        val offset = Regex("MicroVideoOffset=\"(\\d+)\"").find(text)!!.groupValues[1].toInt()
        // bytes.size - offset is where the video starts. Its first four bytes are the box size and
        // the next four the box type.
        assertEquals("ftyp", text.substring(bytes.size - offset + 4, bytes.size - offset + 8))
        // A final path without a lower-case .jpg survives the cleanup of the intermediates.
        val upper = tmp.root.resolve("live.JPG")
        // The cover goes to c.jpg and the final path has an upper-case extension; the final file
        // must still exist after the call.
        assertEquals("standard-xmp", briteNia.generateLivePhoto(config(picture, upper.path), tmp.root.resolve("c.jpg").path, true, app))
        assertTrue(upper.exists())
        // Without packing the video and the cover stay two files.
        val dual = tmp.root.resolve("dual.jpg")
        val cover = tmp.root.resolve("cover.jpg")
        // Passing false for packing gives the dual-file strategy: the output path holds the plain
        // 25-frame video and the cover path a 160-pixel-wide image.
        assertEquals("dual-file", briteNia.generateLivePhoto(config(picture("png"), dual.path), cover.path, false, app))
        assertTrue(ffprobe(dual).contains("nb_frames=25"))
        assertEquals(160, ImageIO.read(cover).width)
    }

    @Test
    fun generateLivePhotoOnHuaweiWritesTheLiveTrailer() = runBlocking {
        // The HUAWEI manufacturer switches the strategy to huawei-trailer, and the diagnostic must
        // also report the LIVE_ tag as present.
        ShadowBuild.setManufacturer("HUAWEI")
        val briteNia = BriteNia()
        val bytes = stored(briteNia.generateLivePhotoToGallery(app, config(picture(), ""), "IMG_3.jpg"))
        val diagnostic = briteNia.lastLivePhotoDiagnostic!!
        assertTrue(diagnostic, diagnostic.contains("使用策略 = huawei-trailer") && diagnostic.contains("尾部LIVE_标签 = 有"))
        // The trailer lies in the last 20 bytes of the stored file and starts with LIVE_.
        assertTrue(String(bytes, bytes.size - 20, 20, Charsets.US_ASCII).startsWith("LIVE_"))
    }

    @Test
    fun harmonyOsNextRefusesLivePhotos() = runBlocking {
        ShadowBuild.setManufacturer("HUAWEI")
        // With this build id on a HUAWEI device, isLivePhotoSupported answers false. Generation
        // then throws with exactly the text that livePhotoUnsupportedReason gives.
        ShadowBuild.setId("6.0.0.115")
        assertFalse(BriteNia.isLivePhotoSupported(app))
        try {
            BriteNia().generateLivePhoto(config(picture(), tmp.root.resolve("l.jpg").path), "", true, app)
            fail()
        } catch (e: VideoGenerationException) {
            assertEquals(BriteNia.livePhotoUnsupportedReason(app), e.message)
        }
    }

    @Test
    fun cancelStopsTheRunningGeneration() = runBlocking {
        val out = tmp.root.resolve("long.mp4")
        val started = CompletableDeferred<Unit>()
        val job = async(Dispatchers.IO) {
            // 120 s at 320 x 240 keeps encoding busy long after the first progress report, so the
            // cancel lands mid-generation.
            BriteNia().generateVideoV2(config(picture(w = 320, h = 240), out.path).copy(durationSeconds = 120.0),
                object : BriteNia.ProgressListener { override fun onProgress(progress: Float) { started.complete(Unit) } })
        }
        // The cancel is sent only after progress has been reported, so generation has surely
        // started.
        started.await()
        job.cancel()
        try {
            job.await()
            fail()
        } catch (e: CancellationException) {
        }
        var waited = 0
        // Polls up to 500 times at 10 ms, about 5 s, for the partial output to be deleted after
        // cancellation.
        while (out.exists() && waited++ < 500) delay(10)
        assertFalse(out.exists())
    }

    @Test
    fun deviceCapabilitiesAnswerForTheRunningDevice() {
        val caps = BriteNia.getDeviceCapabilities(app)
        assertEquals(Build.MANUFACTURER, caps.manufacturer)
        // Under the default Robolectric build, live photos are supported and every export type is
        // offered, in this order.
        assertTrue(caps.livePhotoSupported && BriteNia.isLivePhotoSupported(app))
        assertEquals(listOf(ExportType.VIDEO, ExportType.IMAGE, ExportType.LIVE_PHOTO), caps.supportedExports)
        assertNull(BriteNia.livePhotoUnsupportedReason(app))
        val report = BriteNia.getDeviceReport(app)
        // The report must carry the manufacturer line and the standard XMP marker, with the report
        // itself as the failure message.
        assertTrue(report, report.contains("MANUFACTURER = ${Build.MANUFACTURER}") && report.contains("走标准XMP"))
    }

    @Test
    fun fontScannerListsAssetDirectoryAndSystemFonts() {
        // An asset package holding fonts/Brand.Bold.ttf, opened by an AssetManager of its own.
        val apk = tmp.newFile("fonts.apk")
        // Entries under assets/ become asset paths. The readme.txt entry shows that only the font
        // is picked up.
        ZipOutputStream(apk.outputStream()).use {
            it.putNextEntry(ZipEntry("assets/fonts/Brand.Bold.ttf"))
            it.write(font.readBytes())
            it.putNextEntry(ZipEntry("assets/fonts/readme.txt"))
        }
        // AssetManager's no-argument constructor and addAssetPath are not public, so reflection
        // builds one that serves only this package.
        val assets = AssetManager::class.java.getDeclaredConstructor().newInstance()
        AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(assets, apk.path)
        // Only getAssets is overridden, so the scanner reads the package's assets while everything
        // else comes from the application.
        val context = object : ContextWrapper(app) { override fun getAssets() = assets }
        val fromAssets = FontScanner.INSTANCE.scanAssetFonts(context).single()
        // Brand.Bold.ttf yields the family Brand, the name up to its first dot. The copy on disk
        // must have the font's full length.
        assertEquals("Brand", fromAssets.familyName)
        assertTrue(File(fromAssets.filePath).length() == font.length())
        val dir = font.parentFile
        File(dir, "notes.txt").writeText("x")
        // notes.txt in the same folder is skipped. The font yields its path, its file name and a
        // family taken from the name without its extension.
        assertEquals(listOf(FontInfo(font.path, "Dejavu.ttf", "Dejavu")), FontScanner.INSTANCE.scanDirectory(dir))
        // The host has no /system/fonts, so the whole list is the asset font.
        assertEquals(FontScanner.INSTANCE.scanSystemFonts().size + 1, FontScanner.INSTANCE.scanAllFonts(context).size)
    }

    @Test
    fun previewRendererDrawsAFrameIntoTheBitmap() {
        val renderer = NativePreviewRenderer(font.parent)
        // setScene must return 2.0, the end time of the only text entry.
        val seconds = renderer.setScene(picture("png").path, 80, 60, 25, 50, "", 0, 0.0, 0,
            listOf(TextEntry("Hi", 0.0, 2.0, 0.0, 0.0)))
        assertEquals(2.0, seconds, 0.0)
        val bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)
        assertTrue(renderer.render(10, bitmap))
        var bright = 0
        // shr 16 and 0xFF takes the red byte of each ARGB pixel.
        for (y in 0 until 120) for (x in 0 until 160) if ((bitmap.getPixel(x, y) shr 16 and 0xFF) > 150) bright++
        assertTrue(bright > 20)
        renderer.release()
        // After release the renderer no longer draws, and render returns false.
        assertFalse(renderer.render(10, bitmap))
    }
}
