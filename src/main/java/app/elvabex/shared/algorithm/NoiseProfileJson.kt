/*
 * Serializable record of one named profile with an ISO value and two float lists.
 */
package app.elvabex.shared.algorithm

import kotlinx.serialization.Serializable

@Serializable
data class NoiseProfileJson(
    val name: String,
    val iso: Int,
    val a: List<Float>,
    val b: List<Float>,
)
