/*
 * Pushes the snapshot onto the request's history only when shouldPush is true, and records in
 * pushed whether that push happened.
 */
package app.elvabex.shared.pipeline.history

import app.elvabex.shared.pipeline.api.Invariant
import app.elvabex.shared.pipeline.api.PipelineContext
import app.elvabex.shared.pipeline.api.StageContract

object StoreStage : StageContract<HistoryCommitState, HistoryCommitState> {
    override val id: String = "history.store"
    override val postconditions: List<Invariant<HistoryCommitState>> = listOf(
        Invariant("pushed iff shouldPush") { it.pushed == it.shouldPush },
    )

    override suspend fun execute(context: PipelineContext, state: HistoryCommitState): HistoryCommitState {
        // When shouldPush is false nothing is pushed, so pushed ends false and the postcondition
        // still holds.
        if (state.shouldPush) state.request.push(state.snapshot)
        return state.copy(pushed = state.shouldPush)
    }
}
