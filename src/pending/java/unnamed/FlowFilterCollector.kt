/*
 * A flow collector whose emit behaviour is chosen by kind. Kind 0 sets a produced boolean by
 * applying a state-held predicate to a transition's current and target states. Kind 1 drops values
 * while a predicate holds, then passes through everything after the first failure, remembered in a
 * shared BooleanHolder. Any other kind, such as 2 set by the first constructor, hands the value to
 * a context-switching emit. Fields are untyped and cast per kind.
 */
package unnamed

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class FlowFilterCollector : FlowCollector<Any?> {
    val kind: Int
    val scope: Any?
    val upstream: Any?
    val transform: Any?

    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) {
        // Kind 2 stores the emit context, its thread-context elements and a wrapper around the
        // downstream for the else branch.
        kind = 2
        scope = emitContext
        upstream = ContextSupport.threadContextElements(emitContext)
        transform = DownstreamEmitter(downstream, null, 11)
    }

    /**
     * The field types must match the casts for the given kind, or emit throws ClassCastException.
     */
    constructor(scope: Any?, upstream: Any?, transform: Any?, kind: Int) {
        this.kind = kind
        this.scope = scope
        this.upstream = upstream
        this.transform = transform
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val transition = upstream as TransitionModel
                (scope as ProduceStateScope<Boolean>).value =
                    if (value as Boolean) {
                        ((transform as State<*>).value as (Any?, Any?) -> Boolean)
                            .invoke(transition.transitionState.current(), transition.targetState.value)
                    } else {
                        // A false input gives false without calling the predicate.
                        false
                    }
            }
            1 -> {
                val downstream = upstream as FlowCollector<Any?>
                val matched = scope as BooleanHolder
                // Once the predicate has failed, every further value passes through
                if (matched.value) {
                    downstream.emit(value)
                    return
                }
                val predicate = transform as suspend (Any?) -> Boolean
                // Example: with predicate x < 3, inputs 1, 2, 5, 1 emit 5 then 1.
                if (!predicate(value)) {
                    matched.value = true
                    downstream.emit(value)
                }
            }
            else -> {
                // Forwards the stored context, value, context elements and downstream wrapper.
                AnalyticsManager.withContextUndispatched(scope as CoroutineContext, value, upstream, transform as DownstreamEmitter)
            }
        }
    }
}
