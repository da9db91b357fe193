/*
 * Tracks a back gesture over a navigation back stack. Dragging, progress and index are held in
 * Compose state, and the transition source starts from the entry ListJoiner.first gives for the
 * stack items. onStart records the gesture data, and onRestart first selects the top two entries.
 * release selects them too if no drag is in progress. It then calls setSelected with false on the
 * remembered entry and restores the defaults, which reset also does without touching the host.
 */
package unnamed

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

internal class PairSwipeState(
    private val host: SwipeHost
) : SwipeStateBase(
    transitionSource = run {
        val current = ListJoiner.first(host.state().backStack.items.value) as NavBackStackEntry?
        PairSwipeSource(current)
    },
    canGoBack = true
) {

    val dragging = mutableStateOf(false)
    val progress = mutableFloatStateOf(0f)
    // Starts at 2, the value that both reset and release restore.
    val index = mutableIntStateOf(2)
    var selected: NavBackStackEntry? = null

    override fun reset() {
        dragging.value = false
        progress.floatValue = 0f
        index.intValue = 2
        selected = null
    }

    override fun release() {
        if (!dragging.value) {
            selectLastTwo()
        }
        val current = selected
        if (current != null) {
            host.setSelected(current, false)
        }
        dragging.value = false
        progress.floatValue = 0f
        index.intValue = 2
        selected = null
    }

    override fun onStart(n: BackEventData) {
        dragging.value = true
        progress.floatValue = n.progress
        index.intValue = n.index
    }

    override fun onRestart(n: BackEventData) {
        selectLastTwo()
        dragging.value = true
        progress.floatValue = n.progress
        index.intValue = n.index
    }

    private fun selectLastTwo() {
        val items = host.state().backStack.items.value
        // With fewer than two entries, nothing is selected and selected keeps its old value, so
        // release may skip setSelected.
        if (items.size < 2) return
        val last = ListJoiner.last(items)
        val secondLast = items[items.size - 2]
        // The last entry is selected before the second last, and only the last is remembered for
        // release.
        host.select(last)
        host.select(secondLast)
        selected = last
    }
}
