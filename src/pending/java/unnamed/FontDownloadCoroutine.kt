/*
 * Loads a typeface into Compose produced state, downloads a font while updating the view model's
 * item states, and reports each outcome. A download marks the item DOWNLOADING, then reports
 * progress, then ends as downloaded or FAILED. Either ending posts a selected path or an error and
 * logs an analytics event.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.ProduceStateScope
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

private suspend fun ProduceStateScope<Any?>.loadFont(
    context: android.content.Context,
) {
    // The font is loaded on Dispatchers.IO and the result is then assigned to the produced value.
    value = withContext(Dispatchers.IO) {
        FontLoader(context).loadTypeface()
    }
}
private suspend fun WatermarkViewModel.downloadFont(
    fontItem: FontItem,
    pkg: String,
) {
    updateFontItems(fontItem.id, WatermarkViewModel.FontItemState.DOWNLOADING)
    val file = fontStorage.downloadFont(
        fontAssetKey = fontItem.id,
        packageName = pkg,
        onProgress = { p -> updateFontItems(fontItem.id, progressState(p)) },
    )
    // A null file from the download is treated as failure.
    if (file != null) {
        updateFontItems(fontItem.id, downloadedState(file))
        selectedFontPathState.post(file.absolutePath)
        logFontEvent(fontItem.id, true)
    } else {
        updateFontItems(fontItem.id, WatermarkViewModel.FontItemState.FAILED)
        errorState.post(context.getString(R.string.watermark_video_font_download_failed))
        logFontEvent(fontItem.id, false)
    }
}
private fun logFontEvent(fontId: String, success: Boolean) {
    val bundle = Bundle()
    bundle.putString("font_id", fontId)
    bundle.putBoolean("success", success)
    // Any Exception from analytics is caught and logged, so it does not propagate to the download
    // path.
    try {
        val analytics: FirebaseAnalytics? = AnalyticsManager.firebaseAnalytics
        analytics?.logEvent("watermark_font_download", bundle)
    } catch (e: Exception) {
        Log.e("AnalyticsManager", "Failed to log event: watermark_font_download", e)
    }
}
private suspend fun WatermarkViewModel.reportGenerateError(
    capturedId: Int,
    app: android.app.Application,
    e: Exception,
) {
    // The error is dropped when the captured id no longer matches generationId, so a stale
    // generation cannot overwrite a newer status.
    if (capturedId != generationId) return
    // A null exception message is formatted as an empty string.
    errorState.post(app.getString(R.string.watermark_video_error_generate, e.message ?: ""))
    statusState.set(null, GenerationStatus.ERROR)
}
