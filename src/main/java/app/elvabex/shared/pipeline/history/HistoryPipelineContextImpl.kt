/*
 * Minimal PipelineContext for history runs, carrying only a debug label.
 */
package app.elvabex.shared.pipeline.history

import app.elvabex.shared.pipeline.api.PipelineContext

data class HistoryPipelineContextImpl(
    override val debugLabel: String = "history",
) : PipelineContext
