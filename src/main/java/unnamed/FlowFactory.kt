/*
 * Creates a MutableStateFlow holding the given initial value, typed as Any? so it accepts any
 * value.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The first commit's factory of state flows: hands on to kotlinx.coroutines' MutableStateFlow. */
object FlowFactory {
    fun mutableFlowOf(value: Any?): MutableStateFlow<Any?> = MutableStateFlow(value)
}
