package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The main-thread step WhiteBalanceCoroutine hands its estimate to with code 7; the same steps as
 * the merged BitmapUploadCoroutine case 7 of the first commit (which stays in src/pending), the one
 * case the tree starts through this name.
 */
class PhotoEditCoroutine(
    private val owner: PhotoEditViewModel,
    private val captured: WbResult,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 7) {
            val editState = owner.getEditState()
            val wbResult = captured
            // The new state is built from the current one with a ReferenceWhite from the
            // measured temperature and tint. isBusy is cleared only after it is applied.
            owner.applyEditState(editState.copy(whiteBalance = ReferenceWhite(wbResult.temperature, wbResult.tint)), true)
            owner.isBusy.value = false
        }
    }
}
