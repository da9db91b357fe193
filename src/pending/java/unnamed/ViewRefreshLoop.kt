/*
 * Posts a RefreshRunnable to the current state value ten times, 200 ms apart, about two seconds in
 * all.
 */
package unnamed

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ViewRefreshLoop(
    private val bitmap: Bitmap,
    private val state: MutableState<CoroutineScope2?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var i = 0
        val total = 10
        while (i < total) {
            delay(200)
            // Read fresh each round, so a replaced value is used, and a null value skips that
            // round.
            val view = state.value
            view?.post(RefreshRunnable(view, 1))
            i++
        }
    }
}
