package app.elvabex.shared.data.raw

/**
 * What a RAW file says about itself, as ImageDecoderPort.getMetadata and MetadataPort return it
 * (the adapters build it by these names). shutter is already formatted ("1/250", "2.0s"),
 * rotation is in degrees.
 */
data class RawMetadata(
    val width: Int,
    val height: Int,
    val cameraMake: String,
    val cameraModel: String,
    val iso: Int,
    val shutter: String,
    val aperture: Float,
    val focalLen: Float,
    val rotation: Int,
    val colorSpace: Int
)
