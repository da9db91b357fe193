package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** StateFlowImpl.updateState(expected, new): a null expected value sets the value unconditionally. */
fun MutableStateFlow<Any?>.updateState(expected: Any?, new: Any?): Boolean =
    if (expected == null) { value = new; true } else compareAndSet(expected, new)
