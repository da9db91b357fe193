package app.elvabex.shared.pipeline.api

/** Default [PipelineContext] implementation. */
data class DefaultPipelineContext(
    override val debugLabel: String = ""
) : PipelineContext
