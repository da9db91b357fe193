/*
 * Keeps drag state in two Compose observable flags, active and pending, next to plain tracking
 * fields. Only setActive writes the flags. Turning off an active drag sets pending, and turning a
 * drag on clears it. Calling setActive(false) while inactive leaves pending unchanged.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf

class DragState {

    private val active = mutableStateOf(false)
    private val pending = mutableStateOf(false)
    val isPending: Boolean
        get() = pending.value
    val isActive: Boolean
        get() = active.value

    fun setActive(value: Boolean) {
        if (active.value && !value) {
            pending.value = true
        } else if (value) {
            pending.value = false
        }
        active.value = value
    }

    internal val velocityTracker = LazyItemPlacer(1)
    /**
     * Read once at construction, so it marks when this state was created.
     */
    internal val startTime: Long = MonotonicClock.elapsedNanos()
    internal var size: Long = 0L
    internal var position: Long = PositionDefaults.Unspecified
    internal var offset: Long = OffsetDefaults.Initial
    internal var scale: Float = 1f
    internal var targetScale: Float = 1f
    internal var pendingItem: PendingItem? = null
}
