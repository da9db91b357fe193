/*
 * Flags whether the histogram must be recomputed by testing the changed slices already in the edit
 * state against a fixed trigger set, so it needs an earlier stage such as ParamDiffStage to fill
 * changedSlices.
 */
package app.elvabex.shared.pipeline.edit

import app.elvabex.shared.pipeline.api.ParamSlice
import app.elvabex.shared.pipeline.api.PipelineContext
import app.elvabex.shared.pipeline.api.StageContract

/**
 * Decides whether the histogram must recompute.
 *
 * This stage only flags invalidation via [EditPipelineState.histogramInvalidated].
 */
object HistogramStage : StageContract<EditPipelineState, EditPipelineState> {
    override val id: String = "edit.histogram"

    override suspend fun execute(
        context: PipelineContext,
        input: EditPipelineState
    ): EditPipelineState {
        // An empty changedSlices set yields false, and the copy replaces any earlier flag.
        val touchesLuma = input.changedSlices.any { it in HISTOGRAM_TRIGGERS }
        return input.copy(histogramInvalidated = touchesLuma)
    }

    val HISTOGRAM_TRIGGERS: Set<ParamSlice> = setOf(
        ParamSlice.LIGHT,
        ParamSlice.CURVES,
        ParamSlice.WB,
        ParamSlice.COLOR,
        ParamSlice.COLOR_MIX,
        ParamSlice.COLOR_GRADING,
        ParamSlice.SPLIT_TONE,
        ParamSlice.EFFECTS
    )
}
