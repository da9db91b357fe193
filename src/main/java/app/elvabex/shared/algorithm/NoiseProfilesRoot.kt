/*
 * Serializable wrapper whose single property, noiseprofiles, holds a list of NoiseMakerJson
 * entries.
 */
package app.elvabex.shared.algorithm

import kotlinx.serialization.Serializable

@Serializable
data class NoiseProfilesRoot(
    val noiseprofiles: List<NoiseMakerJson>,
)
