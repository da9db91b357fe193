/*
 * Serializable per-hue adjustment set holding eight named ranges, each built from three zero
 * arguments by default.
 */
package app.elvabex.shared.domain.model

import kotlinx.serialization.Serializable

/**
 * Hue entries left out of the input take their defaults, so serialized input may list only the
 * ranges it changes.
 */
@Serializable
data class ColorMixParams(
    val red: ColorRangeParams = ColorRangeParams(0f, 0f, 0f),
    val orange: ColorRangeParams = ColorRangeParams(0f, 0f, 0f),
    val yellow: ColorRangeParams = ColorRangeParams(0f, 0f, 0f),
    val green: ColorRangeParams = ColorRangeParams(0f, 0f, 0f),
    val aqua: ColorRangeParams = ColorRangeParams(0f, 0f, 0f),
    val blue: ColorRangeParams = ColorRangeParams(0f, 0f, 0f),
    val purple: ColorRangeParams = ColorRangeParams(0f, 0f, 0f),
    val magenta: ColorRangeParams = ColorRangeParams(0f, 0f, 0f)
)
