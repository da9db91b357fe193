/*
 * Holds a slider's value as Compose state and turns pixel drag deltas into values inside range.
 * onDragDelta adds each delta to the thumb offset, keeps half the track size clear at each end of
 * the measured width or height, snaps through SliderMath.snap and maps the result linearly onto
 * range. The new value goes to onValueChange when one is set, otherwise to setRawValue. While
 * width, height and track sizes are still 0, both pixel bounds are 0 and every delta maps to
 * range.start.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class SliderPositionState(
    initialValue: Float,
    val range: ValueRange,
) : DragState2 {
    val valueState = mutableFloatStateOf(value = initialValue)
    val enabled = true
    val steps = FloatArray(size = 0)
    var onValueChange: BlurParamsCallback? = null
    var dragging: Boolean = false
    val widthState = mutableIntStateOf(value = 0)
    val heightState = mutableIntStateOf(value = 0)
    val trackWidth = mutableIntStateOf(value = 0)
    val trackHeight = mutableIntStateOf(value = 0)
    val orientation = SliderOrientation.Horizontal
    val interactionState: MutableState<Boolean> =
        mutableStateOf(value = false)
    val dragCallback = DragCallback(this, 29)
    /**
     * Both lerp ends are 0, so the offset starts at 0; the fraction term stays within 0..1 and
     * gives 0 for an empty range.
     */
    val offsetState = mutableFloatStateOf(
        value = lerp(
            0.0f,
            0.0f,
            (if (range.endInclusive - range.start == 0.0f) 0.0f
            else (initialValue - range.start) / (range.endInclusive - range.start)).coerceIn(
                0.0f,
                1.0f
            )
        )
    )
    val pendingDelta = mutableFloatStateOf(value = 0.0f)
    val gestureHandler = GestureHandler(this, 1)
    val dragMutex = DragMutex()

    override suspend fun drag(block: ContextBlock) {
        CoroutineBuildersKt.withGesture(DragBlockLambda(this, block, null, 6))
    }

    fun onDragDelta(delta: Float) {
        val max: Float
        val min: Float
        if (orientation == SliderOrientation.Vertical) {
            // Example: width 300 and track width 20 give max 290 and min 10; if snap returns 150,
            // the fraction is (150 - 10) / 280 = 0.5, the middle of range.
            max = Math.max(
                heightState.intValue.toFloat() - (trackHeight.intValue / 2.0f),
                0.0f
            )
            min = Math.min(trackHeight.intValue / 2.0f, max)
        } else {
            max = Math.max(widthState.intValue.toFloat() - (trackWidth.intValue / 2.0f), 0.0f)
            min = Math.min(trackWidth.intValue / 2.0f, max)
        }
        val movedOffset = offsetState.floatValue + delta
        // pendingDelta is added once and then cleared, so a queued delta is applied exactly once.
        offsetState.floatValue = pendingDelta.floatValue + movedOffset
        pendingDelta.floatValue = 0.0f
        val snappedPx = SliderMath.snap(
            valuePx = offsetState.floatValue,
            steps = steps,
            minPx = min,
            maxPx = max
        )
        val span = max - min
        val newValue = lerp(
            range.start,
            range.endInclusive,
            (if (span == 0.0f) 0.0f else (snappedPx - min) / span).coerceIn(0.0f, 1.0f)
        )
        // Drags that stay within one snapped position produce the same value and trigger no
        // update.
        if (newValue != valueState.floatValue) {
            val callback = onValueChange
            if (callback != null) {
                callback(newValue)
            } else {
                setRawValue(newValue)
            }
        }
    }

    /**
     * The value is clamped to range and then snapped in value units, not pixels.
     */
    fun setRawValue(value: Float) {
        val adjustedValue = if (enabled) {
            SliderMath.snap(
                valuePx = value.coerceIn(range.start, range.endInclusive),
                steps = steps,
                minPx = range.start,
                maxPx = range.endInclusive
            )
        } else {
            value
        }
        valueState.floatValue = adjustedValue
    }

    /**
     * Example: range 0..10 with a stored value of 12 clamps to 10 and returns 1.0.
     */
    fun getFraction(): Float {
        val clampedValue = valueState.floatValue.coerceIn(range.start, range.endInclusive)
        val span = range.endInclusive - range.start
        return ((if (span == 0.0f) 0.0f else (clampedValue - range.start) / span)).coerceIn(
            0.0f,
            1.0f
        )
    }
}
