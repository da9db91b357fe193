/*
 * Finishes an export on the view model's state and, after a success, decides whether to ask for a
 * rating. ExportTask3 clears the loading state, then either reports the failure or publishes the
 * result and logs an analytics event. It then launches ratingGate, which counts the export in the
 * rating_prompt DataStore on the IO dispatcher through countForRatingPrompt and raises the rating
 * dialog when that count calls for it. PreferenceKeys names the store's keys.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The main-thread end of an export, as ExportTask2 runs it under this name: variant 2 of the merged
 * ExportTaskCoroutine.java of the first commit (which stays in src/pending), written out. The view
 * model's export flag and status (isExporting and exportStatus there, the isLoading and status
 * that loadBitmap sets) are cleared first. A result is shown (exportedUri, exportInfo,
 * showExportResult), logged as image_exported and followed, in the view model's scope, by the
 * rating gate (SuspendLambdaContinuation case 20); no result shows export_failed through the
 * snackbar message (errorMessage there) and reports an ExportError.
 */
class ExportTask3(
    private val viewModel: PhotoEditViewModel,
    private val result: ExportResult?,
    private val format: ExportFormat,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") variant: Int,
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        // The loading state is cleared before the result check, so it ends on failure too.
        viewModel.isLoading.value = false
        viewModel.status.value = ""
        if (result == null) {
            viewModel.snackbarMessage.value = context.getString(StringIds.export_failed)
            AnalyticsLogger.reportError("ExportError", "Export returned null")
            // The failure path starts no rating check.
            return Unit
        }
        viewModel.exportedUri.value = result.uri
        // Example: a 4000 by 3000 JPEG result shows "4000 x 3000 px (JPEG)".
        viewModel.exportInfo.value = "${result.width} x ${result.height} px (${format.name})"
        viewModel.showExportResult.value = true
        val bundle = Bundle()
        bundle.putInt("export_width", result.width)
        bundle.putInt("export_height", result.height)
        bundle.putString("export_format", format.name)
        // Duration is always logged as zero here.
        bundle.putLong("duration_ms", 0)
        // Analytics errors are only logged, so a failed event never blocks showing the result.
        try {
            // A null analytics instance skips the event silently through the safe call.
            AnalyticsLogger.firebaseAnalytics?.logEvent("image_exported", bundle)
        } catch (e: Exception) {
            Log.e("AnalyticsManager", "Failed to log event: image_exported", e)
        }
        // The launched Job is the return value. The rating check runs after invoke returns, so the
        // caller does not wait for the DataStore write.
        return viewModel.viewModelScope.launch { ratingGate(viewModel, context) }
    }
}

/**
 * SuspendLambdaContinuation case 20: counts this export in the rating prompt's store on the IO
 * dispatcher (BackgroundTask kind 1) and, when it is time to prompt, sets the view model's rating
 * dialog flag (the holder's passed flag there). A false answer leaves the flag as it is.
 */
suspend fun ratingGate(viewModel: PhotoEditViewModel, context: Context) {
    // Only the DataStore work moves to IO. The dialog flag is set back in the caller's context.
    if (withContext(Dispatchers.IO) { countForRatingPrompt(context) }) {
        viewModel.rateDialogVisible.value = true
    }
}

/**
 * BackgroundTask kind 1: one LaunchCounterUpdate over the rating_prompt DataStore; true when the
 * prompt is due (RatingState.ratingPrompted, which LaunchCounterUpdate sets).
 */
suspend fun countForRatingPrompt(context: Context): Boolean {
    // RatingState is a fresh holder that the update writes into. ratingPrompted is read only after
    // edit returns, once the transaction has finished.
    val state = RatingState()
    @Suppress("UNCHECKED_CAST")
    context.ratingPromptDataStore.edit(LaunchCounterUpdate(state, false, null) as suspend (MutablePreferences) -> Unit)
    return state.ratingPrompted
}

/** The rating prompt's keys in its DataStore (rating_prompt): the count and the do-not-show-again flag. */
object PreferenceKeys {
    /**
     * JvmField exposes each key as a static field, so Java callers read it without a getter.
     */
    @JvmField
    val LAUNCH_COUNT = intPreferencesKey("launch_count")

    @JvmField
    val DONT_SHOW_AGAIN = booleanPreferencesKey("dont_show_again")
}
