/*
 * Renders one tile of an image off screen and returns it as a bitmap, or null after logging if any
 * step throws. It creates an offscreen surface at the tile size and builds an HDRRenderer on it.
 * It then applies the owner's edit parameters, hands over the source bitmap and suspends until
 * processing finishes. Finally it uploads and reads back width by height pixels.
 */
package unnamed

import android.graphics.Bitmap
import android.util.Log
import app.elvabex.app.domain.impl.HDRRenderer
import app.elvabex.app.util.OffscreenSurface
import app.elvabex.shared.domain.model.EditParameters

class TileRenderTask(
    val width: Int,
    val height: Int,
    val owner: TileRenderer,
    val bitmap: Bitmap,
    val parameters: EditParameters,
) {

    /**
     * The surface and renderer live across the suspension in awaitProcessing and are released in
     * the finally block on every exit.
     */
    suspend fun execute(): Bitmap? {
        var surface: OffscreenSurface? = null
        var renderer: HDRRenderer? = null

        try {
            surface = OffscreenSurface.create(width, height)
            surface.makeCurrent()
            renderer = HDRRenderer(owner.context)

            renderer.onSurfaceCreated(null, null)
            // The renderer's viewport is sized to the source bitmap, while the readback below uses
            // the tile's own width and height.
            renderer.onSurfaceChanged(null, bitmap.getWidth(), bitmap.getHeight())
            with(TileRenderer) { owner.applyParameters(renderer, parameters) }
            renderer.setBitmap(bitmap)
            renderer.awaitProcessing()

            // The surface is made current again after awaitProcessing, since a suspended coroutine
            // can resume on a different thread.
            surface.makeCurrent()
            renderer.forceUpload()
            val output = renderer.renderToBitmap(width, height, true)

            return output
        } catch (e: Exception) {
            Log.e("TileRenderPipeline", "单分片渲染失败", e)
            return null
        } finally {
            // The renderer is released before the surface, and each release has its own try, so a
            // failure in one still lets the other run.
            renderer?.let { ren ->
                try {
                    ren.release()
                } catch (e: Exception) {
                    Log.w("TileRenderPipeline", "释放渲染器出错", e)
                }
            }

            surface?.let { surf ->
                try {
                    surf.release()
                } catch (e: Exception) {
                    Log.w("TileRenderPipeline", "释放离屏表面出错", e)
                }
            }
        }
    }

}
