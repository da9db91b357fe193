/*
 * Exposes native denoising behind DenoisePort and moves every call onto Dispatchers.IO, so native
 * work does not block the caller's coroutine thread. Dehaze statistics and realtime denoise go
 * through one shared DenoiseProcessor, while profiled denoise calls NativeLib directly.
 * NativeLib.init is called once per adapter instance, during construction.
 */
package app.elvabex.app.adapter

import app.elvabex.app.domain.impl.render.DenoiseProcessor
import app.elvabex.app.libraw.NativeLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.elvabex.shared.domain.model.ImageData
import app.elvabex.shared.domain.port.DenoisePort

/**
 * Adaptador JNI para denoise e estatísticas de dehaze.
 * Encapsula [DenoiseProcessor] tratando init de NativeLib.
 */
class JniDenoiseAdapter : DenoisePort {
    /**
     * Exposed as a plain field so Java callers read it directly, without a getter.
     */
    @JvmField
    val denoiseProcessor = DenoiseProcessor()
    init { NativeLib.init() }

    override suspend fun estimateDehazeStats(buffer: ImageData): FloatArray? =
        withContext(Dispatchers.IO) {
            denoiseProcessor.estimateDehazeStats(buffer)
        }

    override suspend fun realtimeDenoise(
        buffer: ImageData,
        sigma: Float, strength: Float, smartGain: Float, isFastMode: Boolean
    ): Result<ImageData> = withContext(Dispatchers.IO) {
        denoiseProcessor.realtimeDenoise(buffer, sigma, strength, smartGain, isFastMode)
    }

    override suspend fun profiledDenoise(
        buffer: ImageData,
        baseClusterCode: Int,
        blendAmount: Float,
        gainOverrides: FloatArray,
        thresholdOverrides: FloatArray
    ): Result<ImageData> = withContext(Dispatchers.IO) {
        // Any exception from the native call becomes a failed Result and does not propagate to the
        // caller.
        runCatching {
            NativeLib.profiledDenoise(
                buffer, baseClusterCode, blendAmount, gainOverrides, thresholdOverrides
            )
        }
    }
}
