/*
 * Runs a suspend action on a stored value, then cancels the given scope with a drag-finished
 * signal chosen by kind.
 */
package unnamed

import androidx.compose.material3.internal.AnchoredDragFinishedSignal

internal class AnchoredDragSignalRunner(
    private val action: suspend (Any?) -> Unit,
    private val value: Any?,
    private val scope: CoroutineScope,
    private val kind: Int
) {
    suspend fun runSignal() {
        action(value)
        // Zero picks the material3 internal signal, and any other kind picks the foundation
        // gestures one.
        if (kind == 0) {
            scope.cancel(AnchoredDragFinishedSignal())
        } else {
            scope.cancel(androidx.compose.foundation.gestures.AnchoredDragFinishedSignal())
        }
    }
}
