package app.elvabex.shared.algorithm

import kotlinx.serialization.Serializable

/**
 * One camera maker of noiseprofiles.json: its name and its models.
 */
@Serializable
data class NoiseMakerJson(
    val maker: String,
    val models: List<NoiseModelJson>,
)
