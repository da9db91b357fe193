/*
 * Final history stage. It copies the request's currentParams into newLastCommitted without
 * checking shouldPush or pushed, so the mirror happens whether or not a push occurred.
 */
package app.elvabex.shared.pipeline.history

import app.elvabex.shared.pipeline.api.Invariant
import app.elvabex.shared.pipeline.api.PipelineContext
import app.elvabex.shared.pipeline.api.StageContract

/**
 * Stage 4 of the history pipeline. Mirrors currentParams into newLastCommitted.
 *
 * Invariant: newLastCommitted == currentParams, checked as a post-condition.
 */
internal object MirrorStage : StageContract<HistoryCommitState, HistoryCommitState> {

    override val id: String = "history.mirror"

    override val postconditions: List<Invariant<HistoryCommitState>> = listOf(
        Invariant(
            "newLastCommitted MUST equal currentParams (架构保证的历史基准镜像)",
            ::mirrorsCurrentParams,
        ),
    )

    /**
     * Compares with ==, so equal values pass and not only the same instance. It holds for any
     * state that execute returns.
     */
    private fun mirrorsCurrentParams(state: HistoryCommitState): Boolean =
        state.newLastCommitted == state.request.currentParams

    override suspend fun execute(context: PipelineContext, state: HistoryCommitState): HistoryCommitState =
        state.copy(newLastCommitted = state.request.currentParams)
}
