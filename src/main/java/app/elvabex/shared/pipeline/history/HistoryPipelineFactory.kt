package app.elvabex.shared.pipeline.history

import app.elvabex.shared.pipeline.api.Pipeline
import app.elvabex.shared.pipeline.internal.PipelineBuilder
import kotlinx.coroutines.runBlocking

/**
 * Factory wiring the four history-commit stages into a [Pipeline].
 */
object HistoryPipelineFactory {

    /** Builds the canonical history-commit pipeline. */
    fun createDefault(): Pipeline<HistoryCommitState, HistoryCommitState> =
        PipelineBuilder<HistoryCommitState, HistoryCommitState>("history")
            .then(CommitGuardStage)
            .then(SnapshotStage)
            .then(StoreStage)
            .then(MirrorStage)
            .build()

    /**
     * Convenience: synchronously runs the default pipeline for a request and
     * returns its result.
     */
    fun commitBlocking(request: HistoryCommitRequest): HistoryCommitResult = runBlocking {
        // A new pipeline and context are built on every call. runBlocking holds the calling thread
        // until all four stages finish.
        val pipeline = createDefault()
        val ctx = HistoryPipelineContextImpl(debugLabel = "history-blocking")
        val initial = HistoryCommitState(request = request)
        val result = pipeline.run(ctx, initial)
        resultOf(result)
    }

    /**
     * stored comes from pushed, not shouldPush, so it reports what the store stage actually did.
     */
    fun resultOf(state: HistoryCommitState): HistoryCommitResult =
        HistoryCommitResult(stored = state.pushed, newLastCommitted = state.newLastCommitted)
}
