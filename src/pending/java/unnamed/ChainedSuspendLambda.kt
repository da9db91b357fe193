/*
 * Runs one of five suspend actions chosen by kind, casting the untyped owner, arg1, arg2 and
 * invoke argument to the types that branch expects, so a mismatched argument throws
 * ClassCastException. Every branch except kind 3 uses the Long duration.
 */
package unnamed

import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState

internal class ChainedSuspendLambda(
    private val kind: Int,
    private val duration: Long,
    private val owner: Any?,
    private val arg1: Any?,
    private val arg2: Any?
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                val emitter = arg2 as ValueEmitter
                (arg1 as StartSignal).awaitSignal()
                // Reached only after awaitSignal returns; the pending value is emitted before the
                // CompletedValue that wraps it.
                val pending = PendingValue(duration)
                val completed = CompletedValue(pending)
                emitter.emit(pending)
                emitter.emit(completed)
            }
            1 -> (arg1 as AppUpdateHelper).check(
                arg2 as CharSequence,
                duration,
                scope as TextClassifier
            )
            2 -> {
                val axis = arg1 as OffsetAxis
                val stepScope = scope as StepScope
                val target = axis.project(duration)
                val progress = arg2 as ProgressHolder
                // Animates from 0 to the projected target with zero initial velocity and a default
                // spring, handing each frame to AnimationStepCallback in mode 5.
                animate(0f, target, 0f, spring(), AnimationStepCallback(progress, axis, stepScope, 5))
            }
            // The owner's pending action, if set, runs before the event is sent.
            3 -> {
                (owner as ActionHolder).pendingAction?.invoke()
                (arg1 as EventSink).send(arg2 as SinkEvent)
            }
            else -> {
                val holder = arg1 as MutableState<PendingValue?>
                // A null emitter skips every emit, but holder is still updated.
                val emitter = arg2 as ValueEmitter?
                val previous = holder.value
                // A still pending value is cancelled before the new one is emitted.
                if (previous != null) {
                    val cancelled = CancelledValue(previous)
                    emitter?.emit(cancelled)
                    holder.value = null
                }
                val pending = PendingValue(duration)
                emitter?.emit(pending)
                // Stored after emitting, so holder ends up holding the newest value.
                holder.value = pending
            }
        }
    }
}
