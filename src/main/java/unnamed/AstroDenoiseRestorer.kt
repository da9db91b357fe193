/*
 * Runs a chosen set of restoration steps on a copy of a bitmap and returns that copy, or null on
 * failure. denoiseMode is a bit mask, and its set bits run steps in this order on the same working
 * bitmap: value 1 runs profile denoise, value 8 runs processImageSafe, and value 0x10 runs
 * NLMeans. A failing step marks the whole result as failed, but later steps still run.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import app.elvabex.app.domain.impl.render.DenoiseProcessor
import app.elvabex.app.libraw.RestorationProcessor

class AstroDenoiseRestorer(
    private val intensity: Float,
    private val denoiseMode: Int,
    private val passes: Int,
    private val profileId: Int,
    private val editState: PhotoEditViewModel,
    private val sourceBitmap: Bitmap,
) {
    suspend fun run(): Bitmap? {
        val source = sourceBitmap
        val mode = denoiseMode.coerceAtLeast(0)
        // Mode 0, which includes any negative input, returns the source bitmap itself rather than
        // a copy.
        if (mode == 0) return source
        try {
            // The steps below are given only this mutable RGBA_F16 copy and never the source.
            val work = source.copy(Bitmap.Config.RGBA_F16, true) ?: return null
            try {
                var success = true
                // For example, mode 9 (1 + 8) runs profile denoise and processImageSafe but skips
                // NLMeans.
                if (mode and 1 != 0) {
                    val olKey = editState.maker.value
                    val camera = editState.model.value
                    val entry = NoiseProfileStore.get(profileId, olKey, camera)
                    val lowEntry = entry?.a
                    val mediumEntry = entry?.b
                    // A nonzero return counts as failure. The entry's a and b are passed as null
                    // when no profile entry is found.
                    if (RestorationProcessor.processDenoiseSafe(work, profileId, intensity, lowEntry, mediumEntry) != 0) success = false
                }
                if (mode and 8 != 0) {
                    if (RestorationProcessor.processImageSafe(work, 8) != 0) success = false
                }
                if (mode and 0x10 != 0) {
                    try {
                        val params = editState.getEditState().astroDenoise
                        val denoiser = DenoiseProcessor()
                        val denoised = denoiser.astroDenoiseNLMeans(work, params.patchSize, params.strength, params.luma, params.chroma, editState.isBusyFlag())
                        // When NLMeans returns a separate bitmap, it is drawn over work and then
                        // recycled, so the returned result is still work.
                        if (denoised !== work) {
                            val canvas = Canvas(work)
                            canvas.drawBitmap(denoised, 0f, 0f, null)
                            denoised.recycle()
                        }
                    } catch (e: Exception) {
                        Log.e("EditViewModel", "Astro NLMeans failed", e)
                        success = false
                    }
                }
                // On failure the copy is recycled here, so a null result leaves nothing for the
                // caller to free.
                return if (success) work else { work.recycle(); null }
            } catch (e: Exception) {
                if (!work.isRecycled) work.recycle()
                throw e
            }
        } catch (e: OutOfMemoryError) {
            Log.e("EditViewModel", "OOM during restoration", e)
            return null
        }
    }
}
