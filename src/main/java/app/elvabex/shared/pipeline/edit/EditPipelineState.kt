package app.elvabex.shared.pipeline.edit

import app.elvabex.shared.domain.port.ProcessorContract
import app.elvabex.shared.pipeline.api.ParamSlice

/** State threaded through the edit pipeline. */
data class EditPipelineState(
    val input: EditPipelineInput,
    val changedSlices: Set<ParamSlice> = emptySet(),
    val executedProcessors: List<ProcessorContract> = emptyList(),
    val histogramInvalidated: Boolean = false
)
