package app.elvabex.shared.engine

import unnamed.ColorProfile
import unnamed.ImageFormat

/**
 * Encoding limits of one export: file format, JPEG quality (10..100), largest output size per
 * axis (0 or less: no limit) and output colour profile.
 */
data class ExportLimits(
    val format: ImageFormat = ImageFormat.JPEG,
    val quality: Int = 95,
    val maxWidth: Int = 0,
    val maxHeight: Int = 0,
    val colorProfile: ColorProfile = ColorProfile.SRGB,
)
