package app.elvabex.shared.pipeline.edit

import app.elvabex.shared.pipeline.api.PipelineContext

/** Minimal context for the edit pipeline. */
data class EditPipelineContextImpl(
    override val debugLabel: String = "edit"
) : PipelineContext
