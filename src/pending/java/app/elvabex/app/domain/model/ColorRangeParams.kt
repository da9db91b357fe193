/*
 * Immutable hue, saturation and luminance triple, each defaulting to zero.
 */
package app.elvabex.app.domain.model

data class ColorRangeParams(
    val hue: Float = 0f,
    val saturation: Float = 0f,
    val luminance: Float = 0f
)
