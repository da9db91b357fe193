/*
 * Provides a composition local defaulting to DefaultWatermark and a helper that appends a
 * WatermarkElement only when a watermark is given.
 */
package unnamed

import androidx.compose.runtime.compositionLocalOf

object WatermarkLocals {
    val LocalWatermark =
        compositionLocalOf<Watermark?> {
            DefaultWatermark
        }

    fun applyOptionalModifier(
        modifier: ModifierChain,
        source: WatermarkSource,
        watermark: Watermark?,
    ): ModifierChain = if (watermark == null) modifier else modifier.then(WatermarkElement(source, watermark))
}
