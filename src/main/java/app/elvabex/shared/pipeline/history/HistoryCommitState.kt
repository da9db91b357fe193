package app.elvabex.shared.pipeline.history

/** Per-run state bag. Updated by stages via copy(). */
data class HistoryCommitState(
    val request: HistoryCommitRequest,
    val shouldPush: Boolean = false,
    val snapshot: Any? = null,
    val pushed: Boolean = false,
    val newLastCommitted: Any? = null,
)
