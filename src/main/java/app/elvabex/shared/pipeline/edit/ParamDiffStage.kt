/*
 * Fills changedSlices on the edit state by diffing the previous parameters against the new ones,
 * or, when there are none, by taking the set from ParamSliceAll. The postcondition fails the run
 * only when both parameter sets are present and equal yet some slices were reported as changed.
 */
package app.elvabex.shared.pipeline.edit

import app.elvabex.shared.pipeline.api.Invariant
import app.elvabex.shared.pipeline.api.PipelineContext
import app.elvabex.shared.pipeline.api.StageContract

/**
 * Computes the set of changed [ParamSlice]s between previous and next parameters.
 */
object ParamDiffStage : StageContract<EditPipelineState, EditPipelineState> {
    override val id: String = "edit.param-diff"

    override val preconditions: List<Invariant<EditPipelineState>> = emptyList()

    override suspend fun execute(
        context: PipelineContext,
        input: EditPipelineState
    ): EditPipelineState {
        val next = input.input.params
        val prev = input.input.oldParams
        val changed = if (prev == null) ParamSliceAll.INSTANCE.all else ParamDiff.INSTANCE.diff(prev, next)
        return input.copy(changedSlices = changed)
    }

    /**
     * Pipeline.run checks this after execute and throws InvariantViolation if it fails.
     */
    override val postconditions: List<Invariant<EditPipelineState>> = listOf(
        Invariant("if params == oldParams, changedSlices must be empty") { s ->
            s.input.oldParams == null || s.input.params != s.input.oldParams ||
                s.changedSlices.isEmpty()
        }
    )
}
