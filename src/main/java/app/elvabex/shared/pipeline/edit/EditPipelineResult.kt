package app.elvabex.shared.pipeline.edit

import app.elvabex.shared.domain.port.ProcessorContract
import app.elvabex.shared.pipeline.api.ParamSlice

/** Output of the edit pipeline. */
data class EditPipelineResult(
    /** Slices that changed. */
    val changedSlices: Set<ParamSlice>,
    /** The processors that were executed, in order. */
    val executedProcessors: List<ProcessorContract>,
    /** Whether the histogram must be recomputed. */
    val histogramInvalidated: Boolean
)
