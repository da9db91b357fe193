/*
 * Serializable blur settings where every field has a default, so input that omits fields still
 * decodes.
 */
package app.elvabex.shared.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class BlurParams(
    val type: Int = 0,
    val amount: Float = 0f,
    val centerX: Float = 0.5f,
    val centerY: Float = 0.5f,
    val radiusX: Float = 0.3f,
    val radiusY: Float = 0.3f,
    val rotation: Float = 0f,
    val feather: Float = 75f
)
