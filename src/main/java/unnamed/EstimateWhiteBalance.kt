package unnamed

import app.elvabex.shared.algorithm.ColorScience

/**
 * Temperature and tint that neutralise an image whose average green/red and green/blue ratios are
 * [greenOverRed] and [greenOverBlue] (WhiteBalanceCoroutine's estimate). The shared core's
 * ColorScience does the work: the same solve its computeAutoWhiteBalance (AutoWhiteBalanceUseCase)
 * runs on the channel averages, here on the ratios the caller has already formed.
 */
fun estimateWhiteBalance(greenOverRed: Double, greenOverBlue: Double): WbResult {
    val result = ColorScience.solveTempTintForGainsFromChannelGains(greenOverRed.toFloat(), greenOverBlue.toFloat())
    return WbResult(result.temperature, result.tint)
}
