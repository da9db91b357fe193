package unnamed

import android.content.Context
import android.net.Uri
import com.drew.imaging.ImageMetadataReader
import java.io.FileInputStream

/** Shutter-count lookup for ExifReader. */
object ky2 {
    private val TAG_NAMES = listOf("shutter count", "image count", "exposure sequence number", "shutter counter")

    /**
     * The camera's shutter count from its maker notes (metadata-extractor), or null. [make], when
     * given, limits the search to that maker's directories.
     */
    @JvmStatic
    fun a5(context: Context, uri: Uri, realPath: String?, make: String?): Int? = try {
        val stream = if (realPath != null) FileInputStream(realPath) else context.contentResolver.openInputStream(uri)
        stream?.use { input ->
            val maker = make?.trim()?.substringBefore(' ')?.lowercase()
            ImageMetadataReader.readMetadata(input).directories
                .filter { maker.isNullOrEmpty() || !it.name.contains("Makernote", true) || it.name.lowercase().contains(maker) }
                .flatMap { dir -> dir.tags.map { dir to it } }
                .firstOrNull { (_, tag) -> tag.tagName.lowercase() in TAG_NAMES }
                ?.let { (dir, tag) -> dir.getInteger(tag.tagType) }
        }
    } catch (e: Exception) {
        null
    }
}
