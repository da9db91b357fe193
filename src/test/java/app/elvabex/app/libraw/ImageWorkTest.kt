/*
 * Runs the native image operations on small synthetic inputs and judges them by measurements
 * instead of exact pixels. Denoise and restoration must lower the standard deviation, star
 * reduction must lower the count of bright pixels, the histogram must fill exact bins, dehaze must
 * yield a sized transmission map, and exports must leave files whose headers show the requested
 * format. The helpers draw seeded noise so every run sees identical data. spread and greySpread
 * compute a population standard deviation over all samples.
 */
package app.elvabex.app.libraw

import android.graphics.Bitmap
import android.graphics.Color
import app.elvabex.app.adapter.JniDenoiseAdapter
import app.elvabex.app.adapter.JniExportAdapter
import app.elvabex.app.adapter.JniStarReductionAdapter
import app.elvabex.app.domain.impl.render.DenoiseProcessor
import app.elvabex.app.domain.impl.render.HistogramCalculator
import app.elvabex.app.domain.impl.render.StarReductionProcessor
import app.elvabex.shared.domain.model.ImageData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Random

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageWorkTest {
    @get:Rule val tmp = TemporaryFolder()

    /** Grey 0.4 with seeded noise, as 16-bit RGB. */
    private fun noisy(w: Int = 32, h: Int = 32, sigma: Double = 0.05): ImageData {
        // A fixed seed keeps the 0.6 thresholds below testing the same image on every run.
        val r = Random(7)
        val b = ByteBuffer.allocate(w * h * 6).order(ByteOrder.nativeOrder())
        // Each sample is clamped to 0..1 and scaled to 0..65535, so 0.4 gives 26214. Values above
        // 32767 wrap to negative shorts, which spread undoes with its 0xffff mask.
        repeat(w * h * 3) { b.putShort(((0.4 + sigma * r.nextGaussian()).coerceIn(0.0, 1.0) * 65535).toInt().toShort()) }
        return ImageData(b.array(), w, h)
    }

    private fun spread(img: ImageData): Double {
        val s = ByteBuffer.wrap(img.pixels).order(ByteOrder.nativeOrder()).asShortBuffer()
        val v = DoubleArray(s.limit()) { (s.get(it).toInt() and 0xffff) / 65535.0 }
        val m = v.average()
        return Math.sqrt(v.sumOf { (it - m) * (it - m) } / v.size)
    }

    private fun noisyBitmap(): Bitmap {
        val r = Random(3)
        val bmp = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)
        for (y in 0 until 32) for (x in 0 until 32) {
            val v = (100 + 25 * r.nextGaussian()).toInt().coerceIn(0, 255)
            bmp.setPixel(x, y, Color.rgb(v, v, v))
        }
        return bmp
    }

    private fun greySpread(b: Bitmap): Double {
        // shr 8 and 0xff takes the green byte of each ARGB int, which equals the grey level
        // because all channels match.
        val v = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }.map { (it shr 8 and 0xff).toDouble() }
        val m = v.average()
        return Math.sqrt(v.sumOf { (it - m) * (it - m) } / v.size)
    }

    @Test
    fun denoiseAndRestorationSmoothNoise() = runBlocking {
        val adapter = JniDenoiseAdapter()
        val img = noisy()
        // Passing needs at least a 40% drop in spread.
        assertTrue(spread(adapter.realtimeDenoise(img, 60f, 60f, 0f, false).getOrThrow()) < 0.6 * spread(img))
        val profiled = adapter.profiledDenoise(img, 3200, 1f, floatArrayOf(1e-3f), floatArrayOf(1e-3f)).getOrThrow()
        assertTrue(spread(profiled) < 0.6 * spread(img))

        val bmp = noisyBitmap()
        val astro = DenoiseProcessor().astroDenoiseNLMeans(bmp, 1, 40f, 1f, 1f, false)
        assertTrue(greySpread(astro) < 0.6 * greySpread(bmp))

        // A mutable RGBA_F16 copy is processed in place, and 0 is the success code.
        val work = bmp.copy(Bitmap.Config.RGBA_F16, true)
        assertEquals(0, RestorationProcessor.processDenoiseSafe(work, 3200, 1f, floatArrayOf(0.02f), floatArrayOf(1e-4f)))
        assertTrue(greySpread(work) < greySpread(bmp))
        // Restoration expands highlights past 1.0 in RGBA_F16.
        val hdr = Bitmap.createBitmap(4, 4, Bitmap.Config.RGBA_F16).apply { eraseColor(Color.WHITE) }
        assertEquals(0, RestorationProcessor.processImageSafe(hdr, 8))
        // A white input starts at 1.0 in every channel, so red above 1.5 shows the expansion.
        assertTrue(hdr.getColor(1, 1).red() > 1.5f)
        // An immutable bitmap cannot be restored in place.
        assertEquals(-1, RestorationProcessor.processImageSafe(bmp.copy(Bitmap.Config.ARGB_8888, false), 0))
    }

    @Test
    fun starReductionShrinksPointSources() = runBlocking {
        val sky = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(20, 20, 30)) }
        for (y in 18..22) for (x in 18..22) sky.setPixel(x, y, Color.WHITE)
        // Masking with 0xff reads the blue byte, which is 30 for the sky and 255 for the star
        // square.
        fun bright(b: Bitmap) = (0 until 40 * 40).count { b.getPixel(it % 40, it / 40) and 0xff > 128 }
        val out = StarReductionProcessor.INSTANCE.process(sky, 2f)
        assertTrue(out !== sky && bright(out) < bright(sky))
        assertTrue(StarReductionProcessor.INSTANCE.process(sky, 0f) === sky)
        val img = noisy(sigma = 0.0)
        // With sigma 0 the image is flat, so only the output byte count is checked.
        assertEquals(img.pixels.size, JniStarReductionAdapter().process(img, 2f).getOrThrow()!!.pixels.size)
    }

    @Test
    fun histogramCountsChannelsAndLuminance() {
        // 2 pixels pure red, 1 white; alpha ignored.
        val bytes = byteArrayOf(-1, 0, 0, -1, -1, 0, 0, 0, -1, -1, -1, -1)
        // Red bin 255 holds both red pixels plus the white one, and green bin 0 holds the two red
        // pixels. Luminance puts pure red at bin 76, about 76/255 of full.
        val h = HistogramCalculator().calculateHistogramFromBytes(bytes)
        assertEquals(3f, h.red[255], 0f)
        assertEquals(2f, h.green[0], 0f)
        assertEquals(1f, h.luminance[255], 0f)
        assertEquals(2f, h.luminance[76], 0f)
    }

    @Test
    fun dehazeStatsAndTransmissionMap() {
        // Left half clear and dark, right half hazy grey-blue.
        val bmp = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888)
        for (y in 0 until 32) for (x in 0 until 64) bmp.setPixel(x, y, if (x < 32) Color.rgb(20, 60, 10) else Color.rgb(180, 190, 210))
        val p = DenoiseProcessor()
        val (a0, distMax) = p.estimateDehazeStats(bmp)
        // a0 has three channel entries. Its third must exceed 0.75, close to the hazy half's blue
        // of 210/255 ≈ 0.82.
        assertTrue(a0[2] > 0.75f && distMax > 0f)
        val t = p.computeDehazeTransmission(bmp, a0[0], a0[1], a0[2], 16)!!
        // The map starts with its own width and height: 16 by 8 for width 16 over a 64 × 32 image.
        // Then come 16 × 8 values.
        assertArrayEquals(floatArrayOf(16f, 8f), t.copyOf(2), 0f)
        assertEquals(2 + 16 * 8, t.size)
        // Offset 2 skips the header. Row 4 column 1 lies in the clear half and column 14 in the
        // hazy half, which must transmit less.
        assertTrue(t[2 + 4 * 16 + 1] > t[2 + 4 * 16 + 14])
    }

    @Test
    fun exportsPng16AndJpegWithIcc() = runBlocking {
        val export = JniExportAdapter()
        val img = noisy()
        val png = tmp.newFile("o.png"); val hi = tmp.newFile("hi.jpg"); val lo = tmp.newFile("lo.jpg")
        export.save16BitPng(img, png.path).getOrThrow()
        export.saveJpeg(img, hi.path, 95).getOrThrow()
        export.saveJpeg(img, lo.path, 20).getOrThrow()
        // Byte 24 of a PNG is the IHDR bit depth. It follows the 8-byte signature and the chunk
        // length, type, width and height.
        assertEquals(16, png.readBytes()[24].toInt())
        assertTrue(lo.length() < hi.length())
        val icc = ByteArray(3000) { it.toByte() }
        assertTrue(ExportProcessor.nativeEmbedIccProfile(png.path, icc))
        assertTrue(ExportProcessor.nativeEmbedIccProfile(hi.path, icc))
        // ISO_8859_1 maps every byte to one char, so binary markers can be searched as text. Here
        // that means the PNG iCCP chunk type followed by its profile name, and the JPEG
        // ICC_PROFILE identifier.
        assertTrue(String(png.readBytes(), Charsets.ISO_8859_1).contains("iCCPICC Profile"))
        assertTrue(String(hi.readBytes(), Charsets.ISO_8859_1).contains("ICC_PROFILE"))
        assertEquals(32, javax.imageio.ImageIO.read(png).width)
        val f16 = Bitmap.createBitmap(8, 8, Bitmap.Config.RGBA_F16).apply { eraseColor(Color.GRAY) }
        assertEquals(0, ExportProcessor.save16BitPng(f16, tmp.newFile("f.png").path))
        // A directory that does not exist fails the write.
        assertTrue(export.saveJpeg(img, tmp.root.path + "/no/dir.jpg", 80).isFailure)
        // The 12 shorts are 2 × 2 pixels of 3 channels, so only the missing directory should make
        // the native call return false.
        assertTrue(!ElvaBexCore.nativeExportPng16(ShortArray(12), 2, 2, 3, tmp.root.path + "/no/x.png"))
    }
}
