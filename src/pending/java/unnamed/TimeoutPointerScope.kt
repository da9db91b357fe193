package unnamed

import androidx.compose.ui.input.pointer.CancelTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Continuation of a pointer input handler running against [owner]. It waits for pointer events
 * of a requested pass and supports timeouts while waiting; on completion it unregisters itself
 * from [owner] and resumes [continuation].
 */
internal class TimeoutPointerScope<R>(
    private val owner: PointerInputNode,
    private val continuation: CancellableContinuation<R>
) : Density by owner,
    Continuation<R> {

    override val context: CoroutineContext = EmptyCoroutineContext

    /** The continuation waiting for the next pointer event, if any. */
    var continuationHolder: CancellableContinuation<PointerEvent>? = null
    var pass = PointerEventPass.Main

    suspend fun awaitPointerEvent(
        pass: PointerEventPass
    ): PointerEvent = suspendCancellableCoroutine { c ->
        this@TimeoutPointerScope.pass = pass
        continuationHolder = c
    }

    override fun resumeWith(result: Result<R>) {
        // Removal under the owner's lock comes first, so the owner stops dispatching to this scope
        // before the caller continues.
        synchronized(owner.lock) { owner.pointerScopes.remove(this) }
        continuation.resumeWith(result)
    }

    /**
     * Half of the amount by which the minimum touch target exceeds the owner's size, horizontally
     * and vertically (never negative), packed as two floats into one long.
     */
    val touchTargetPadding: Long
        get() {
            val minimumTouchTargetSize = viewConfiguration.minimumTouchTargetSize
            val minimumSize = with(owner) { minimumTouchTargetSize.toSize() }
            val size = owner.size
            // Example: a 48x48 minimum with a 40x30 size gives paddings of 4 and 9.
            val horizontal = max(0f, minimumSize.width - size.width) / 2f
            val vertical = max(0f, minimumSize.height - size.height) / 2f
            // Horizontal padding goes in the high 32 bits and vertical padding in the low 32 bits.
            // The mask keeps the vertical bits from spreading into the high half.
            return (horizontal.toRawBits().toLong() shl 32) or
                (vertical.toRawBits().toLong() and 0xffffffffL)
        }

    val viewConfiguration: ViewConfiguration
        get() = owner.requireLayoutNode().viewConfiguration

    suspend fun withTimeout(
        timeoutMillis: Long,
        block: suspend TimeoutPointerScope<R>.() -> Any?
    ): Any? {
        // A timeout that has already run out fails the pending await right away.
        if (timeoutMillis <= 0L) {
            continuationHolder?.resumeWith(
                Result.failure(PointerEventTimeoutCancellationException(timeoutMillis))
            )
        }
        // The timer runs in the owner's scope apart from the block. It fails whatever await is
        // pending when the time is up.
        val job = owner.coroutineScope.launch {
            delay(timeoutMillis)
            continuationHolder?.resumeWith(
                Result.failure(PointerEventTimeoutCancellationException(timeoutMillis))
            )
        }
        return try {
            block(this)
        } finally {
            // The timer is cancelled on every exit from the block, so it cannot fail a later
            // await.
            job.cancel((CancelTimeoutCancellationException))
        }
    }

    suspend fun withTimeoutOrNull(
        timeoutMillis: Long,
        block: suspend TimeoutPointerScope<R>.() -> Any?
    ) = try {
        withTimeout(timeoutMillis, block)
    } catch (e: PointerEventTimeoutCancellationException) {
        null
    }
}
