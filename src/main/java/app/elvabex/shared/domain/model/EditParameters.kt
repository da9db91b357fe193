/*
 * Holds one immutable set of image edit settings, bundling per-tool parameter objects with
 * denoise, restoration and raw-capture values; data class copy() yields changed versions without
 * mutating shared instances.
 */
package app.elvabex.shared.domain.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so EditParameters() is a complete value, and decoding input that
 * lacks a key fills it from that default instead of failing.
 */
@Serializable
data class EditParameters(
    val light: LightParams = LightParams(),
    val whiteBalance: WhiteBalanceParams = WhiteBalanceParams(),
    val curves: CurvesParams = CurvesParams(),
    val splitTone: SplitToneParams = SplitToneParams(),
    val color: ColorParams = ColorParams(),
    val colorMix: ColorMixParams = ColorMixParams(),
    val colorGrading: ColorGradingParams = ColorGradingParams(),
    val effects: EffectsParams = EffectsParams(),
    val vignette: VignetteParams = VignetteParams(),
    val blur: BlurParams = BlurParams(),
    val crop: CropParams = CropParams(),
    val restorationMode: Int = -1,
    val denoiseIso: Int = 3200,
    val denoiseStrength: Float = 1.0f,
    val starReductionBlur: Float = 0f,
    val astroDenoise: AstroDenoiseParams = AstroDenoiseParams(),
    val isRaw: Boolean = false,
    val cameraWhiteBalance: WhiteBalanceParams = WhiteBalanceParams()
)
