package app.elvabex.shared.domain.model

import kotlinx.serialization.Serializable

/**
 * All effects default to 0f, so a default instance applies no texture, clarity, sharpening, noise
 * reduction or dehaze.
 */
@Serializable
data class EffectsParams @JvmOverloads constructor(
    val texture: Float = 0f,
    val clarity: Float = 0f,
    val sharpen: Float = 0f,
    val luminanceNR: Float = 0f,
    val colorNR: Float = 0f,
    val dehaze: Float = 0f,
    /** Atmospheric light A0 (RGB) from the dehaze statistics; null until they are computed. */
    val dehazeAtmosphere: FloatArray? = null,
    val dehazeDistanceMax: Float = 1f
)
