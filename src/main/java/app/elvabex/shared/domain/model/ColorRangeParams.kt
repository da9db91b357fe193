/*
 * Holds serializable hue, saturation and luminance values, each defaulting to zero when omitted.
 */
package app.elvabex.shared.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ColorRangeParams(
    val hue: Float = 0f,
    val saturation: Float = 0f,
    val luminance: Float = 0f
)
