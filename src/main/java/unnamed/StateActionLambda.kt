/*
 * Opens or closes the given DrawerState when invoked as a suspend block: kind 4 opens it, and any
 * other kind closes it.
 */
package unnamed

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

class StateActionLambda(
    private val kind: Int,
    private val owner: DrawerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> owner.open()
            else -> owner.close()
        }
    }
}
