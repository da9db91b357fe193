package unnamed

import app.elvabex.shared.domain.model.AstroDenoiseParams
import app.elvabex.shared.domain.model.BlurParams
import app.elvabex.shared.domain.model.ColorGradingParams
import app.elvabex.shared.domain.model.ColorMixParams
import app.elvabex.shared.domain.model.ColorParams
import app.elvabex.shared.domain.model.CurvesParams
import app.elvabex.shared.domain.model.EffectsParams
import app.elvabex.shared.domain.model.SplitToneParams
import app.elvabex.shared.domain.model.VignetteParams

/**
 * The editor's state of one image, in the field order EditStateManager.fromJson builds it;
 * [offset] is the camera white point, which is not stored with the edits.
 */
data class EditState(
    @JvmField val light: LightParams2,
    @JvmField val whiteBalance: ReferenceWhite,
    @JvmField val curves: CurvesParams,
    @JvmField val splitTone: SplitToneParams,
    @JvmField val color: ColorParams,
    @JvmField val colorMix: ColorMixParams,
    @JvmField val colorGrading: ColorGradingParams,
    @JvmField val effects: EffectsParams,
    @JvmField val vignette: VignetteParams,
    @JvmField val blur: BlurParams,
    @JvmField val crop: CropParams2,
    @JvmField val restorationMode: Int,
    @JvmField val denoiseIso: Int,
    @JvmField val denoiseStrength: Float,
    @JvmField val starReductionBlur: Float,
    @JvmField val astroDenoise: AstroDenoiseParams,
    @JvmField val isRaw: Boolean,
    @JvmField val offset: ReferenceWhite
)
