package app.elvabex.shared.domain.model

import kotlinx.serialization.Serializable

/**
 * Crop and geometry settings (the fields of the UI's CropParams2). The defaults describe an
 * untouched image: free aspect, no rotation or flips, transformScale 100 (%), full crop rect.
 */
@Serializable
data class CropParams(
    val aspectRatio: Float? = null,
    val aspectRatioName: String = "free",
    val rotation: Float = 0f,
    val rotate90: Int = 0,
    val flipHorizontal: Boolean = false,
    val flipVertical: Boolean = false,
    val verticalTilt: Float = 0f,
    val horizontalTilt: Float = 0f,
    val transformRotate: Float = 0f,
    val transformAspect: Float = 0f,
    val transformScale: Float = 100f,
    val transformXOffset: Float = 0f,
    val transformYOffset: Float = 0f,
    val viewAspect: Float = 1f,
    val cropRect: RFRect = RFRect.UNIT
)
