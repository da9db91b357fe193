/*
 * Copies the current edit state into a clipboard held on the PhotoEditViewModel class, or applies
 * that stored state to the current edit, and reports the result in a snackbar. A copy stores
 * getEditState().copy() in that class-level slot, so any view model's later paste reads it. A
 * paste must therefore follow at least one successful copy in the same process, or it reports an
 * empty clipboard. Each branch logs an "xmp_action" analytics event after its state change
 * succeeds.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import java.util.Objects
import kotlinx.coroutines.CoroutineScope

// Copies the current edit settings to the shared XMP clipboard (kind 0) or pastes them
// into the current edit (any other kind), then shows the outcome as a message.
class XmpClipboardJob(
    val editViewModel: PhotoEditViewModel,
    val messenger: SnackbarHostState,
    val contexter: Context,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused. showSnackbar suspends, so invoke returns only after the
     * message has been handled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val vmState = this.editViewModel
        when (kind) {
            0 -> {
                // The inner try catches analytics errors, so only a failure to read or copy the
                // edit state makes this false.
                val wholeCloneSucceedBool: Boolean = try {
                    PhotoEditViewModel.clipboardState = vmState.getEditState().copy()
                    val bundle = Bundle()
                    bundle.putString("action", "copy")
                    try {
                        val analytics = AnalyticsLogger.firebaseAnalytics
                        // When no analytics instance is set, the event is skipped and the copy
                        // still counts as a success.
                        if (analytics != null) {
                            analytics.logEvent("xmp_action", bundle)
                        }
                        Objects.toString(bundle)
                    } catch (e: Exception) {
                        Log.e("AnalyticsManager", "Failed to log event: xmp_action", e)
                    }
                    true
                } catch (e: Exception) {
                    Log.e("EditViewModel", "复制 XMP 配置失败", e)
                    false
                }
                if (wholeCloneSucceedBool) {
                    val registerResultString1 = this.contexter.getString(StringIds.config_copied_xmp)
                    this.messenger.showSnackbar(registerResultString1)
                    return
                }
                // "Copy Error" is passed as the format argument of the failure message.
                val registerResultString2 = this.contexter.getString(StringIds.config_save_failed, "Copy Error")
                this.messenger.showSnackbar(registerResultString2)
            }
            else -> {
                // False covers two cases: nothing has been copied yet, or applying the state
                // threw. Both cases end with the same empty-clipboard message.
                val wholePasteSucceedBool: Boolean = try {
                    val maybeClipState = PhotoEditViewModel.clipboardState
                    // A null here means no copy has stored a state since the class was loaded.
                    if (maybeClipState != null) {
                        // The open image's RAW flag is kept so pasting replaces only the copied
                        // settings, not this image's own flag.
                        vmState.applyEditState(
                            maybeClipState.copy(isRaw = vmState.getEditState().isRaw),
                            true
                        )
                        val bundle = Bundle()
                        bundle.putString("action", "paste")
                        try {
                            val analytics = AnalyticsLogger.firebaseAnalytics
                            if (analytics != null) {
                                analytics.logEvent("xmp_action", bundle)
                            }
                            Objects.toString(bundle)
                        } catch (e: Exception) {
                            Log.e("AnalyticsManager", "Failed to log event: xmp_action", e)
                        }
                        true
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    Log.e("EditViewModel", "粘贴 XMP 配置失败", e)
                    false
                }
                if (wholePasteSucceedBool) {
                    val registerResultPasteNotify = this.contexter.getString(StringIds.config_pasted_xmp)
                    this.messenger.showSnackbar(registerResultPasteNotify)
                    return
                }
                // This message also follows an exception in applyEditState, not only an empty
                // clipboard.
                val registerResultPasteNotify = this.contexter.getString(StringIds.config_paste_failed_empty)
                this.messenger.showSnackbar(registerResultPasteNotify)
            }
        }
    }
}
