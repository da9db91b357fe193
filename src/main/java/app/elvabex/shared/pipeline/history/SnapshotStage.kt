/*
 * Sets the history snapshot, the value StoreStage pushes: the request's last committed parameters
 * when shouldPush is true, or null when it is false.
 */
package app.elvabex.shared.pipeline.history

import app.elvabex.shared.pipeline.api.Invariant
import app.elvabex.shared.pipeline.api.PipelineContext
import app.elvabex.shared.pipeline.api.StageContract

object SnapshotStage : StageContract<HistoryCommitState, HistoryCommitState> {
    override val id: String = "history.snapshot"
    override val postconditions: List<Invariant<HistoryCommitState>> = listOf(
        Invariant("snapshot != null iff shouldPush") { it.snapshot != null == it.shouldPush },
    )

    /**
     * This if/else alone is what satisfies the postcondition above.
     */
    override suspend fun execute(context: PipelineContext, state: HistoryCommitState): HistoryCommitState =
        state.copy(snapshot = if (state.shouldPush) state.request.lastCommittedParams else null)
}
