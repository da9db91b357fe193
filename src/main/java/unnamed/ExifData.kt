package unnamed

/**
 * EXIF summary for display, as MetadataPort.readExif returns it; absent values are null and the
 * present ones are already formatted ("f/2.8", "35.0mm", "1/250").
 */
data class ExifData(
    val fileName: String,
    val cameraMake: String? = null,
    val cameraModel: String? = null,
    val lens: String? = null,
    val iso: String? = null,
    val aperture: String? = null,
    val shutter: String? = null,
    val focalLength: String? = null,
    val width: String? = null,
    val height: String? = null,
    val rotation: String? = null
)
