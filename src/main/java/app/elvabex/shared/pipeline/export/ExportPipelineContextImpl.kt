/*
 * A pipeline context that carries only a debug label, defaulting to "export".
 */
package app.elvabex.shared.pipeline.export

import app.elvabex.shared.pipeline.api.PipelineContext

data class ExportPipelineContextImpl(
    override val debugLabel: String = "export"
) : PipelineContext
