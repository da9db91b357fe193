/*
 * Recognises HEIF-family images by MIME type or file name, and decodes them with ImageDecoder into
 * a software-allocated bitmap that is shrunk during decoding when it is larger than the target.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri

/**
 * The export's decoders for images BitmapFactory cannot read (ExportTask.decodeStandard): HEIF and
 * AVIF, by MIME type or file extension, through the platform's ImageDecoder, scaled so that the
 * longer edge is at most the target size (not scaled when it is 0).
 */
object MediaFallbacks {
    private val mimeTypes = setOf("image/heic", "image/heif", "image/avif")
    private val extensions = setOf("heic", "heif", "avif")

    fun matchesMimeType(mime: String?): Boolean = mime?.lowercase() in mimeTypes

    /**
     * Takes the text after the last dot, so IMG.HEIC matches; a name with no dot yields an empty
     * extension and a null name yields null, and neither is in the set.
     */
    fun matchesFileName(name: String?): Boolean = name?.substringAfterLast('.', "")?.lowercase() in extensions

    fun decode(context: Context, uri: Uri, targetSize: Int): Bitmap? =
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.contentResolver, uri)) { decoder, info, _ ->
            decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
            val longEdge = maxOf(info.size.width, info.size.height)
            // Scales only downward: a 4000×3000 image with target 1000 is set to 1000×750 by
            // integer division, while a target of 0 or of 4000 or more decodes at full size.
            if (targetSize in 1 until longEdge) {
                decoder.setTargetSize(info.size.width * targetSize / longEdge, info.size.height * targetSize / longEdge)
            }
        }
}
