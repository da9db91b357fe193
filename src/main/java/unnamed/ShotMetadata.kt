package unnamed

/**
 * EXIF record that app.elvabex.app.util.ExifReader builds for display: every value already
 * formatted, null when absent.
 */
data class ShotMetadata(
    val make: String? = null,
    val model: String? = null,
    val lensMake: String? = null,
    val lensModel: String? = null,
    val iso: String? = null,
    val aperture: String? = null,
    val shutterSpeed: String? = null,
    val focalLength: String? = null,
    val exposureCompensation: String? = null,
    val dateTime: String? = null,
    val gpsLatitude: String? = null,
    val gpsLongitude: String? = null,
    val imageWidth: String? = null,
    val imageHeight: String? = null,
    val orientation: String? = null,
    val software: String? = null,
    val copyright: String? = null,
    val exposureMode: String? = null,
    val exposureProgram: String? = null,
    val meteringMode: String? = null,
    val sceneType: String? = null,
    val pictureStyle: String? = null,
    val contrast: String? = null,
    val saturation: String? = null,
    val sharpness: String? = null,
    val whiteBalance: String? = null,
    val flash: String? = null,
    val shutterCount: String? = null,
    val colorSpace: String? = null,
    val fileFormat: String? = null,
    val fileSize: String? = null,
    val mimeType: String? = null,
    val filename: String? = null
)
