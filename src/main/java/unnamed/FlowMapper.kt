/*
 * Wraps a source flow so that each collection sends every value through a PreferenceFlowMapper
 * built with this kind.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowMapper(private val source: Flow<Any?>, private val kind: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(PreferenceFlowMapper(collector, kind))
    }
}
