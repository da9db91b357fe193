/*
 * Reads metadata through NativeLib calls that return JSON text, then parses that text with
 * JSONObject into RawMetadata or display-ready ExifData. Reads by path and by file descriptor
 * share the same parser. A null JSON string produces a successful Result holding null. Native or
 * parse exceptions become failed Results, and all native calls run on Dispatchers.IO.
 */
package app.elvabex.app.adapter

import app.elvabex.app.libraw.NativeLib
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.ExifData
import app.elvabex.shared.data.raw.RawMetadata
import app.elvabex.shared.domain.port.MetadataPort

class JniMetadataAdapter : MetadataPort {
    init { NativeLib.init() }

    override suspend fun readMetadata(path: String): Result<RawMetadata?> =
        withContext(Dispatchers.IO) {
            runCatching {
                // Absence is a success holding null rather than a failure, while malformed JSON
                // throws inside runCatching and becomes a failure.
                val json = NativeLib.nativeReadMetadata(path) ?: return@runCatching null
                parseRawMetadata(json)
            }
        }

    override suspend fun readExif(path: String, generateThumbnail: Boolean): Result<ExifData?> =
        withContext(Dispatchers.IO) {
            runCatching {
                val json = NativeLib.nativeReadExif(path) ?: return@runCatching null
                parseExifData(json, path)
            }
        }

    override suspend fun readMetadataByFd(fd: Int): Result<RawMetadata?> =
        withContext(Dispatchers.IO) {
            runCatching {
                val json = NativeLib.nativeReadMetadataByFd(fd) ?: return@runCatching null
                parseRawMetadata(json)
            }
        }

    /**
     * Missing keys fall back to JSONObject defaults: optInt gives 0, optString gives "", and
     * optDouble gives NaN. Because NaN.toInt() is 0, a missing iso becomes 0.
     */
    fun parseRawMetadata(json: String): RawMetadata {
        val obj = JSONObject(json)
        return RawMetadata(
            width = obj.optInt("width"),
            height = obj.optInt("height"),
            cameraMake = obj.optString("cameraMake"),
            cameraModel = obj.optString("cameraModel"),
            iso = obj.optDouble("iso").toInt(),
            shutter = formatShutter(obj.optDouble("shutter").toFloat()),
            aperture = obj.optDouble("aperture").toFloat(),
            focalLen = obj.optDouble("focalLen").toFloat(),
            rotation = obj.optInt("rotation"),
            colorSpace = obj.optInt("colorSpace", 0).let {
                // A negative colour space such as -1 is stored as 0, and a missing key also
                // defaults to 0.
                if (it >= 0) it else 0
            }
        )
    }

    /**
     * Each field is turned into a display string or null. Blank text becomes null, and ISO,
     * aperture, focal length, width and height become null unless they are positive (NaN also
     * fails the test). For example, an aperture of 2.8 gives "f/2.8" and a focal length of 50
     * gives "50.0mm". Rotation is always kept, even when it is "0".
     */
    fun parseExifData(json: String, path: String): ExifData {
        val obj = JSONObject(json)
        val shutter = formatShutter(obj.optDouble("shutter").toFloat())
        return ExifData(
            fileName = File(path).name,
            cameraMake = obj.optString("cameraMake").ifBlank { null },
            cameraModel = obj.optString("cameraModel").ifBlank { null },
            lens = obj.optString("lensModel").ifBlank { null },
            iso = obj.optDouble("iso").toInt().takeIf { it > 0 }?.toString(),
            aperture = obj.optDouble("aperture").toFloat()
                .takeIf { it > 0 }?.let { "f/$it" },
            shutter = shutter.ifBlank { null },
            focalLength = obj.optDouble("focalLen").toFloat()
                .takeIf { it > 0 }?.let { "${it}mm" },
            width = obj.optInt("width").takeIf { it > 0 }?.toString(),
            height = obj.optInt("height").takeIf { it > 0 }?.toString(),
            rotation = obj.optInt("rotation").toString()
        )
    }

    /**
     * Uses the same rounding as the decoder. For example, 0.3 gives 1/0.3 + 0.5 = 3.83, which
     * becomes "1/3".
     */
    private fun formatShutter(shutter: Float): String {
        if (shutter <= 0) return ""
        return if (shutter < 1) "1/${(1 / shutter + 0.5f).toInt()}" else "${shutter}s"
    }
}
