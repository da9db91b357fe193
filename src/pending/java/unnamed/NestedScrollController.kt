/*
 * Drives a ScrollableState along one axis while sharing each delta and fling with the
 * NestedScrollDispatcher held in scrollNode. scroll() opens a session on the state and stores its
 * ScrollScope for consume() to use. In consume(), the parent pre-scrolls, this state scrolls the
 * on-axis remainder, the owner is notified, and the parent post-scrolls what is left. Flings enter
 * at processNestedFlingPreStart, pass through the OverscrollEffect held in flingBehavior when
 * there is one, and reach performFling, which runs the FlingBehavior held in overscrollEffect.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.NoOpScrollScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs
import kotlin.math.atan2

class NestedScrollController(
    var scrollableState: ScrollableState,
    var flingBehavior: OverscrollEffect?,
    var overscrollEffect: FlingBehavior,
    var orientation: Orientation,
    var reverseDirection: Boolean,
    var scrollNode: NestedScrollDispatcher,
    val nestedScrollDispatcher: ModifierNode,
    val scrollerHost: ScrollerHost,
) {
    /**
     * This is the source that flingAction passes to consume; it starts as UserInput.
     */
    var latestScrollSource: NestedScrollSource = NestedScrollSource.UserInput

    /**
     * Holds the scope of the latest scroll() session; before the first session it is
     * NoOpScrollScope.
     */
    var scrollScope: ScrollScope = NoOpScrollScope

    val scrollAction = NestedScrollScopeImpl(this)
    val flingAction: (Offset) -> Offset = { delta -> scrollScope.consume(delta, latestScrollSource) }

    var isAnimating = false

    /**
     * With reverseDirection set, 5f becomes -5f. Applying the negation before scrollBy and again
     * after it restores the gesture's sign.
     */
    fun Float.negateIfNeeded(): Float = if (reverseDirection) this * -1f else this

    fun Offset.negateIfNeeded(): Offset = if (reverseDirection) this * -1f else this

    fun canScroll(): Boolean {
        val state = scrollableState
        // An overscroll that is still in progress counts here, so a fling can reach the overscroll
        // effect even when the state cannot scroll either way.
        return state.canScrollForward || state.canScrollBackward || flingBehavior?.isInProgress == true
    }

    suspend fun processNestedFlingPreStart(velocity: Velocity, isMouseWheel: Boolean) {
        // Mouse-wheel flings are dropped entirely when overscrollEffect is a DefaultFlingBehavior.
        if (isMouseWheel && overscrollEffect is DefaultFlingBehavior) return
        // For a vertical controller, a velocity of (300, 800) becomes (0, 800).
        val available = if (orientation == Orientation.Horizontal) velocity.copy(y = 0f) else velocity.copy(x = 0f)
        val runFling: suspend (Velocity) -> Velocity = { flingVelocity -> performFling(flingVelocity) }
        val overscroll = flingBehavior
        if (overscroll != null && canScroll()) {
            overscroll.applyToFling(available, runFling)
        } else {
            runFling(available)
        }
    }

    fun Offset.toFloat(): Float {
        return if (orientation == Orientation.Horizontal) x else y
    }

    fun Float.toOffset(): Offset {
        if (this == 0f) return Offset.Zero
        return if (orientation == Orientation.Horizontal) {
            Offset(this, 0f)
        } else {
            Offset(0f, this)
        }
    }

    suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend NestedScrollScopeImpl.() -> Unit,
    ) {
        scrollableState.scroll(scrollPriority) {
            // The scope is stored before block runs, so flingAction and NestedScrollScopeImpl
            // consume through this session.
            scrollScope = this
            block(scrollAction)
        }
    }

    // Keeps the component of the dominant axis (split at 45 degrees) if it matches the orientation, otherwise 0
    fun Offset.maxWithOrNullAtLeast(): Float {
        val angle = atan2(abs(y), abs(x))
        val limit = 0.7853981633974483
        return if (angle >= limit) {
            if (orientation == Orientation.Vertical) y else 0.0f
        } else {
            if (orientation == Orientation.Horizontal) x else 0.0f
        }
    }

    suspend fun performFling(velocity: Velocity): Velocity {
        var result = velocity
        isAnimating = true
        try {
            scroll(MutatePriority.Default) {
                val available = if (orientation == Orientation.Horizontal) velocity.x else velocity.y
                // The fling runs in the state's sign convention, so the leftover velocity is
                // negated back before it is placed on the controller's axis.
                val left = with(overscrollEffect) { scrollScope.performFling(available.negateIfNeeded()) }.negateIfNeeded()
                result = if (orientation == Orientation.Horizontal) Velocity(left, 0f) else Velocity(0f, left)
            }
        } finally {
            // Reset in finally, so isAnimating clears even when the fling is cancelled or throws.
            isAnimating = false
        }
        return result
    }

    fun ScrollScope.consume(delta: Offset, source: NestedScrollSource): Offset {
        val preConsumed = scrollNode.dispatchPreScroll(delta, source)
        val remaining = delta - preConsumed
        val singleAxis = if (orientation == Orientation.Horizontal) remaining.copy(y = 0f) else remaining.copy(x = 0f)
        val consumed = scrollBy(singleAxis.negateIfNeeded().toFloat()).toOffset().negateIfNeeded()
        // requireOwner needs an attached node, so a detached node skips the scroll-changed
        // notification.
        if (nestedScrollDispatcher.isAttached) {
            nestedScrollDispatcher.requireOwner().dispatchOnScrollChanged(consumed)
        }
        // Vertical example: delta (4, 10), the parent pre-consumes (0, 3), and scrollBy takes 5 of
        // the remaining 7. That leaves nodeRemaining at (4, 2), so the off-axis 4 is also offered
        // to the parent.
        val nodeRemaining = remaining - consumed
        val postConsumed = scrollNode.dispatchPostScroll(consumed, nodeRemaining, source)
        return preConsumed + consumed + postConsumed
    }
}
