package app.elvabex.shared.domain.port

import app.elvabex.shared.domain.model.EditParameters
import unnamed.dw0
import unnamed.g52
import unnamed.gw0
import unnamed.h23
import unnamed.i31
import unnamed.o83

/**
 * Port for rendering an edited image.
 *
 *  - [requestHistogram] delivers its result via [dw0]
 */
interface RenderPort {
    fun initialize(width: Int, height: Int)
    fun loadImage(image: i31)
    fun updateParameters(params: EditParameters)
    fun renderTile(tile: g52, screenSize: IntSize): i31
    /**
     * The histogram result arrives through the callback rather than a return value.
     */
    fun requestHistogram(callback: dw0)
    fun setCropMode(active: Boolean)
    fun setZoom(scale: Float, offsetX: Float, offsetY: Float)
    fun renderToBitmap(width: Int, height: Int): i31
    fun release()

    suspend fun renderTiles(
        tiles: List<h23>,
        image: i31,
        onTileRendered: gw0 = { _: Int, _: Int -> o83.a },
    )
}
