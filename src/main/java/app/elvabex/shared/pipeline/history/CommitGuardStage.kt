/*
 * Opening stage of the history commit pipeline. It sets shouldPush when the request's current
 * parameters differ from the last committed ones, comparing the untyped values with equals.
 */
package app.elvabex.shared.pipeline.history

import app.elvabex.shared.pipeline.api.Invariant
import app.elvabex.shared.pipeline.api.PipelineContext
import app.elvabex.shared.pipeline.api.StageContract

/**
 * Stage 1 of the history pipeline. Computes whether the current request represents
 * a real change worth pushing.
 */
internal object CommitGuardStage : StageContract<HistoryCommitState, HistoryCommitState> {

    override val id: String = "history.commit-guard"

    /**
     * A null currentParams fails this precondition. Without it, a null current value paired with a
     * non-null last committed value would still count as a change.
     */
    override val preconditions: List<Invariant<HistoryCommitState>> = listOf(
        Invariant("HistoryCommitRequest.currentParams must be non-null", ::hasCurrentParams),
    )

    override val postconditions: List<Invariant<HistoryCommitState>> = listOf(
        Invariant("shouldPush iff currentParams != lastCommittedParams", ::shouldPushMatchesParams),
    )

    private fun shouldPushMatchesParams(state: HistoryCommitState): Boolean {
        val changed = state.request.currentParams != state.request.lastCommittedParams
        return state.shouldPush == changed
    }

    private fun hasCurrentParams(state: HistoryCommitState): Boolean =
        state.request.currentParams != null

    /**
     * Uses Kotlin's != (equals), so two distinct but equal data objects give false. Any
     * inequality, including a null lastCommittedParams, gives true.
     */
    override suspend fun execute(context: PipelineContext, state: HistoryCommitState): HistoryCommitState =
        state.copy(
            shouldPush = state.request.currentParams != state.request.lastCommittedParams,
        )
}
