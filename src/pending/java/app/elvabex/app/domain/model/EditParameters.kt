/*
 * Bundles each group of edit settings into one immutable value; every group starts from its own
 * no-argument constructor, so EditParameters() carries the defaults of all groups.
 */
package app.elvabex.app.domain.model

import app.elvabex.app.domain.ImageProcessor.LightParams
import app.elvabex.app.domain.ImageProcessor.WhiteBalanceParams

/**
 * isRaw is the only plain flag here and defaults to false.
 */
data class EditParameters(
    val light: LightParams = LightParams(),
    val whiteBalance: WhiteBalanceParams = WhiteBalanceParams(),
    val curves: CurvesParams = CurvesParams(),
    val colorMix: ColorMixParams = ColorMixParams(),
    val colorGrading: ColorGradingParams = ColorGradingParams(),
    val effects: EffectsParams = EffectsParams(),
    val vignette: VignetteParams = VignetteParams(),
    val blur: BlurParams = BlurParams(),
    val crop: CropParams = CropParams(),
    val isRaw: Boolean = false
)
