package app.elvabex.shared.domain.model

import kotlinx.serialization.Serializable

/**
 * Global colour: vibrance 0f and saturation 1f (a factor) leave the image unchanged.
 */
@Serializable
data class ColorParams(
    val vibrance: Float = 0f,
    val saturation: Float = 1f
)
