package app.elvabex.shared.algorithm

import kotlinx.serialization.Serializable

/**
 * One camera model of noiseprofiles.json with its per-ISO profiles.
 */
@Serializable
data class NoiseModelJson(
    val model: String,
    val profiles: List<NoiseProfileJson>,
)
