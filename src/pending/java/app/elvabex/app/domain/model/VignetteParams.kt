/*
 * Holds vignette settings: amount and roundness default to zero, midpoint and feather to 50.
 */
package app.elvabex.app.domain.model

data class VignetteParams(
    val amount: Float = 0f,
    val midpoint: Float = 50f,
    val roundness: Float = 0f,
    val feather: Float = 50f
)
