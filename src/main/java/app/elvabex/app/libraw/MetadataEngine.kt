/*
 * Reads a RAW file, given by path or by an open descriptor, and returns its metadata as one JSON
 * string. Both public routes end in read: the descriptor route passes the process's /proc/self/fd
 * entry as a path, so the descriptor has to stay open until the call returns. read opens the file
 * with LibRaw and copies its fields into a JSONObject. For white balance alone it opens the same
 * path again as a stream for the EXIF reader.
 */
package app.elvabex.app.libraw

import android.os.ParcelFileDescriptor
import com.drew.imaging.ImageMetadataReader
import com.drew.metadata.exif.ExifSubIFDDirectory
import org.json.JSONObject
import java.io.File

/**
 * RAW metadata for the info panel and the noise-profile lookup, as a JSON object: cameraMake,
 * cameraModel, lensModel, iso, shutter (s), aperture, focalLen, timestamp (epoch s), focusMode
 * ("N/A" when unknown), serialNumber, width, height, rotation (degrees), colorSpace (EXIF colour
 * space code, -1 absent) and whiteBalance (0 auto, 1 manual, -1 absent). Read by LibRaw; the EXIF
 * white balance, which LibRaw does not report, by metadata-extractor. Null when LibRaw cannot open
 * the file.
 */
object MetadataEngine {
    /** Reads through the descriptor; the caller keeps and closes [pfd]. */
    fun getMetadata(pfd: ParcelFileDescriptor): String? = getMetadataByFd(pfd.fd)

    fun getMetadataByPath(path: String): String? = read(path)

    /** Reads the file behind [fd] (not closed here). */
    fun getMetadataByFd(fd: Int): String? = read("/proc/self/fd/$fd")

    /**
     * Returns null only when open gives a nonzero code. After that every key is always written,
     * with missing strings as empty strings rather than JSON nulls, so readers can fetch any key
     * without a presence check.
     */
    private fun read(path: String): String? {
        // use closes the LibRaw handle on every exit, including the early null return and the
        // return from inside the block.
        LibRaw().use { raw ->
            if (raw.open(path) != 0) return null
            val json = JSONObject()
            json.put("cameraMake", raw.cameraMake ?: "")
            json.put("cameraModel", raw.cameraModel ?: "")
            json.put("lensModel", raw.lensName ?: "")
            // iso, shutter, aperture and focalLen are widened to doubles before they go into the
            // JSON.
            json.put("iso", raw.isoSpeed.toDouble())
            json.put("shutter", raw.shutterSpeed.toDouble())
            json.put("aperture", raw.aperture.toDouble())
            json.put("focalLen", raw.focalLength.toDouble())
            json.put("timestamp", raw.timestamp)
            // focusMode is always written as a string. For example, 0 or a negative value gives
            // "N/A" and 3 gives "3".
            json.put("focusMode", if (raw.focusMode > 0) raw.focusMode.toString() else "N/A")
            json.put("serialNumber", raw.serialNumber ?: "")
            json.put("width", raw.width)
            json.put("height", raw.height)
            json.put("rotation", LibRaw.toDegrees(raw.orientation))
            json.put("colorSpace", exifColorSpace(raw.exifColorSpace))
            // This opens the path a second time with a separate reader, so a descriptor path must
            // still be readable here.
            json.put("whiteBalance", whiteBalance(path))
            return json.toString()
        }
    }

    /** LibRaw's colour space to the EXIF code: sRGB 1, Adobe 2, wide gamut 3, ProPhoto 4, uncalibrated 65535. */
    private fun exifColorSpace(libraw: Int): Int = when (libraw) {
        in 1..4 -> libraw
        // For example, LibRaw code 6 gives 65535, codes 1 to 4 pass through unchanged, and 0, 5 or
        // any other value gives -1.
        6 -> 65535
        else -> -1
    }

    /**
     * Any failure, such as an unreadable file or a format the reader rejects, yields -1 instead of
     * failing the whole metadata read.
     */
    private fun whiteBalance(path: String): Int = try {
        File(path).inputStream().use { stream ->
            // A DNG's raw image is a SubIFD too, so every such directory is searched.
            ImageMetadataReader.readMetadata(stream)
                .getDirectoriesOfType(ExifSubIFDDirectory::class.java)
                .firstNotNullOfOrNull { it.getInteger(ExifSubIFDDirectory.TAG_WHITE_BALANCE_MODE) } ?: -1
        }
    } catch (e: Exception) {
        -1
    }
}
