/*
 * Two stateless static helpers: readShutterCount scans an image's metadata directories for a
 * shutter-count tag, and concat builds a string around two floats.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.drew.imaging.ImageMetadataReader
import java.io.FileInputStream

/**
 * Merged helpers of the first commit: just the members their callers in the build use (ExifReader's
 * shutter-count lookup, WhitePoint's outlined string building).
 */
object SharedHelpers {
    private val TAG_NAMES = listOf("shutter count", "image count", "exposure sequence number", "shutter counter")

    /**
     * The camera's shutter count from its maker notes (metadata-extractor), or null. [make], when
     * given, limits the search to that maker's directories.
     */
    @JvmStatic
    fun readShutterCount(context: Context, uri: Uri, realPath: String?, make: String?): Int? = try {
        // A known file path is read directly; otherwise the content resolver opens the Uri. A null
        // stream, or any exception while reading, gives null.
        val stream = if (realPath != null) FileInputStream(realPath) else context.contentResolver.openInputStream(uri)
        stream?.use { input ->
            val maker = make?.trim()?.substringBefore(' ')?.lowercase()
            // Example: make "Xyz Camera" gives maker "xyz". A directory "Abc Makernote" is
            // dropped, while "Xyz Makernote" and every non-maker-note directory are kept. The
            // first tag whose lower-cased name is in TAG_NAMES wins.
            ImageMetadataReader.readMetadata(input).directories
                .filter { maker.isNullOrEmpty() || !it.name.contains("Makernote", true) || it.name.lowercase().contains(maker) }
                .flatMap { dir -> dir.tags.map { dir to it } }
                .firstOrNull { (_, tag) -> tag.tagName.lowercase() in TAG_NAMES }
                ?.let { (dir, tag) -> dir.getInteger(tag.tagType) }
        }
    } catch (e: Exception) {
        null
    }

    /** prefix + a + middle + b + suffix. */
    @JvmStatic
    fun concat(prefix: String, a: Float, middle: String, b: Float, suffix: String): String =
        StringBuilder(prefix).append(a).append(middle).append(b).append(suffix).toString()
}
