package app.elvabex.app.domain.model

/**
 * All effects default to 0f, so a default instance applies no texture, clarity, sharpening, noise
 * reduction or dehaze.
 */
data class EffectsParams(
    val texture: Float = 0f,
    val clarity: Float = 0f,
    val sharpen: Float = 0f,
    val luminanceNR: Float = 0f,
    val colorNR: Float = 0f,
    val dehaze: Float = 0f
)
