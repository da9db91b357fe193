/*
 * Builds a preview for one media item: it checks whether the item's uri is a RAW image, publishes
 * that flag, and for RAW items stores a bitmap in resultState, taking the embedded thumbnail when
 * one exists and decoding otherwise. State writes switch to the main dispatcher.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class PreviewLoadCoroutine(
    val context: Context,
    val request: MediaImage,
    val rawState: MutableState<Boolean>,
    val resultState: MutableState<Bitmap?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val decoder = LibRawImageDecoder(context)
            val isRaw = decoder.isRaw(request.uri)
            withContext(Dispatchers.Main) { rawState.value = isRaw }
            // Non-RAW items leave resultState untouched.
            if (!isRaw) return

            val thumbnail = decoder.extractThumbnail(request.uri)
            if (thumbnail != null) {
                withContext(Dispatchers.Main) { resultState.value = thumbnail }
                return
            }

            val decoded = decoder.decodeWithFallbacks(request.uri, 256, true)
            withContext(Dispatchers.Main) { resultState.value = decoded }
        } catch (e: Exception) {
            // Cancellation ends quietly, while other failures are only logged, leaving both states
            // as last set.
            if (e is CancellationException) return
            Log.e("HomeScreen", "Preview generation failed: ${request.uri}", e)
        }
    }
}
