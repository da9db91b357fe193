package app.elvabex.shared.pipeline.history

/** Inputs to the history commit pipeline, including the push callback the caller
 *  must provide. */
data class HistoryCommitRequest(
    val currentParams: Any?,
    val lastCommittedParams: Any?,
    val push: PushCallback,
)
