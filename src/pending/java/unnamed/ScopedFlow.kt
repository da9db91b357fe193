/*
 * Collects an upstream flow using one of three strategies chosen by mode. Mode 0 runs block first
 * and then collects upstream. Mode 1 collects through a FlowFilter with a fresh flag. Any other
 * mode collects through a ChainedFlowAbort that can end collection early. The secondary
 * constructor selects mode 0.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

internal class ScopedFlow<T>(
    private val upstream: Flow<T>,
    private val block: suspend (Any?) -> Any?,
    private val mode: Int
) : Flow<T> {

    constructor(block: suspend (Any?) -> Any?, upstream: Flow<T>) : this(upstream, block, 0)

    override suspend fun collect(collector: FlowCollector<T>) {
        when (mode) {
            0 -> {
                // The block runs against a wrapped collector before upstream is collected directly.
                val safeCollector = SafeFlowCollector(collector, coroutineContext)
                try {
                    block(safeCollector)
                } finally {
                    // Runs even if block throws, in which case the exception propagates and
                    // upstream is never collected.
                    safeCollector.releaseIntercepted()
                }
                upstream.collect(collector)
            }

            1 -> {
                // A new flag is created on each collect call, so repeated collections do not share
                // filter state.
                val token = FilterFlag()
                upstream.collect(FlowFilter(token, collector, block, 1))
            }

            else -> {
                val abort = ChainedFlowAbort(0, block, collector)
                try {
                    upstream.collect(abort)
                } catch (ex: AbortFlowException) {
                    // Only an abort raised by this collector ends the collection quietly.
                    if (ex.owner !== abort) throw ex
                    // Even after a quiet abort, a cancelled coroutine still throws
                    // CancellationException here.
                    coroutineContext.ensureActive()
                }
            }
        }
    }
}
