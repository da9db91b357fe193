/*
 * Deletes an edited image. deleteImageTask logs the action, runs deleteImage on the IO dispatcher,
 * and then either calls the success callback or shows a failure snackbar. deleteImage first asks
 * the content resolver to delete the Uri, then falls back to deleting the file at the Uri's path.
 * Every failure ends as false rather than as a thrown exception.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The editor's delete (ImageEditTask block 3, written out here; the merged ImageEditTask.kt stays in
 * src/pending): logs edit_state_action = delete, deletes the image at [path] (a Uri string) on the
 * IO dispatcher, then runs [onDeleted], or shows delete_failed in [snackbarHost] when nothing was
 * deleted.
 */
suspend fun deleteImageTask(context: Context, path: String?, onDeleted: () -> Unit, snackbarHost: SnackbarHostState?) {
    val bundle = Bundle()
    // Analytics runs before the delete, and a failure there is only logged, so the delete still
    // proceeds.
    bundle.putString("action", "delete")
    try {
        // When the analytics object is null, nothing is logged and no error arises.
        AnalyticsLogger.firebaseAnalytics?.logEvent("edit_state_action", bundle)
    } catch (e: Exception) {
        Log.e("AnalyticsManager", "Failed to log event: edit_state_action", e)
    }
    // The background block yields a Boolean: true runs the success callback, false shows the
    // delete-failed snackbar.
    val outcome = withContext(Dispatchers.IO) { deleteImage(path, context) }
    // withContext has returned by here, so onDeleted runs on the caller's context, not on the IO
    // dispatcher.
    if (outcome) {
        onDeleted()
    } else {
        // With a null snackbarHost the failure is not shown. showSnackbar suspends until the
        // snackbar is dismissed, so this function returns only then.
        snackbarHost?.showSnackbar(context.getString(StringIds.delete_failed))
    }
}

/**
 * The background block of the delete (BitmapUploadCoroutine case 4): removes the Uri through the
 * content resolver, else the file at the Uri's path. True when something was removed.
 */
fun deleteImage(path: String?, context: Context): Boolean {
    // Any exception from parsing or deleting is printed, and the result stays false.
    var deleted = false
    try {
        // A null path throws here and lands in the catch, so the result is false.
        val uri = Uri.parse(path!!)
        val resolver = context.contentResolver
        // n is the number of rows the resolver reports as removed.
        val n = resolver.delete(uri, null, null)
        var removed = true
        // Fall back to deleting the file directly when the resolver removed nothing.
        if (n <= 0) {
            // getPath can be null, for example for an opaque URI. That case counts as not removed.
            val filePath = uri.path
            removed = false
            if (filePath != null) {
                // File.delete returns false when nothing at that path was removed.
                removed = File(filePath).delete()
            }
        }
        // Reached only when nothing threw, so a failure partway through leaves the result false.
        deleted = removed
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return deleted
}
