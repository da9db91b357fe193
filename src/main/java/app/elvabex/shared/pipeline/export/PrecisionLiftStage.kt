/*
 * Sets needsPrecisionLift in the export state from the input's RAW and sRGB flags. execute returns
 * a copy with only that flag changed. Taken together, the two postconditions hold the flag to
 * exactly non-RAW and sRGB.
 */
package app.elvabex.shared.pipeline.export

import app.elvabex.shared.pipeline.api.Invariant
import app.elvabex.shared.pipeline.api.PipelineContext
import app.elvabex.shared.pipeline.api.StageContract

/** Derives [ExportPlan.needsPrecisionLift] from the RAW boundary and color space red line. */
object PrecisionLiftStage : StageContract<ExportPipelineState, ExportPipelineState> {

    override val id: String = "export-precision-lift"

    override val postconditions: List<Invariant<ExportPipelineState>> = listOf(
        Invariant(
            "RAW path never needs precision lift",
        ) { output -> !output.input.isRaw || !output.needsPrecisionLift },
        Invariant(
            "non-RAW sRGB source must trigger precision lift (F16 symmetry red line)",
        ) { output -> output.input.isRaw || !output.input.isSRGB || output.needsPrecisionLift },
    )

    override suspend fun execute(
        context: PipelineContext,
        input: ExportPipelineState,
    ): ExportPipelineState {
        // Example: isRaw false with isSRGB true gives true. isRaw true gives false whatever the
        // color space, and so does a non-RAW, non-sRGB source.
        val needsLift = !input.input.isRaw && input.input.isSRGB
        return input.copy(needsPrecisionLift = needsLift)
    }
}
