/*
 * Runs one of three timed coroutine actions chosen by mode. Mode 0 awaits a timeout on an
 * AwaitScope's delegate, mode 1 animates an AnimationController to a PackedOffset packed from the
 * same Long, and mode 2 waits and then fails the TimeoutPointerScope's pending continuation.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlinx.coroutines.delay

class TimedAnimationJob(
    private val owner: Any,
    private val timeoutMillis: Long,
    private val mode: Int,
) {
    constructor(timeoutMillis: Long, scope: TimeoutPointerScope) : this(scope, timeoutMillis, 2)

    suspend fun run() {
        when (mode) {
            0 -> (owner as AwaitScope).delegate.awaitTimeout(timeoutMillis)
            1 -> (owner as AnimationController).animate(
                targetValue = PackedOffset(packedValue = timeoutMillis),
                animationSpec = SpringDefaults.spec,
            )
            else -> {
                // The two delays add up to timeoutMillis; a null continuation is left alone, and
                // otherwise the waiter is resumed with PointerEventTimeoutCancellationException.
                delay(timeMillis = timeoutMillis - 8L)
                delay(timeMillis = 8L)
                val cancellableContinuation = (owner as TimeoutPointerScope).continuation
                if (cancellableContinuation != null) {
                    cancellableContinuation.resumeWith(
                        result = Result.failure(
                            PointerEventTimeoutCancellationException(
                                time = timeoutMillis,
                            )
                        )
                    )
                }
            }
        }
    }
}
