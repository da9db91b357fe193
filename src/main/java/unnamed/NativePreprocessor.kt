/*
 * Wraps one native denoise-and-sharpen call behind a suspend function and converts the request's
 * strengths to the scale that EffectsParams takes.
 */
package unnamed

import android.graphics.Bitmap
import app.elvabex.app.domain.impl.render.DenoiseProcessor
import app.elvabex.shared.domain.model.EffectsParams
import app.elvabex.shared.domain.port.NativePreprocessContract

/**
 * The export's native noise-reduction and sharpening stage (stage 1 of TileRenderer's
 * preprocessing; SinglePassRenderTask's restoration step, which the first commit names
 * EffectsProcessor.applyRestoration): the request's strengths (0..1, as
 * NativePreprocessContract.resolveRequest resolves them) through DenoiseProcessor's native NR and
 * sharpening. Returns a new bitmap, or [bitmap] when nothing is to be done; throws on failure.
 */
class NativePreprocessor {
    /**
     * Each 0..1 strength is multiplied by 100, so 0.35 becomes 35. A new DenoiseProcessor is made
     * for every call, and isLinearInput is passed through unchanged.
     */
    suspend fun stageNoiseReduction(bitmap: Bitmap, request: NativePreprocessContract.NativePreprocessRequest): Bitmap =
        DenoiseProcessor().denoise(
            bitmap,
            EffectsParams(sharpen = request.sharpenStrength * 100f, luminanceNR = request.lumStrength * 100f, colorNR = request.colorStrength * 100f),
            request.isLinearInput,
        )
}
