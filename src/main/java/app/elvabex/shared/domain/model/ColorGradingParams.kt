/*
 * Groups serializable colour grading settings: one parameter set each for shadows, midtones and
 * highlights, plus a balance value.
 */
package app.elvabex.shared.domain.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so serialized data may omit any of them and still decode.
 */
@Serializable
data class ColorGradingParams(
    val shadows: GradingRegionParams = GradingRegionParams(),
    val midtones: GradingRegionParams = GradingRegionParams(),
    val highlights: GradingRegionParams = GradingRegionParams(),
    val balance: Float = 0f
)
