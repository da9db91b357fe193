/*
 * Waits for a touch or stylus press. If the press is held past the platform long-press timeout
 * without being released or cancelled, it launches the handler in scope and then consumes the
 * eventual release.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LongPressDetector(private val scope: CoroutineScope, private val handler: FrameWaiter) {
    suspend fun AwaitPointerEventScope.run() {
        var longPressed by mutableStateOf(false)
        val timeoutMillis = viewConfiguration.longPressTimeoutMillis
        val pass = PointerEventPass.Initial
        val down = awaitFirstDown(pass = pass)
        // Only touch and stylus pointers can start a long press
        if (down.type != PointerType.Touch && down.type != PointerType.Stylus) return
        try {
            // Lifting or cancelling before the timeout ends this wait normally, so no long press
            // fires.
            withTimeout(timeoutMillis) {
                waitForUpOrCancellation(pass)
            }
        } catch (_: PointerEventTimeoutCancellationException) {
            // The handler is launched rather than called directly, so it runs without blocking
            // this pointer loop.
            scope.launch {
                longPressed = true
                handler.invoke()
            }
            // The release is consumed on the Initial pass, so handlers that see it later in the
            // same pass find it already consumed.
            waitForUpOrCancellation(pass)?.consume()
        } finally {
            longPressed = false
        }
    }
}
