/*
 * Grading settings with shadow, midtone and highlight regions and a balance, each with a default.
 */
package app.elvabex.app.domain.model

data class ColorGradingParams(
    val shadows: GradingRegionParams = GradingRegionParams(),
    val midtones: GradingRegionParams = GradingRegionParams(),
    val highlights: GradingRegionParams = GradingRegionParams(),
    val balance: Float = 0f
)
