/*
 * Turns edit parameters into a request for a native preprocessing stage covering noise reduction,
 * sharpening, star reduction and an optional astro denoise pass. A positive restorationMode clears
 * noise reduction and sharpening, and enables astro denoise only when the mode also carries bit
 * 16. Otherwise a dehaze value can raise both noise reduction strengths to a floor. The request's
 * derived flags let callers skip any stage whose strength is at or below 0.001.
 */
package app.elvabex.shared.domain.port

import app.elvabex.shared.domain.model.EditParameters
import app.elvabex.shared.domain.model.EffectsParams

object NativePreprocessContract {

    private const val DEHAZE_COMPANION_LUM_NR_COEF   = 0.1f
    private const val DEHAZE_COMPANION_COLOR_NR_COEF = 0.3f
    private const val EPSILON = 0.001f
    private const val ASTRO_DENOISE_BIT = 16

    data class AstroDenoiseRequest(
        val patchSize: Int,
        val strength: Float,
        val lumaWeight: Float,
        val chromaWeight: Float,
        val isLinearInput: Boolean,
    )

    data class NativePreprocessRequest(
        val lumStrength: Float,
        val colorStrength: Float,
        val sharpenStrength: Float,
        val isLinearInput: Boolean,
        val starReductionBlur: Float,
        val needsAstroDenoise: Boolean,
        val astroDenoiseParams: AstroDenoiseRequest? = null,
    ) {
        /**
         * Strengths here are on a 0 to 1 scale after division by 100, so a slider value of 0.1
         * becomes exactly 0.001 and still counts as off.
         */
        val needsNRSharpen: Boolean
            get() = lumStrength > EPSILON ||
                colorStrength > EPSILON ||
                sharpenStrength > EPSILON

        val needsStarReduction: Boolean
            get() = starReductionBlur > EPSILON

        val needsAnyProcessing: Boolean
            get() = needsNRSharpen ||
                needsStarReduction ||
                needsAstroDenoise
    }

    fun resolveEffectiveEffects(parameters: EditParameters): EffectsParams =
        if (parameters.restorationMode > 0) {
            parameters.effects.copy(
                luminanceNR = 0f,
                colorNR = 0f,
                sharpen = 0f,
            )
        } else {
            parameters.effects
        }

    fun resolveRequest(
        parameters: EditParameters,
        isLinearInput: Boolean,
    ): NativePreprocessRequest {
        val effects = resolveEffectiveEffects(parameters)
        // The positive check matters because a negative mode such as -16 also has bit 16 set. With
        // a mode of 17 astro denoise runs, but with a mode of 1 it does not.
        val needsAstroDenoise = parameters.restorationMode > 0 &&
            (parameters.restorationMode and ASTRO_DENOISE_BIT) != 0
        val astroDenoiseParams = if (needsAstroDenoise) {
            AstroDenoiseRequest(
                patchSize = parameters.astroDenoise.patchSize,
                strength = parameters.astroDenoise.strength,
                lumaWeight = parameters.astroDenoise.luma,
                chromaWeight = parameters.astroDenoise.chroma,
                isLinearInput = isLinearInput,
            )
        } else {
            null
        }

        // Slider values are divided by 100, so a luminanceNR of 50 becomes 0.5.
        var lumStrength = effects.luminanceNR / 100f
        var colorStrength = effects.colorNR / 100f

        // Outside restoration mode, dehaze sets floors on both strengths. For example, dehaze 80
        // gives strength 0.8, so the floors are 0.08 and 0.24. A colorNR of 10 (0.1) then rises to
        // 0.24, while a luminanceNR of 20 (0.2) stays as it is.
        if (effects.dehaze > EPSILON && parameters.restorationMode <= 0) {
            // Clamping caps the floors at 0.1 and 0.3 even when dehaze exceeds 100.
            val strength = (effects.dehaze / 100f).coerceIn(0f, 1f)
            lumStrength = maxOf(lumStrength, strength * DEHAZE_COMPANION_LUM_NR_COEF)
            colorStrength = maxOf(colorStrength, strength * DEHAZE_COMPANION_COLOR_NR_COEF)
        }

        return NativePreprocessRequest(
            lumStrength = lumStrength,
            colorStrength = colorStrength,
            sharpenStrength = effects.sharpen / 100f,
            isLinearInput = isLinearInput,
            starReductionBlur = parameters.starReductionBlur,
            needsAstroDenoise = needsAstroDenoise,
            astroDenoiseParams = astroDenoiseParams,
        )
    }

    /**
     * Clears the same three fields as restoration mode does, leaving dehaze and all other effects
     * unchanged.
     */
    fun zeroAfterStage1(request: EffectsParams): EffectsParams =
        request.copy(
            luminanceNR = 0f,
            colorNR = 0f,
            sharpen = 0f,
        )
}
