/*
 * Implementers must supply id and execute. The capability and invariant members can be overridden
 * to add checks, and otherwise impose none.
 */
package app.elvabex.shared.pipeline.api

/**
 * A typed stage with invariants checked before and after execute; all defaults are empty.
 */
interface StageContract<IN, OUT> {
    val forbiddenCapabilities: Set<Capability>
        get() = emptySet()

    val id: String

    val preconditions: List<Invariant<IN>>
        get() = emptyList()

    val postconditions: List<Invariant<OUT>>
        get() = emptyList()

    suspend fun execute(context: PipelineContext, input: IN): OUT
}
