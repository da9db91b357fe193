/*
 * Moves an AnimationController's size to targetSize inside a coroutine, either by snapping to a
 * DpValue or by calling animateSize. The mode set at construction decides how the untyped state
 * field is read: modes 0 and 1 treat it as a MutableState holding the last AnimationValue, and
 * mode 2 treats it as a Threshold. In every mode nothing happens when the controller's size
 * already equals targetSize.
 */
package unnamed

import androidx.compose.runtime.MutableState

class AnimatedSizeUpdate(
    private val controller: AnimationController,
    private val targetSize: Float,
    private val animated: Boolean,
    private val targetValue: AnimationValue,
    private val state: Any?,
    private val mode: Int,
) {
    /**
     * This constructor always selects mode 2 and stores the threshold in the state slot.
     */
    constructor(
        controller: AnimationController,
        targetSize: Float,
        animated: Boolean,
        threshold: Threshold,
        targetValue: AnimationValue,
    ) : this(controller, targetSize, animated, targetValue, threshold, 2)

    suspend fun run() {
        when (mode) {
            0, 1 -> {
                val state = state as MutableState<AnimationValue>
                if (controller.sizeState.value.value != targetSize) {
                    if (!animated) {
                        controller.snapTo(DpValue(targetSize))
                    } else {
                        animateSize(
                            controller = controller,
                            targetSize = targetSize,
                            fromValue = state.value,
                            targetValue = targetValue,
                        )
                    }
                    // Records targetValue even after a snap, so the next animated run in mode 0 or
                    // 1 starts from it.
                    state.value = targetValue
                }
            }
            else -> {
                val threshold = state as Threshold
                if (controller.sizeState.value.value != targetSize) {
                    if (!animated) {
                        controller.snapTo(DpValue(targetSize))
                    } else {
                        // Picks the starting value from the current size: 0 gives Enter with zero
                        // duration, a size equal to threshold.value gives Hover, and any other
                        // size passes null; mode 2 keeps no record afterwards.
                        val fromValue = when (controller.sizeState.value.value) {
                            0.0f -> Enter(durationMillis = 0L)
                            threshold.value -> Hover()
                            0.0f -> Press()
                            else -> null
                        }
                        animateSize(
                            controller = controller,
                            targetSize = targetSize,
                            fromValue = fromValue,
                            targetValue = targetValue,
                        )
                    }
                }
            }
        }
    }
}
