package app.elvabex.shared.pipeline.edit

import app.elvabex.shared.domain.model.EditParameters
import app.elvabex.shared.domain.port.ProcessorContract

/** Input to the edit pipeline. */
data class EditPipelineInput(
    val params: EditParameters,
    /** The parameters applied before this edit, if any. */
    val oldParams: EditParameters?,
    /** The processor chain for this edit. */
    val processors: List<ProcessorContract>
)
