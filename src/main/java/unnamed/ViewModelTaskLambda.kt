/*
 * A suspend function object that reloads the permission view model's media for kinds 1 and 2 and
 * rejects every other kind.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine PermissionViewModel launches in its viewModelScope: kind 1 (reload) and kind 2 (another
 * album selected) both raise the loading flag and load the media again.
 */
class ViewModelTaskLambda(
    private val viewModel: PermissionViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1, 2 -> {
                // A null expected value makes updateState set true unconditionally, so the flag is
                // raised before loadMedia runs.
                viewModel.loadingState.updateState(null, true)
                viewModel.loadMedia()
            }
            else -> throw IllegalArgumentException("ViewModelTaskLambda kind $kind")
        }
    }
}
