/*
 * Decodes images behind the app's ImageDecoder interface and picks the route by file extension:
 * RAW names go through a native LibRaw instance, everything else through BitmapFactory with EXIF
 * rotation. withRaw owns each LibRaw instance's lifetime. It opens by path for file URIs, or by
 * content descriptor with a MediaStore path fallback through openRawFile, and it always closes the
 * instance after the block. Every suspending entry point moves to the IO dispatcher. Metadata
 * comes from MetadataEngine JSON for RAW files and from ExifInterface otherwise, and failures are
 * logged and returned as null.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import app.elvabex.app.domain.ImageDecoder
import app.elvabex.app.libraw.LibRaw
import app.elvabex.app.libraw.MetadataEngine
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The app's [ImageDecoder] (named by ExportTask, PreviewLoadCoroutine and RawThumbnailDecoder):
 * RAW files through LibRaw (opened from the content descriptor, falling back to the file path, with
 * the output options of MediaTaskContinuation label 5), other images through the platform decoder.
 * resolveFilePath and openRawFile are the first commit's (RenderKeyFactory.kt companion, logged as
 * "LibRawImageDecoder").
 */
class LibRawImageDecoder(val context: Context) : ImageDecoder {

    /** RAW by the file extension, against the catalogue MediaLoader matches (RawFormats). */
    override fun isRaw(uri: Uri): Boolean {
        // No file name means not RAW. The extension is the text after the last dot, lower-cased:
        // "IMG_01.CR2" gives "cr2", and a name with no dot gives an empty string.
        val name = getFilename(uri) ?: return false
        return name.substringAfterLast('.', "").lowercase() in RawFormats.extensions
    }

    override fun getFilename(uri: Uri): String? {
        // Content URIs are asked for their display name; a failed query is logged and falls
        // through.
        if (uri.scheme == "content") {
            try {
                context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        // Returning inside use still closes the cursor.
                        if (column != -1) return cursor.getString(column)
                    }
                }
            } catch (e: Exception) {
                Log.w("LibRawImageDecoder", "getFilename failed", e)
            }
        }
        // Used for non-content URIs and when the query yields no name; it may itself be null.
        return uri.lastPathSegment
    }

    override suspend fun getOriginalSize(uri: Uri): Pair<Int, Int>? = withContext(Dispatchers.IO) {
        if (isRaw(uri)) {
            // Width and height are read right after open, without unpacking, and a failed open
            // gives null.
            withRaw(uri) { raw -> Pair(raw.width, raw.height) }
        } else {
            // inJustDecodeBounds reads only the header: no bitmap is allocated, and the size lands
            // in options.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            // Both sides must be positive, so an unreadable stream or a failed header read gives
            // null.
            if (options.outWidth > 0 && options.outHeight > 0) Pair(options.outWidth, options.outHeight) else null
        }
    }

    /**
     * RAW: 16 bits per sample, camera white balance, no auto brightness, sRGB output, half size
     * when [downscaleFactor] is 2 or more. Other formats: the platform decoder with
     * inSampleSize = [downscaleFactor], turned upright by the EXIF orientation.
     */
    override suspend fun decode(uri: Uri, downscaleFactor: Int): Bitmap? = withContext(Dispatchers.IO) {
        // Any factor of 2 or more only halves a RAW file, so 4 still gives half size; the platform
        // route passes the factor on as inSampleSize.
        if (isRaw(uri)) decodeRaw(uri, downscaleFactor >= 2) else decodePlatform(uri, downscaleFactor)
    }

    /**
     * The embedded preview (RawThumbnailDecoder, PreviewLoadCoroutine), turned upright by the file's
     * orientation; null when LibRaw cannot open the file or it holds no preview the platform decodes.
     */
    suspend fun extractThumbnail(uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
        // A non-zero unpackThumb result skips the preview, and bytes the platform cannot decode
        // make decodeByteArray return null; both cases end in null.
        withRaw(uri) { raw ->
            val bytes = if (raw.unpackThumb() == 0) raw.getThumbnailBytes() else null
            bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }?.let { rotate(it, LibRaw.toDegrees(raw.orientation)) }
        }
    }

    /**
     * Through LibRaw whatever the file's name (half size when [halfSize]), else through the platform
     * decoder; scaled down to at most [targetEdge] pixels on the longer edge (not scaled when -1).
     * Null when neither decodes (RawThumbnailDecoder, PreviewLoadCoroutine, ExportTask).
     */
    suspend fun decodeWithFallbacks(uri: Uri, targetEdge: Int, halfSize: Boolean): Bitmap? = withContext(Dispatchers.IO) {
        // LibRaw is tried first regardless of extension; its exceptions, including the check
        // failures in decodeRaw, are logged and become null before the platform decoder runs.
        val bitmap = try {
            decodeRaw(uri, halfSize)
        } catch (e: Exception) {
            Log.w("LibRawImageDecoder", "LibRaw decode failed, trying the platform decoder: $uri", e)
            null
        } ?: decodePlatform(uri, 1) ?: return@withContext null
        // Example: a 6000 x 4000 bitmap with targetEdge 1500 gives scale 0.25 and a 1500 x 1000
        // result.
        val scale = targetEdge.toFloat() / maxOf(bitmap.width, bitmap.height)
        // A targetEdge of zero or below, such as -1, returns the bitmap as it is, and so does a
        // bitmap already within the target; it never scales up.
        if (targetEdge <= 0 || scale >= 1) return@withContext bitmap
        // maxOf(1, ...) keeps each side at least one pixel for extreme aspect ratios, and
        // filtering smooths the downscale.
        Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
    }

    /**
     * The options are set before unpack and dcrawProcess so that they apply to this decode.
     */
    private fun decodeRaw(uri: Uri, halfSize: Boolean): Bitmap? = withRaw(uri) { raw ->
        raw.setOutputBps(16)
        raw.setCameraWhiteBalance(true)
        raw.setNoAutoBrightness(true)
        raw.setOutputColorSpace(1)
        if (halfSize) raw.setHalfSize(true)
        // check throws IllegalStateException on a non-zero code; withRaw still closes the
        // instance, and decode passes the exception on to its caller.
        check(raw.unpack() == 0) { "LibRaw.unpack failed: $uri" }
        check(raw.dcrawProcess() == 0) { "LibRaw.dcrawProcess failed: $uri" }
        // The bitmap is read at the processed size and then turned by the file's orientation.
        rotate(raw.toBitmap(raw.width, raw.height), LibRaw.toDegrees(raw.orientation))
    }

    private fun decodePlatform(uri: Uri, sampleSize: Int): Bitmap? {
        // A factor below 1 is raised to 1.
        val options = BitmapFactory.Options().apply { inSampleSize = maxOf(1, sampleSize) }
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: return null
        // A second stream is opened because decoding used up the first; an IOException means no
        // rotation, and a null stream gives 0.
        val degrees = try {
            context.contentResolver.openInputStream(uri)?.use { ExifInterface(it).rotationDegrees } ?: 0
        } catch (e: IOException) {
            0
        }
        return rotate(bitmap, degrees)
    }

    /** RAW: what MetadataEngine reads (ISO, shutter, maker, model); others: their EXIF. */
    override suspend fun getImageMetadata(uri: Uri): ImageDecoder.ImageMetadata? = withContext(Dispatchers.IO) {
        try {
            if (isRaw(uri)) {
                // The descriptor is tried first, then a MediaStore path; with neither, a bare RAW
                // record with no ISO, shutter or camera names is returned.
                val json = context.contentResolver.openFileDescriptor(uri, "r")?.use { MetadataEngine.getMetadata(it) }
                    ?: resolveFilePath(context, uri)?.let { MetadataEngine.getMetadataByPath(it) }
                    ?: return@withContext ImageDecoder.ImageMetadata(isRaw = true, cameraWb = null, bitDepth = 16)
                val jo = JSONObject(json)
                // A missing or zero value counts as absent below.
                val iso = jo.optDouble("iso", 0.0)
                val shutter = jo.optDouble("shutter", 0.0)
                ImageDecoder.ImageMetadata(
                    isRaw = true,
                    cameraWb = null,
                    iso = if (iso > 0) iso.toInt() else null,
                    shutterSpeed = if (shutter > 0) formatShutter(shutter.toFloat()) else null,
                    bitDepth = 16,
                    maker = jo.optString("cameraMake").takeUnless { it.isBlank() || it == "null" },
                    model = jo.optString("cameraModel").takeUnless { it.isBlank() || it == "null" },
                )
            } else {
                // When the stream cannot be opened, the whole result is null.
                context.contentResolver.openInputStream(uri)?.use { stream ->
                    val exif = ExifInterface(stream)
                    // Exposure time is in seconds: 0.004 gives 1/0.004 + 0.5 = 250.5, which is
                    // shown as "1/250".
                    val exposure = exif.getAttributeDouble(ExifInterface.TAG_EXPOSURE_TIME, 0.0)
                    ImageDecoder.ImageMetadata(
                        isRaw = false,
                        cameraWb = null,
                        iso = exif.getAttributeInt(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY, 0).takeIf { it > 0 },
                        shutterSpeed = if (exposure > 0) formatShutter(exposure.toFloat()) else null,
                        bitDepth = 8,
                        maker = exif.getAttribute(ExifInterface.TAG_MAKE)?.trim(),
                        model = exif.getAttribute(ExifInterface.TAG_MODEL)?.trim(),
                    )
                }
            }
        } catch (e: Exception) {
            // Any failure, such as JSON that does not parse, is logged and yields null rather than
            // throwing.
            Log.e("LibRawImageDecoder", "getImageMetadata failed: $uri", e)
            null
        }
    }

    /** Opens [uri] in a new LibRaw and closes it after [block]. */
    private fun <T> withRaw(uri: Uri, block: (LibRaw) -> T): T? {
        // Every call opens a fresh instance, and the finally closes it on every exit, including
        // the early returns and exceptions thrown from block.
        val raw = LibRaw()
        try {
            // A file Uri is read from its path; others from their descriptor, with the path fallback.
            val path = uri.path
            // A file URI with a path opens directly by that path.
            val rc = if (uri.scheme == "file" && path != null) {
                raw.open(path)
            } else {
                // No descriptor means null; use closes this descriptor after the open, because
                // openRawFile hands LibRaw its own duplicate.
                val pfd = context.contentResolver.openFileDescriptor(uri, "r") ?: return null
                pfd.use { openRawFile(raw, it) { resolveFilePath(context, uri) } }
            }
            // Any non-zero open code is logged and gives null without running block.
            if (rc != 0) {
                Log.e("LibRawImageDecoder", "LibRaw open failed ($rc): $uri")
                return null
            }
            return block(raw)
        } finally {
            raw.close()
        }
    }

    private fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
        // Zero degrees returns the same bitmap.
        if (degrees == 0) return bitmap
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees.toFloat()) }, true)
        // The input is recycled only when a new bitmap came back, so the caller must use the
        // returned bitmap and drop the one it passed in.
        if (rotated !== bitmap) bitmap.recycle()
        return rotated
    }

    /** As JniImageDecoder.formatShutter: 1/250 below a second, "2.0s" from one second up. */
    private fun formatShutter(shutter: Float): String =
        if (shutter < 1) "1/${(1 / shutter + 0.5f).toInt()}" else "${shutter}s"

    companion object {
        /**
         * JvmStatic lets Java callers reach these as static methods on the class.
         */
        @JvmStatic
        fun resolveFilePath(context: Context, uri: Uri): String? {
            try {
                val projection = arrayOf(MediaStore.Images.Media.DATA)

                // use closes the cursor on every path. A missing row or DATA column gives null,
                // and any exception is logged and also gives null.
                context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val column = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                        return if (column != -1) cursor.getString(column) else null
                    }
                }
            } catch (e: Exception) {
                Log.w("LibRawImageDecoder", "resolveFilePath failed", e)
            }
            return null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openRawFile(raw: LibRaw, pfd: ParcelFileDescriptor, filePath: () -> String?): Int {
            // The descriptor is duplicated and detached, so the caller's pfd stays open and no
            // ParcelFileDescriptor here closes the handed-over descriptor.
            val openFd = raw.openFd(pfd.dup().detachFd())
            // A result of 0 means the open succeeded; any other value is an error code.
            if (openFd == 0) return 0
            Log.w("LibRawImageDecoder", "openFd failed ($openFd), trying open(path) fallback")
            // A failing path lookup counts the same as having no path.
            val path = try {
                // The path is looked up only when the descriptor open fails.
                filePath()
            } catch (e: Exception) {
                null
            }
            // When the path fallback runs, its result is returned as is, even on failure.
            // Otherwise the first error code from openFd is kept.
            if (path != null && File(path).canRead()) {
                // The path is used only when the file exists and is readable.
                return raw.open(path)
            }
            Log.w("LibRawImageDecoder", "open(path) fallback: path=$path not available")
            return openFd
        }
    }
}
