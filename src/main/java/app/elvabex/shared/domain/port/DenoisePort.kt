package app.elvabex.shared.domain.port

import app.elvabex.shared.domain.model.ImageData

/**
 * Denoise backend port — abstracts the native denoise calls.
 */
interface DenoisePort {

    /**
     * Profile-guided denoise.
     *
     * @param image    Image to denoise
     * @param strength Denoise strength
     */
    suspend fun profiledDenoise(
        image: ImageData,
        mode: Int,
        strength: Float,
        protectToe: FloatArray,
        protectKnee: FloatArray,
    ): Result<ImageData>

    /**
     * Realtime RGB denoise.
     */
    suspend fun realtimeDenoise(
        image: ImageData,
        strengthLuma: Float,
        strengthChroma: Float,
        strengthDetail: Float,
        preserveClarity: Boolean = false,
    ): Result<ImageData>

    /**
     * Dehaze statistics.
     *
     * @param image Image to analyze
     */
    suspend fun estimateDehazeStats(
        image: ImageData,
    ): FloatArray?
}
