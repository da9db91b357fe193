/*
 * A single-method interface, so a plain lambda can be passed wherever a PushCallback is expected.
 */
package app.elvabex.shared.pipeline.history

/**
 * Stores one history snapshot; the caller of the history pipeline supplies it (StoreStage calls it
 * with the snapshot when a commit is due).
 */
fun interface PushCallback {
    operator fun invoke(snapshot: Any?)
}
