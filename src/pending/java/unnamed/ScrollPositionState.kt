/*
 * Keeps an integer scroll position in the range 0 to maxIndex and exposes it as a scroll
 * controller. Scroll calls, raw deltas and the in-progress query all go to scrollEngine, whose
 * lambda moves index in whole steps and keeps the leftover fraction in pendingDelta. The backward
 * and forward flags are derived from index and maxIndex.
 */
package unnamed

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver

/**
 * Scroll state holding a position bounded by [maxIndex]; scroll deltas
 * are dispatched through [scrollEngine].
 *
 * @param initialIndex the initial position
 */
class ScrollPositionState(initialIndex: Int) : ScrollController
{
    override fun isScrollInProgress() = scrollEngine.isScrollInProgress()
    override fun canScrollForward() = canScrollForwardState.value
    override suspend fun scroll(scrollPriority: ScrollPriority, block: suspend ScrollSession.() -> Unit)
    {
        scrollEngine.scroll(scrollPriority, block)
    }
    override fun canScrollBackward() = canScrollBackwardState.value
    override fun dispatchRawDelta(delta: Float): Float = scrollEngine.dispatchRawDelta(delta)

    /** Fractional part of the deltas not yet applied to [index]. */
    var pendingDelta = 0f
    val index = mutableIntStateOf(initialIndex)
    val scrollOffset = mutableIntStateOf(0)
    val lastOffset = mutableIntStateOf(0)
    val isScrolling = mutableStateOf(false)
    val interactions = InteractionRecorder()
    // Starts at Int.MAX_VALUE, so forward scrolling is effectively unclamped until a caller lowers
    // it.
    val maxIndex = mutableIntStateOf(Int.MAX_VALUE)

    /**
     * Applies scroll deltas to [index], clamped to the range 0..[maxIndex].
     */
    val scrollEngine = ScrollEngine()
    { delta ->
        val carried = pendingDelta
        // Adds the carried fraction, clamps, and returns consumed minus carried, so the caller
        // sees only the part of its own delta that was used. For example, index 5, pending 0.3 and
        // delta 1.4 give target 6.7, index 6, pending 0.7 and a return of 1.4. At index equal to
        // maxIndex with nothing pending, a delta of 2 returns 0.
        val target = index.intValue + delta + carried
        val clamped = target.coerceIn(0f, maxIndex.intValue.toFloat())
        val consumed = clamped - index.intValue
        val whole = consumed.toInt()
        index.intValue += whole
        pendingDelta = consumed - whole
        consumed - carried
    }

    val canScrollBackwardState = derivedStateOf {
        index.intValue > 0
    }

    val canScrollForwardState = derivedStateOf {
        index.intValue < maxIndex.intValue
    }

    companion object
    {
        // Only index is saved, so a restored state starts with no pending fraction and with
        // maxIndex back at Int.MAX_VALUE.
        val stateSaver: Saver<ScrollPositionState, *> = Saver(
            save = { it.index.intValue },
            restore = { ScrollPositionState(it) }
        )
    }

}
