/*
 * Estimates white balance for a bitmap in two hops. Any case index other than 0 runs on the
 * caller's dispatcher and sets the busy flag. It then re-enters this class with case 0 on the
 * Default dispatcher, which reads pixels, averages channels and sends the result to Main.
 */
package unnamed

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Automatic white balance for [bitmap].
 *
 * Case 1 marks [owner] busy and continues with case 0 on [Dispatchers.Default]. Case 0 estimates
 * the white balance from a 128x128 sample and hands the estimate on to the main thread.
 */
class WhiteBalanceCoroutine(
    private val caseIndex: Int,
    private val owner: PhotoEditViewModel,
    private val bitmap: Bitmap,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                // A fixed 128x128 sample gives 16384 pixels whatever the source size. The aspect
                // ratio is not kept.
                val sample = Bitmap.createScaledBitmap(bitmap, 128, 128, false)
                val pixels = IntArray(sample.width * sample.height)
                sample.getPixels(pixels, 0, sample.width, 0, 0, sample.width, sample.height)
                var sumR = 0.0
                var sumG = 0.0
                var sumB = 0.0
                var count = 0
                // Nearly black and nearly white pixels are left out of the averages.
                pixels.forEach { pixel ->
                    val red = pixel shr 16 and 0xFF
                    val green = pixel shr 8 and 0xFF
                    val blue = pixel and 0xFF
                    // Integer average: (250,245,240) gives 245 and is kept, while (250,250,240)
                    // gives 246 and is dropped.
                    val brightness = (red + green + blue) / 3
                    if (brightness in 12..245) {
                        sumR += red
                        sumG += green
                        sumB += blue
                        count++
                    }
                }
                // Zero counted pixels falls back to this fixed result, so the divisions below
                // never divide by zero.
                val result = if (count == 0) {
                    WbResult(6504f, 0f)
                } else {
                    val avgR = sumR / count
                    val avgG = sumG / count
                    val avgB = sumB / count
                    // For averages R=100, G=120, B=150, this passes 1.2 and 0.8.
                    estimateWhiteBalance(
                        if (avgR > 0.0) avgG / avgR else 1.0,
                        if (avgB > 0.0) avgG / avgB else 1.0,
                    )
                }
                sample.recycle()
                withContext(Dispatchers.Main, PhotoEditCoroutine(owner, result, null, 7))
            }

            else -> {
                // The busy flag is set before the Default work starts.
                PhotoEditViewModel.setBusy(owner, true)
                withContext(
                    Dispatchers.Default,
                    WhiteBalanceCoroutine(
                        caseIndex = 0,
                        owner = owner,
                        bitmap = bitmap,
                    ),
                )
            }
        }
    }
}
