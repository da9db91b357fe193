package app.elvabex.shared.pipeline.api

/**
 * A pipeline is an ordered list of stages whose inputs and outputs
 * chain together. The runner enforces invariants between stages.
 *
 * The stages are typed as `StageContract<Any?, Any?>` internally so
 * variance works out.
 */
class Pipeline<IN, OUT>(
    val id: String,
    stages: List<StageContract<Any?, Any?>>
) {
    val stages: List<StageContract<Any?, Any?>>

    init {
        // An empty chain would return the input cast to OUT, so it is rejected at construction.
        require(stages.isNotEmpty()) { "Pipeline[$id] must contain at least one stage." }
        this.stages = stages
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun run(context: PipelineContext, input: IN): OUT {
        var current: Any? = input
        for (stage in stages) {
            // Preconditions see the value produced by the previous stage, or the pipeline input
            // for the first stage.
            stage.preconditions.forEach { it.assertOn(current, stage.id, "pre") }
            val next = stage.execute(context, current)
            // Postconditions are checked before the result is handed on, so a bad output fails at
            // the stage that produced it.
            stage.postconditions.forEach { it.assertOn(next, stage.id, "post") }
            current = next
        }
        // Unchecked cast: a stage chain whose last output is not OUT fails only where the caller
        // uses the result.
        return current as OUT
    }
}
