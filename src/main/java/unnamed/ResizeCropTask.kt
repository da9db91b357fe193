/*
 * Runs one heal request as a suspend extension on PhotoEditViewModel. The heavy work moves to the
 * default dispatcher, and the result is published back only while the request is still the current
 * one.
 */
package unnamed

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The job PhotoEditViewModel.resizeCrop launches for a heal request (the task is not in the first
 * commit; written from its caller): the restoration chain of AstroDenoiseRestorer (profiled denoise
 * with the camera's noise profile for bit 1, restoration for bit 8, astro NL-means for bit 0x10) runs
 * on [source] off the main thread with the requested strength [amount], [mode] and [iso], and its
 * result becomes the image the editor shows (the source itself when the chain fails or the mode is
 * off), unless a newer request ([requestId] behind cropRequestId) has replaced this one. [resizing]
 * is set while it runs (the heal_processing overlay).
 */
suspend fun PhotoEditViewModel.resizeCropTask(amount: Float, requestId: Int, mode: Int, iso: Int, source: Bitmap) {
    resizing.value = true
    try {
        // AstroDenoiseRestorer's third value (named passes there, and read nowhere) is the request id.
        val result = withContext(Dispatchers.Default) {
            AstroDenoiseRestorer(amount, mode, requestId, iso, this@resizeCropTask, source).run()
        }
        // For example, if request 3 is running when request 4 arrives, cropRequestId becomes 4;
        // when 3 finishes, neither the bitmap nor the resizing flag is touched.
        if (requestId == cropRequestId) bitmapState.value = result ?: source
    } finally {
        // This is in finally, so the flag is also cleared when the work throws or is cancelled,
        // but again only for the latest request.
        if (requestId == cropRequestId) resizing.value = false
    }
}
