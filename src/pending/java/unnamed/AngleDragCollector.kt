/*
 * Turns a pointer drag into a direction angle and a distance-based progress value, both measured
 * from startOffset and reported through the callback held in angleState. collect waits for the
 * first down, reports once for that position, then lets ProcessingRunner.trackDrag feed later
 * moves to an AngleUpdateHandler built from the same offset, radius and state. After tracking
 * returns, the current onEnd callback runs if one is set.
 */
package unnamed

import androidx.compose.runtime.State

class AngleDragCollector(
        val startOffset: Long,
        val radius: Float,
        val angleState: State<BiCallback>,
        val onEnd: State<ActionCallback?>,
) {

    suspend fun collect(scope: TimeoutPointerScope) {
        val first = PointerGestures.awaitDown(scope)
        // The down position is reported before tracking starts, so a press that never moves still
        // yields one angle and progress.
        dispatchAngle(startOffset, radius, angleState, first.position)
        ProcessingRunner.trackDrag(
                scope,
                first.id,
                AngleUpdateHandler(startOffset, radius, angleState),
        )
        // onEnd is read only after the drag ends, so the latest callback stored in the State is
        // used; a null value skips it.
        onEnd.value?.invoke()
    }

    companion object {
        fun dispatchAngle(
                startOffset: Long,
                maxRadius: Float,
                angleState: State<*>,
                position: Long,
        ) {
            // Offsets are two floats packed into a Long: x in the high bits, y in the low bits
            val dx = Float.fromBits((position shr 32).toInt()) - Float.fromBits((startOffset shr 32).toInt())
            val dy = Float.fromBits((position and 0xffffffffL).toInt()) -
                    Float.fromBits((startOffset and 0xffffffffL).toInt())
            // atan2 gives -180..180 degrees. With y growing downward, dx=0, dy=10 gives 90 and
            // dx=0, dy=-10 gives -90, which the next line turns into 270.
            val angle = Math.toDegrees(Math.atan2(dy.toDouble(), dx.toDouble())).toFloat()
            val normalized = if (angle < 0f) angle + 360f else angle
            val distance = Math.sqrt((dy * dy + dx * dx).toDouble()).toFloat()
            // Progress is the distance as a share of maxRadius, clamped and scaled to 0..100:
            // distance 50 with radius 200 gives 25, and anything at or beyond the radius gives
            // 100.
            val progress = MathKt.clamp(distance / maxRadius, 0.0f, 1.0f) * 100f
            val callback = angleState.value as BiCallback
            callback.invoke(normalized, progress)
        }
    }
}
