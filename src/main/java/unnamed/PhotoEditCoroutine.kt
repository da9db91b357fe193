/*
 * Applies one of three results to PhotoEditViewModel's observable values on the main thread,
 * chosen by kind. captured carries that kind's payload and must be of the matching type, and kinds
 * other than 5, 6 and 7 do nothing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Main-thread steps of the merged BitmapUploadCoroutine of the first commit (which stays in
 * src/pending), the cases the tree starts: 7, which WhiteBalanceCoroutine hands its estimate (a
 * WbResult) to under this name, 6, which EditorActionHandler's default kind starts with an export
 * progress message (a String), and 5, the end of a failed export (ExportTask2, which names it
 * ExportTask4), with the Context for its message.
 */
class PhotoEditCoroutine(
    private val owner: PhotoEditViewModel,
    private val captured: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 5) {
            // On export failure, progress is cleared and the message emptied before the error text
            // is set (isExporting, exportMessage and exportError there: the flag and status that
            // loadBitmap sets, and the snackbar message).
            owner.isLoading.value = false
            owner.status.value = ""
            // For kind 5, captured must be a Context, and the failure text comes from its
            // resources.
            owner.snackbarMessage.value = (captured as android.content.Context).getString(StringIds.export_failed)
        } else if (kind == 6) {
            // The message is shown in the status the export clears when it starts.
            owner.status.value = captured as String
        } else if (kind == 7) {
            // The state is read when this step runs, so edits made while the estimate was being
            // computed are kept and only the white balance is replaced.
            val editState = owner.getEditState()
            val wbResult = captured as WbResult
            // The new state is built from the current one with a ReferenceWhite from the
            // measured temperature and tint. isBusy is cleared only after it is applied.
            owner.applyEditState(editState.copy(whiteBalance = ReferenceWhite(wbResult.temperature, wbResult.tint)), true)
            // If applyEditState throws, isBusy stays true, because it is cleared only after that
            // call returns.
            owner.isBusy.value = false
        }
    }
}
