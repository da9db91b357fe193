/*
 * Holds serializable hue, saturation and luminance values, all defaulting to zero.
 */
package app.elvabex.shared.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class GradingRegionParams(
    val hue: Float = 0f,
    val saturation: Float = 0f,
    val luminance: Float = 0f
)
