package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Case 0 runs the source's transform for a single [value]; case 1 collects the source flow and
 * hands every value to a [SwitchingCollector].
 */
class FlowCollectCoroutine2(
    private val caseIndex: Int,
    private val source: ChannelSource,
    private val collector: FlowCollector<Any?>,
    private val value: Any? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                // The transform is read when the case runs, not when this object is built.
                val transform = source.transform
                val currentValue = value
                transform.invoke(collector, currentValue)
            }

            else -> {
                // A new holder for each collection, so collections never share switching state.
                val holder = SwitchingHolder(0)
                source.flow.collect(
                    SwitchingCollector(holder, scope, source, collector, 0),
                )
            }
        }
    }
}
