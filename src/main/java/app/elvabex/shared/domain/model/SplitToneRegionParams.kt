package app.elvabex.shared.domain.model

import kotlinx.serialization.Serializable

/**
 * One split-tone region; all zero applies no tint.
 */
@Serializable
data class SplitToneRegionParams(
    val hue: Float = 0f,
    val saturation: Float = 0f,
    val luminance: Float = 0f
)
