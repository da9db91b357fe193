/*
 * A suspend function object whose kind selects its body: only kind 4 exists, and any other kind
 * throws. Kind 4 reads the view model's selected folder id, then loads the albums and that
 * folder's images through its media loader. The completion argument is ignored.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Suspend body the first commit runs through withContext. Kind 4 (PermissionViewModel.loadMedia, on
 * the IO dispatcher): reads the albums and the images of the selected album from MediaStore and
 * returns them as a two-element list [albums, images].
 */
class KindedSuspendLambda(
    private val owner: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        4 -> {
            val viewModel = owner as PermissionViewModel
            val folder = viewModel.selectedFolderState.value as String
            listOf(viewModel.mediaLoader.getAlbums(), viewModel.mediaLoader.getImages(folder))
        }
        else -> throw IllegalArgumentException("KindedSuspendLambda kind $kind")
    }
}
