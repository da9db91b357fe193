package app.elvabex.shared.pipeline.export

/**
 * Pipeline state passed between export stages.
 *
 * Stages read phase flags and derived facts from this state and return an
 * updated copy.
 *
 * @param input immutable inputs for this export invocation
 * @param decodePathRaw true when decoding takes the RAW path
 * @param needsPrecisionLift true when F16 symmetry red line applies (non-RAW sRGB)
 * @param needsRestorationZero restoration zero gate result
 * @param needsNativePreprocess native NR + sharpen preprocessing needed
 * @param needsAstroDenoisePreprocess astro denoise preprocessing needed
 * @param needsGeometryPreprocess canonical geometry preprocessing needed
 * @param hasAdvancedGeometry advanced geometry pre-pass needed
 * @param needsDehazeStatsPrecompute dehaze stats precompute needed
 * @param useTiling whether tiled rendering is required
 * @param encodePlan resolved encode plan
 */
data class ExportPipelineState(
    val input: ExportPipelineInput,
    val decodePathRaw: Boolean = false,
    val needsPrecisionLift: Boolean = false,
    val needsRestorationZero: Boolean = false,
    val needsNativePreprocess: Boolean = false,
    val needsAstroDenoisePreprocess: Boolean = false,
    val needsGeometryPreprocess: Boolean = false,
    val hasAdvancedGeometry: Boolean = false,
    val needsDehazeStatsPrecompute: Boolean = false,
    val useTiling: Boolean = false,
    val encodePlan: EncodePlan? = null,
)
