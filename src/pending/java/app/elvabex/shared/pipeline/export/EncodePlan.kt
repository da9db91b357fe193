package app.elvabex.shared.pipeline.export

import unnamed.i22
import unnamed.on0

/**
 * colorProfile defaults to SRGB when a caller leaves it out.
 */
data class EncodePlan(
    val format: on0,
    val quality: Int,
    val colorProfile: i22 = i22.SRGB
)
