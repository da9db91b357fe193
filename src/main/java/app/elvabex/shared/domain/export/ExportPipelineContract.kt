package app.elvabex.shared.domain.export

import app.elvabex.shared.domain.model.CropParams
import app.elvabex.shared.domain.model.EffectsParams
import kotlin.math.abs

/**
 * Shared export routing contract.
 */
object ExportPipelineContract {

    /**
     * Fixed pixel limits for export routing; tiling compares with strict greater-than, so exactly
     * 4096 wide or 4,000,000 pixels does not tile.
     */
    const val MAX_SAFE_RENDER_DIM: Int = 1500
    const val TILING_DIMENSION_THRESHOLD: Int = 4096
    const val TILING_SOURCE_PIXEL_THRESHOLD: Long = 4000000L

    /** Flag bit that requests astro denoise. */
    const val ASTRO_DENOISE_BIT: Int = 0x10

    /**
     * Float tolerance so values a hair off 0, 1 or 100 still count as untouched.
     */
    private const val EPSILON = 0.001f

    /**
     * Basic geometry edits (90° rotation, flips, crop).
     * Advanced geometry (rotation/tilt/transform) is not part of this predicate.
     */
    fun needsGeometryPreprocess(params: CropParams): Boolean =
        params.rotate90 != 0 ||
            params.flipHorizontal || params.flipVertical ||
            !isFullCropRect(params)

    /** Full crop rect in [0f,1f] normalized coordinates — no cropping needed. */
    private fun isFullCropRect(params: CropParams): Boolean {
        // Any edge off its full-frame value by at least 0.001 counts as a crop.
        val r = params.cropRect
        return abs(r.left) < EPSILON &&
            abs(r.top) < EPSILON &&
            abs(r.right - 1f) < EPSILON &&
            abs(r.bottom - 1f) < EPSILON
    }

    /**
     * Advanced geometry edits (rotation, tilt, transform).
     */
    fun hasAdvancedGeometry(params: CropParams): Boolean =
        abs(params.rotation) > EPSILON ||
            abs(params.verticalTilt) > EPSILON ||
            abs(params.horizontalTilt) > EPSILON ||
            abs(params.transformRotate) > EPSILON ||
            abs(params.transformAspect) > EPSILON ||
            abs(params.transformScale - 100f) > EPSILON ||
            abs(params.transformXOffset) > EPSILON ||
            abs(params.transformYOffset) > EPSILON

    /** Any active Native-backed effect preprocess. */
    fun needsNativePreprocess(params: EffectsParams): Boolean =
        params.sharpen > EPSILON ||
            params.luminanceNR > EPSILON ||
            params.colorNR > EPSILON

    /** Whether the flags request astro denoise. */
    fun needsAstroDenoisePreprocess(flags: Int): Boolean =
        (flags and ASTRO_DENOISE_BIT) != 0

    /** Tiling is used for large dimensions or large source pixel counts. */
    fun shouldUseTiling(width: Int, height: Int, sourcePixels: Long): Boolean =
        width > TILING_DIMENSION_THRESHOLD ||
            height > TILING_DIMENSION_THRESHOLD ||
            sourcePixels > TILING_SOURCE_PIXEL_THRESHOLD

    /** Effect params with Native-backed fields cleared after preprocess. */
    fun zeroNativePreprocessParams(params: EffectsParams): EffectsParams =
        params.copy(
            sharpen = 0f,
            luminanceNR = 0f,
            colorNR = 0f,
        )
}
