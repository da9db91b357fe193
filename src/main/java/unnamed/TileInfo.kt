package unnamed

import android.graphics.Rect

/**
 * One export tile: the pixels it covers in the output ([targetRect]) and the source region it is
 * rendered from ([sourceRect]); [id] names it in logs.
 */
data class TileInfo(
    val id: Int,
    val sourceRect: Rect,
    val targetRect: Rect
)
