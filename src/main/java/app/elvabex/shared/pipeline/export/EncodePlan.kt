/*
 * Holds the format, quality and color profile that the encoder is given, with the profile
 * defaulting to sRGB.
 */
package app.elvabex.shared.pipeline.export

import unnamed.ColorProfile
import unnamed.ImageFormat

data class EncodePlan(
    val format: ImageFormat,
    val quality: Int,
    val colorProfile: ColorProfile = ColorProfile.SRGB
)
