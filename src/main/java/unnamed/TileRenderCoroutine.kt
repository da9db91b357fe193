/*
 * Renders the edit as a set of tiles and stitches them into one output bitmap. The renderer gets
 * the source and the parameters once. Then each tile is rendered, drawn at its target offset and
 * recycled. A failed tile gets one retry, and two failed tiles in a row abandon the whole output.
 * The renderer is released on every path that enters the try block.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Paint
import android.util.Log

import app.elvabex.shared.domain.model.EditParameters
import kotlinx.coroutines.delay
import unnamed.TileRenderer.Companion.applyParameters
import unnamed.TileRenderer.Companion.initRenderer
import unnamed.TileRenderer.Companion.renderTile

/**
 * 分片渲染管线 —— 将超大图分片逐个渲染并合成为完整 Bitmap。
 */
suspend fun TileRenderCoroutine(
    tileSet: TileSet,
    renderer: TileRenderer,
    sourceBitmap: Bitmap,
    editParameters: EditParameters,
    onProgress: ProgressCallback?
): Bitmap? {
    // 计算输出 Bitmap 尺寸
    val outputWidth = tileSet.tiles.maxOf { it.targetRect.right }
    // The canvas runs from 0 to the largest edge, so tiles ending at right 4096 and 8000 give a
    // width of 8000. An empty tile list makes maxOf throw before any try block.
    val outputHeight = tileSet.tiles.maxOf { it.targetRect.bottom }

    // 初始化渲染器尺寸
    renderer.targetWidth = outputWidth
    renderer.targetHeight = outputHeight

    // 创建输出位图
    val outputBitmap = try {
        Bitmap.createBitmap(
            outputWidth, outputHeight,
            Bitmap.Config.RGBA_F16,
            true,
            ColorSpace.get(ColorSpace.Named.SRGB)
        )
    } catch (e: OutOfMemoryError) {
        Log.e("TileRenderPipeline", "无法创建输出位图 (${outputWidth}x${outputHeight})，尝试 ARGB_8888", e)
        try {
            // RGBA_F16 takes 8 bytes per pixel and this format takes 4, so the fallback halves the
            // memory; the renderer size fields hold the same size set above.
            Bitmap.createBitmap(renderer.targetWidth, renderer.targetHeight, Bitmap.Config.ARGB_8888)
        } catch (e2: OutOfMemoryError) {
            Log.e("TileRenderPipeline", "无法创建任何格式的输出位图", e2)
            return null
        }
    }

    val canvas = Canvas(outputBitmap)
    // Filtering and anti-aliasing are off so tile pixels are copied at integer offsets without
    // resampling.
    val paint = Paint().apply {
        isFilterBitmap = false
        isAntiAlias = false
    }

    try {
        // 设置源图像
        renderer.initRenderer(sourceBitmap)

        // 预配置渲染器参数
        renderer.applyParameters(renderer.renderer!!, editParameters)

        // Dehaze 全图预计算
        if (editParameters.effects.dehaze != 0f) {
            // The statistics come from the full source before any tile renders, so every tile
            // shares them.
            renderer.renderer!!.precomputeDehazeStatsFromFullImage(sourceBitmap)
        }

        // 逐片渲染（带重试机制）
        var consecutiveFailCount = 0

        tileSet.tiles.forEachIndexed { index, tile ->
            var tileBitmap: Bitmap? = null

            // 首次失败时触发 GC 并稍作等待后重试一次
            for (attempt in 0..1) {
                tileBitmap = renderer.renderTile(tile)
                if (tileBitmap != null) break
                if (attempt < 1) {
                    Log.w("TileRenderPipeline", "分片[$index] 第 ${attempt + 1} 次渲染失败，触发 GC 后重试")
                    System.gc()
                    delay(200)
                    // Makes the surface current again before the second attempt; a null surface
                    // skips this.
                    renderer.surface?.makeCurrent()
                }
            }

            if (tileBitmap != null) {
                canvas.drawBitmap(
                    tileBitmap,
                    tile.targetRect.left.toFloat(),
                    tile.targetRect.top.toFloat(),
                    paint
                )
                tileBitmap.recycle()
                Log.d("TileRenderPipeline", "分片 $index 拼接完成")
                consecutiveFailCount = 0
            } else {
                Log.e("TileRenderPipeline", "分片[$index] 重试后仍失败 (连续失败: ${++consecutiveFailCount})")
                // A single failed tile leaves its area unpainted and the loop goes on. If tiles 3
                // and 4 both fail, the export stops after tile 4; if tile 4 succeeds, the count
                // resets.
                if (consecutiveFailCount >= 2) {
                    Log.e("TileRenderPipeline", "连续 $consecutiveFailCount 片失败，终止分片导出")
                    outputBitmap.recycle()
                    return null
                }
            }
            // Progress is also reported for failed tiles, so it always reaches tiles.size.
            onProgress?.invoke(index + 1, tileSet.tiles.size)
        }

        return outputBitmap
    } catch (e: Exception) {
        // A null renderer hit by the `!!` calls above ends here as a NullPointerException.
        Log.e("TileRenderPipeline", "分片渲染异常", e)
        outputBitmap.recycle()
        return null
    } finally {
        renderer.release()
    }
}
