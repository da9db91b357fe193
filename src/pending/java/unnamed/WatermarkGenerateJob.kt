/*
 * Runs a watermark generation call and logs a watermark_generate_result analytics event with a
 * success flag, elapsed milliseconds and the watermark list size. It then hands the outcome to the
 * view model on the main thread. Success passes the returned Uri to renderWatermark, and any other
 * exception goes to reportWatermarkFailure. Analytics errors are logged and swallowed, so they
 * never change which path runs.
 */
package unnamed

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Objects
import java.util.concurrent.CancellationException

@Suppress("TooGenericExceptionCaught")
internal suspend fun runWatermarkGenerate(
    fileWatermark: suspend (String, String) -> Uri,
    watermarkGeneratePrompt: String,
    selectedWatermarkModelName: String,
    startTime: Long,
    mutableWatermark: List<*>,
    style: Int,
    watermarkViewModel: WatermarkViewModel,
    application: Application,
) {
    try {
        val uri = fileWatermark(watermarkGeneratePrompt, selectedWatermarkModelName)
        val successTime = System.currentTimeMillis()
        val successBundle = Bundle()
        successBundle.putBoolean("success", true)
        // Wall-clock elapsed time, e.g. startTime 1000 and success at 4500 give 3500.
        successBundle.putLong("duration_ms", successTime - startTime)
        successBundle.putInt("text_count", mutableWatermark.size)
        try {
            AnalyticsManager.firebaseAnalytics?.logEvent("watermark_generate_result", successBundle)
            Objects.toString(successBundle)
        } catch (e: Exception) {
            Log.e("AnalyticsManager", "Failed to log event: watermark_generate_result", e)
        }
        // An exception thrown by the render step inside this block reaches the catch below and is
        // reported as a failure.
        withContext(Dispatchers.Main) { renderWatermark(style, watermarkViewModel, uri) }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being reported as a generation
        // failure.
        throw e
    } catch (e: Exception) {
        // Measured when the failure is caught, so it also counts time spent in a failed render
        // step.
        val duration = System.currentTimeMillis() - startTime
        val failureBundle = Bundle()
        failureBundle.putBoolean("success", false)
        failureBundle.putLong("duration_ms", duration)
        failureBundle.putInt("text_count", mutableWatermark.size)
        try {
            AnalyticsManager.firebaseAnalytics?.logEvent("watermark_generate_result", failureBundle)
            Objects.toString(failureBundle)
        } catch (logError: Exception) {
            Log.e("AnalyticsManager", "Failed to log event: watermark_generate_result", logError)
        }
        withContext(Dispatchers.Main) { reportWatermarkFailure(style, watermarkViewModel, application, e) }
    }
}
