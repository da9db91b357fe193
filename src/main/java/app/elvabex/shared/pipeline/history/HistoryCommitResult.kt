package app.elvabex.shared.pipeline.history

/** Final result. */
data class HistoryCommitResult(
    val stored: Boolean,
    val newLastCommitted: Any?,
)
