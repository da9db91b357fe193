package app.elvabex.shared.pipeline.export

/**
 * Resolved export plan.
 */
data class ExportPlan(
    val decodePathRaw: Boolean,
    val needsPrecisionLift: Boolean,
    val needsRestorationZero: Boolean,
    val needsNativePreprocess: Boolean,
    val needsAstroDenoisePreprocess: Boolean,
    val needsGeometryPreprocess: Boolean,
    val hasAdvancedGeometry: Boolean,
    val needsDehazeStatsPrecompute: Boolean,
    val useTiling: Boolean,
    val encode: EncodePlan,
)
