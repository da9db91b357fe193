/*
 * Decodes the TestDng file through the decoder adapter and directly through LibRaw, checking sizes
 * that follow from that file's layout. It then shows that a missing or non-raw file fails to open
 * and leaves decode failing.
 */
package app.elvabex.app.libraw

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.elvabex.app.adapter.JniImageDecoder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RawDecodeTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun decodesRawToPixelsBitmapAndThumbnail() = runBlocking {
        val dng = TestDng.write(tmp.newFile("a.dng"))
        val decoder = JniImageDecoder()
        decoder.openFile(dng.path).getOrThrow()
        assertEquals(90, decoder.orientation)
        val full = decoder.decode().getOrThrow()
        // The raw is 96 × 64 pixels at 6 bytes each. The byte count is the same whichever way the
        // 90° orientation is applied.
        assertEquals(96 * 64 * 6, full.pixels.size)
        val thumb = decoder.extractThumbnail().getOrThrow()
        // Decoded width 32 matches the preview stored in IFD0.
        assertEquals(32, BitmapFactory.decodeByteArray(thumb, 0, thumb.size).width)
        val half = decoder.decodeHalfSize().getOrThrow()
        // Half size halves each side of the 96 × 64 raw.
        assertEquals(48 to 32, half.width to half.height)
        decoder.close()

        LibRaw().use { raw ->
            assertEquals(0, raw.open(dng.path))
            // The options the editor's open sets (MediaTaskContinuation).
            raw.setOutputBps(16); raw.setCameraWhiteBalance(true); raw.setNoAutoBrightness(true); raw.setOutputColorSpace(1)
            val bmp = raw.getMutableBitmap(Bitmap.Config.ARGB_8888)!!
            // The bright square (x 40..55, y 20..35) is brighter than the dark left edge.
            for (shift in listOf(0, 8, 16)) assertTrue(bmp.getPixel(48, 28) shr shift and 0xff > bmp.getPixel(2, 28) shr shift and 0xff)
        }
    }

    @Test
    fun missingAndNonRawFilesFail() = runBlocking {
        val decoder = JniImageDecoder()
        assertTrue(decoder.openFile(tmp.root.path + "/missing.dng").isFailure)
        val text = tmp.newFile("note.dng").apply { writeText("not a raw file") }
        assertTrue(decoder.openFile(text.path).isFailure)
        // Decode after a failed open yields a failed Result.
        assertNotNull(decoder.decode().exceptionOrNull())
    }
}
