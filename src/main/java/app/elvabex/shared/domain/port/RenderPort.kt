/*
 * Names the operations a renderer offers: set-up and image loading, parameter, crop and zoom
 * updates, output as tiles, a whole bitmap or an asynchronous histogram, and release.
 */
package app.elvabex.shared.domain.port

import app.elvabex.shared.domain.model.EditParameters
import app.elvabex.app.domain.model.HistogramData
import app.elvabex.shared.domain.model.ImageData
import unnamed.TileInfo

/**
 * Port for rendering an edited image.
 *
 *  - [requestHistogram] delivers its result via the callback
 */
interface RenderPort {
    fun initialize(width: Int, height: Int)
    fun loadImage(image: ImageData)
    fun updateParameters(params: EditParameters)
    fun renderTile(tile: TileInfo, screenSize: IntSize): ImageData
    fun requestHistogram(callback: (HistogramData) -> Unit)
    fun setCropMode(active: Boolean)
    fun setZoom(scale: Float, offsetX: Float, offsetY: Float)
    fun renderToBitmap(width: Int, height: Int): ImageData
    fun release()

    /**
     * Being a suspend function, this must be called from a coroutine. onTileRendered defaults to a
     * callback that ignores both Int arguments.
     */
    suspend fun renderTiles(
        tiles: List<TileInfo>,
        image: ImageData,
        onTileRendered: (Int, Int) -> Unit = { _: Int, _: Int -> Unit },
    )
}
