package app.elvabex.shared.domain.model

import kotlinx.serialization.Serializable

/**
 * Astro (NL-means) denoise settings; defaults as EditStateManager restores them.
 */
@Serializable
data class AstroDenoiseParams(
    val patchSize: Int = 1,
    val strength: Float = 12f,
    val luma: Float = 0.22f,
    val chroma: Float = 1f
)
