package unnamed

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Log
import app.elvabex.app.MainActivity
import app.elvabex.shared.util.Constants
import coil.ImageLoader
import coil.annotation.ExperimentalCoilApi
import coil.decode.ContentMetadata
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.fetch.SourceResult
import coil.request.Options
import okio.buffer
import okio.sink
import java.io.File

/**
 * A Coil [Decoder] that uses LibRaw to decode:
 * 1. The embedded thumbnail (if available).
 * 2. The raw data itself (if the thumbnail is missing).
 *
 * If both fail for a CR3 file, no result is returned so another decoder can try.
 */
class RawThumbnailDecoder(
    val source: SourceResult,
    options: Options,
    val activity: MainActivity
) : Decoder {

    /**
     * Returns null only for a CR3 file that neither path decoded, so the next decoder in the chain
     * can try it. Any other failure is logged and rethrown.
     */
    override suspend fun decode(): DecodeResult? {
        var tempFile: File? = null
        return try {
            val decoder = LibRawImageDecoder(activity)

            // 1. Get a local URI/File for LibRaw to read
            // If Coil gave us a file, use it directly.
            // Otherwise, write the stream to a temp file.
            val sourceFile = source.source.fileOrNull()
            val rawUri = if (sourceFile != null) {
                Uri.fromFile(sourceFile.toFile())
            } else {
                // Not a file? Write to temp.
                tempFile = File.createTempFile("coil_raw_", ".tmp", activity.cacheDir)
                source.source.source().use { input ->
                    tempFile.sink().buffer().use { sink ->
                        sink.writeAll(input)
                    }
                }
                Uri.fromFile(tempFile)
            }

            // 2. Try to extract embedded thumbnail
            val thumbnail = decoder.extractThumbnail(rawUri)

            val finalBitmap = if (thumbnail != null) {
                thumbnail
            } else {
                // The thumbnail is tried first because it is usually much cheaper than decoding
                // the full raw data.
                Log.w("LibRawCoilDecoder", "Thumbnail extraction failed, falling back to raw decode")
                // Fallback: decode the raw data with a 512 px target edge
                decoder.decodeWithFallbacks(rawUri, 512, true)
            }

            if (finalBitmap == null) {
                // The check reads the URI string, so a stream copied to a ".tmp" file never
                // matches. Only a file Coil handed over directly can take the CR3 path.
                if (!rawUri.toString().endsWith(".cr3", ignoreCase = true)) {
                    throw IllegalStateException("Failed to decode RAW image: $rawUri")
                }
                // Let the platform decoder handle CR3 files LibRaw could not decode
                Log.w("LibRawCoilDecoder", "CR3 decode failed natively, letting Android try")
                return null
            }

            // 3. Return result
            // Coil expects a Drawable.
            val width = finalBitmap.width
            val height = finalBitmap.height
            val drawable = BitmapDrawable(activity.resources, finalBitmap)

            // Marked as sampled because the result is either an embedded thumbnail or a reduced
            // 512 px decode, not the full-resolution image.
            DecodeResult(
                drawable = drawable,
                isSampled = true
            )

        } catch (e: Exception) {
            Log.e("LibRawCoilDecoder", "Error decoding RAW thumbnail", e)
            throw e
        } finally {
            // Clean up if we created a temp file
            try {
                // Deletion errors are caught and only logged, so they never hide the decode result
                // or the original exception.
                tempFile?.delete()
            } catch (e: Exception) {
                Log.w("LibRawCoilDecoder", "Failed to delete temp file", e)
            }
        }
    }

    /**
     * Registered by MainActivity with the image loader of the home grid: RAW files only, by the MIME
     * type or the file name's extension (the shared Constants, as LibRawImageDecoder.isRaw reads them).
     */
    class Factory(private val activity: MainActivity) : Decoder.Factory {
        @OptIn(ExperimentalCoilApi::class)
        override fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Decoder? {
            val uri = (result.source.metadata as? ContentMetadata)?.uri ?: result.source.fileOrNull()?.let { Uri.fromFile(it.toFile()) }
            val raw = result.mimeType in Constants.INSTANCE.getSUPPORTED_MIME_TYPES() || uri != null && LibRawImageDecoder(activity).isRaw(uri)
            return if (raw) RawThumbnailDecoder(result, options, activity) else null
        }
    }
}
