/*
 * Suspend helpers for seekable transitions. They seek to the second-to-last target, settle on a
 * target by seeking or by snapping under the seek state's mutex, animate a held value, and run a
 * per-frame step while the scope stays active.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun animateLastItem(seekState: TransitionSeekState, fraction: Float, state: State<List<TransitionTarget>>) {
    val entries = state.value
    // With fewer than two entries there is no previous target, so nothing is seeked.
    if (entries.size > 1) {
        val previous = entries[entries.size - 2]
        seekState.seekTo(fraction, previous)
    }
}

internal suspend fun settleAnimation(seekState: TransitionSeekState, fraction: Float, target: TransitionTarget) {
    if (fraction > 0.0f) {
        seekState.seekTo(fraction, seekState.targetState.value)
    }
    // Exactly zero snaps; a positive fraction seeks toward the current target; a negative one does
    // nothing.
    if (fraction == 0.0f) {
        val transition = seekState.transition
        // Only snap when a transition exists and it is not already settled on the target
        if (transition != null && !(seekState.currentState.value == target && seekState.targetState.value == target)) {
            MutexSupport.mutate(seekState.mutex, SnapToBlock(seekState, target, transition, null, 1))
        }
    }
}

internal suspend fun animateWithListener(holder: AnimatableHolder, fraction: Float, target: AnimSpec) {
    val animatable = holder.animatable as AnimatedValue
    animatable.animateTo(fraction, target)
}

internal suspend fun runFrames(scope: CoroutineScope, transition: TransitionModel) {
    // The duration scale is read once, so every frame step in this loop uses the same scale.
    val scale = AnimationScale.durationScale(scope.coroutineContext)
    while (scope.isActive) {
        val step = FrameStep(transition, scale)
        // Each pass suspends until the next frame, so the loop runs one step per frame until
        // cancelled.
        withFrameNanos(step)
    }
}
