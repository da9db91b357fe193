/*
 * Converts between the core's 16-bit RGB ImageData and ARGB_8888 bitmaps. toBitmap reads the byte
 * array as native-order shorts, three to a pixel, and scales each down to 8 bits with opaque
 * alpha. toImage does the reverse and drops alpha. A round trip that starts from a bitmap is
 * exact, because (v*257 + 128) / 257 gives back v.
 */
package unnamed

import android.graphics.Bitmap
import app.elvabex.shared.domain.model.ImageData
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Merged helper of the first commit; of its members, the two the tree calls (StarReductionFunction,
 * BitmapUploadCoroutine case 10): the conversions between the core's ImageData (16-bit RGB, three
 * samples a pixel in the machine's byte order, as the natives read it) and a Bitmap.
 */
object ComposeSaveableUtil {
    /** [image] as an ARGB_8888 bitmap, each 16-bit sample rounded to 8 bits. */
    @JvmStatic
    fun toBitmap(image: ImageData): Bitmap {
        // The short view is indexed by sample, not by byte, so sample i*3 is pixel i's red, and
        // pixels must hold at least width*height*3 samples.
        val samples = ByteBuffer.wrap(image.pixels).order(ByteOrder.nativeOrder()).asShortBuffer()
        val colors = IntArray(image.width * image.height) { i ->
            val r = ((samples.get(i * 3).toInt() and 0xFFFF) + 128) / 257
            val g = ((samples.get(i * 3 + 1).toInt() and 0xFFFF) + 128) / 257
            val b = ((samples.get(i * 3 + 2).toInt() and 0xFFFF) + 128) / 257
            (0xFF shl 24) or (r shl 16) or (g shl 8) or b
        }
        return Bitmap.createBitmap(colors, image.width, image.height, Bitmap.Config.ARGB_8888)
    }

    /** [bitmap]'s colours as ImageData, each 8-bit sample widened to 16 bits (x 257). */
    @JvmStatic
    fun toImage(bitmap: Bitmap): ImageData {
        val colors = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(colors, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Six bytes a pixel, three 16-bit samples, written in native order to match what toBitmap
        // reads.
        val out = ByteBuffer.allocate(colors.size * 6).order(ByteOrder.nativeOrder())
        for (c in colors) {
            // Multiplying by 257 maps 0..255 exactly onto 0..65535 (128 becomes 32896); toShort
            // keeps the bits, so values above 32767 are stored as negative shorts and read back
            // unsigned.
            out.putShort(((c shr 16 and 0xFF) * 257).toShort())
            out.putShort(((c shr 8 and 0xFF) * 257).toShort())
            out.putShort(((c and 0xFF) * 257).toShort())
        }
        return ImageData(out.array(), bitmap.width, bitmap.height)
    }
}
