package app.elvabex.shared.domain.port

import unnamed.i31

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
        image: i31,
        mode: Int,
        strength: Float,
        protectToe: FloatArray,
        protectKnee: FloatArray,
    ): Result<i31>

    /**
     * Realtime RGB denoise.
     */
    suspend fun realtimeDenoise(
        image: i31,
        strengthLuma: Float,
        strengthChroma: Float,
        strengthDetail: Float,
        preserveClarity: Boolean = false,
    ): Result<i31>

    /**
     * Dehaze statistics.
     *
     * @param image Image to analyze
     */
    suspend fun estimateDehazeStats(
        image: i31,
    ): FloatArray?
}
