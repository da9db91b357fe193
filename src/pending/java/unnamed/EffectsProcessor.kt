/*
 * Applies native enhance, dehaze and denoise processing to bitmaps through DenoiseProcessor, and
 * declares the parameter keys it reads and the uniform it writes. A request with no effects
 * returns the input bitmap unchanged. The preview path falls back to the input bitmap on any
 * exception. The export path first tries in-place processing, falls back to a separate denoise
 * call, and turns failures into an IllegalArgumentException.
 */
package unnamed

import android.graphics.Bitmap
import android.util.Log
import app.elvabex.app.domain.impl.render.DenoiseProcessor
import app.elvabex.shared.domain.model.EffectsParams

class EffectsProcessor : RenderProcessor {
    override val name = "EffectsProcessor"
    private val denoiser = DenoiseProcessor()

    override val reads: Set<ParamKey> = setOf(ParamKey.EFFECTS, ParamKey.DEHAZE)
    override val writes: Set<UniformTarget> = setOf(UniformTarget.EFFECTS_UNIFORM)

    val nativeCalls: Set<ProcessorTrait> = setOf(ProcessorTrait.NATIVE_CALL)

    /**
     * Marked volatile so a write from one thread is visible to renders running on another.
     */
    @Volatile var params = EffectsParams()

    suspend fun executeNativePreprocess(
        inputBitmap: Bitmap,
        nativeRequest: NativeRequest,
    ): Bitmap {
        if (!nativeRequest.hasEffects()) return inputBitmap
        return try {
            // Request strengths are multiplied by 100 before reaching the denoiser; for example
            // 0.35 becomes 35.
            val effectsParams =
                    EffectsParams(
                            enhance = nativeRequest.enhance * 100f,
                            dehaze = nativeRequest.dehaze * 100f,
                            denoise = nativeRequest.denoise * 100f,
                    )
            denoiser.denoise(inputBitmap, effectsParams, nativeRequest.fastMode)
        } catch (e: Exception) {
            Log.e("EffectsProcessor", "executeNativePreprocess 失败，使用原图", e)
            inputBitmap
        }
    }

    suspend fun executeNativePreprocessForExport(
        inputBitmap: Bitmap,
        nativeRequest: NativeRequest,
    ): Bitmap {
        if (!nativeRequest.hasEffects()) return inputBitmap
        return try {
            val effectsParams =
                    EffectsParams(
                            enhance = nativeRequest.enhance * 100f,
                            dehaze = nativeRequest.dehaze * 100f,
                            denoise = nativeRequest.denoise * 100f,
                    )
            // The request's fastMode flag is passed as the third argument to both denoiser calls.
            val amount = nativeRequest.fastMode

            // When in-place processing reports success, the input bitmap itself holds the result
            // and is returned. On false, a regular denoise call produces the output instead.
            if (denoiser.denoiseInPlaceForExport(inputBitmap, effectsParams, amount)) {
                inputBitmap
            } else {
                denoiser.denoise(inputBitmap, effectsParams, amount)
            }
        } catch (e: Exception) {
            // Export failures are rethrown with the cause attached, so callers never receive an
            // unprocessed image silently.
            Log.e("EffectsProcessor", "executeNativePreprocessForExport 失败", e)
            throw IllegalArgumentException("Export native preprocessing failed: ${e.message}", e)
        }
    }
}
