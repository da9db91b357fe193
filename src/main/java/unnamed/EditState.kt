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
 * [offset] is the camera white point, which is not stored with the edits. Each field has the value a
 * fresh edit starts from (the defaults EditStateManager.fromJson reads missing keys with), as
 * `EditState()` / `new EditState(null, null, false, 262143)` in the first commit build it.
 */
data class EditState(
    @JvmField val light: LightParams2 = LightParams2(0f, 0f, 0f, 0f, 0f, 0f, 0.1845f),
    @JvmField val whiteBalance: ReferenceWhite = ReferenceWhite(5000f, 0f),
    @JvmField val curves: CurvesParams = CurvesParams(),
    @JvmField val splitTone: SplitToneParams = SplitToneParams(),
    @JvmField val color: ColorParams = ColorParams(),
    @JvmField val colorMix: ColorMixParams = ColorMixParams(),
    @JvmField val colorGrading: ColorGradingParams = ColorGradingParams(),
    @JvmField val effects: EffectsParams = EffectsParams(),
    @JvmField val vignette: VignetteParams = VignetteParams(),
    @JvmField val blur: BlurParams = BlurParams(),
    @JvmField val crop: CropParams2 = CropParams2(),
    @JvmField val restorationMode: Int = -1,
    @JvmField val denoiseIso: Int = 3200,
    @JvmField val denoiseStrength: Float = 1f,
    @JvmField val starReductionBlur: Float = 0f,
    @JvmField val astroDenoise: AstroDenoiseParams = AstroDenoiseParams(),
    @JvmField val isRaw: Boolean = false,
    @JvmField val offset: ReferenceWhite = ReferenceWhite(5000f, 0f)
)
