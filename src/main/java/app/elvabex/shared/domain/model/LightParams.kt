package app.elvabex.shared.domain.model

import kotlinx.serialization.Serializable

/**
 * Basic tone sliders; every slider defaults to 0f (no change). contrastFulcrum is the pivot of the
 * contrast curve (0.1845, the value a fresh edit starts from in EditStateManager).
 */
@Serializable
data class LightParams @JvmOverloads constructor(
    val exposure: Float = 0f,
    val contrast: Float = 0f,
    val highlights: Float = 0f,
    val shadows: Float = 0f,
    val whites: Float = 0f,
    val blacks: Float = 0f,
    val contrastFulcrum: Float = 0.1845f
)
