/*
 * Runs on the main thread after the media read: it takes a two-element list, pushes the albums and
 * images into the view model's state holders, and only then switches loading off.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Main-thread half of PermissionViewModel.loadMedia: publishes what KindedSuspendLambda kind 4 read
 * ([albums, images]) to the view model's states and clears the loading flag; startedAt (ms) times
 * the load for the log.
 */
class MediaApplyLambda(
    private val viewModel: PermissionViewModel,
    private val startedAt: Long,
    private val items: List<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Index 0 must hold a List of albums and index 1 a List of images; a shorter list or
        // another type makes these casts throw before any state changes.
        val albums = items[0] as List<*>
        val images = items[1] as List<*>
        viewModel.foldersState.updateState(null, albums)
        viewModel.imagesState.updateState(null, images)
        viewModel.loadingState.updateState(null, false)
        Log.d("PermissionViewModel", "loaded ${albums.size} albums, ${images.size} images in ${System.currentTimeMillis() - startedAt} ms")
    }
}
