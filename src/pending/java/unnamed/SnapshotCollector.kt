/*
 * Collects a snapshot flow of snapshotState in the calling scope, passing every value to one
 * SnapshotValueCollector that shares a counter starting at zero and the given collector.
 */
package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

class SnapshotCollector(
    private val snapshotState: () -> Any?,
    private val collector: suspend (CoroutineScope) -> Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val scope = p1
        val counter = IntCounter(0)
        val flow = snapshotFlow(snapshotState)
        flow.collect(SnapshotValueCollector(counter, scope, collector, kind))
    }
}
