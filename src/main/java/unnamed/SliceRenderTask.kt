/*
 * Renders one bitmap slice through TileRenderer with edit parameters taken from the export
 * renderer's edit state, and reports steps through a ProgressCallback built around the progress
 * function. Only the pipeline runs on the Default dispatcher. On success it recycles the source
 * slice and returns the rendered bitmap, which may be null. On any exception it logs the error,
 * requests a collection and returns null.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import app.elvabex.shared.domain.model.EditParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SliceRenderTask(
    private val result: ExportRenderer,
    private val editState: EditState,
    private val bitmap: Bitmap,
    private val centerX: Int,
    private val centerY: Int,
    private val progress: (String) -> Unit
) : suspend (CoroutineScope) -> Bitmap? {

    override suspend fun invoke(p1: CoroutineScope): Bitmap? {
        return try {
            val renderer = TileRenderer(result.context as Context)
            val params: EditParameters = result.parameters(editState)

            val rendered: Bitmap? = withContext(Dispatchers.Default) {
                renderer.renderPipeline(
                    bitmap,
                    centerX,
                    centerY,
                    params,
                    ProgressCallback(6, progress, result)
                )
            }
            // The source slice is no longer needed once the rendered copy exists
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            rendered
        } catch (e: Exception) {
            Log.e("ExportHelper", "分片渲染失败", e)
            System.gc()
            null
        }
    }
}
