/*
 * Runs star reduction. The Result can carry a new image, a null image, or a failure.
 */
package app.elvabex.shared.domain.port

import app.elvabex.shared.domain.model.ImageData

/**
 * Strength is passed through unchanged; this interface gives it no range.
 */
interface StarReductionPort {
    suspend fun process(image: ImageData, strength: Float): Result<ImageData?>
}
