/*
 * Renders an edited bitmap at a target output size in stages. A native preprocess step returns a
 * working bitmap, the effective parameters and an optional temporary bitmap that this function
 * must free. With advanced geometry, the working bitmap goes straight to one TileRenderTask.
 * Otherwise rotation, flip and crop are baked into a virtual copy and the crop fields are reset. A
 * tile layout then picks between one task and tiled rendering on TileRenderer.renderExecutor.
 * Finally blocks recycle the temporary bitmaps whether rendering returns or throws.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log

import app.elvabex.shared.domain.export.ExportPipelineContract
import app.elvabex.shared.domain.model.EditParameters
import app.elvabex.shared.domain.model.RFRect

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

import kotlinx.coroutines.withContext
import unnamed.TileRenderer.Companion.runNativePreprocess

/**
 * Stage 1 + Stage 1.5 + Stage 2：渲染主管线
 *
 * @param sourceBitmap 源 Bitmap
 * @param outWidth 输出宽度（目标值，不是源值）
 * @param outHeight 输出高度（目标值）
 * @param parameters 保存参数
 * @param listener 渐进式渲染进度回调
 * @return 渲染结果 Bitmap
 */
suspend fun TileRenderer.renderPipeline(
    sourceBitmap: Bitmap,
    outWidth: Int,
    outHeight: Int,
    parameters: EditParameters,
    listener: ProgressCallback?,
): Bitmap? {
    // Stage 1：预处理
    sourceBitmap.width
    sourceBitmap.height
    // The third element is a bitmap this function owns and must recycle; null means there is
    // nothing to free.
    val prep = runNativePreprocess(sourceBitmap, parameters)
    val workBitmap = prep.first
    val effectiveParams = prep.second
    // Stage 1 产生的临时位图，可能为 null
    val ownedTemp = prep.third

    // This path skips Stage 1.5, so the task receives the original crop parameters; the finally
    // frees the Stage 1 bitmap after the task returns or throws.
    if (ExportPipelineContract.hasAdvancedGeometry(effectiveParams.crop)) {
        try {
            return withContext(TileRenderer.renderExecutor) {
                TileRenderTask(outWidth, outHeight, this@renderPipeline, workBitmap, effectiveParams).execute()
            }
        } finally {
            if (ownedTemp != null) {
                if (!ownedTemp.isRecycled) {
                    ownedTemp.recycle()
                }
                Log.d("TileRenderPipeline", "Stage 1 临时位图已释放")
            }
        }
    }

    // ═══ Stage 1.5 → Stage 2 统一管线 ═══

    // Stage 1.5：裁剪/虚拟副本生成
    val crop = effectiveParams.crop
    // Any nonzero rotate90 counts as rotation, even 4 or -4; the identity check further down then
    // skips the matrix when no flip is set.
    val hasRotation = crop.rotate90 != 0 || crop.flipHorizontal || crop.flipVertical
    val cropRect = crop.cropRect

    // Every edge within 0.001 of the unit rect counts as no crop, so (0.0005, 0, 1, 0.9995) is
    // treated as full frame.
    val hasCrop = !(abs(cropRect.left) < 0.001f && abs(cropRect.top) < 0.001f &&
            abs(cropRect.right - 1.0f) < 0.001f && abs(cropRect.bottom - 1.0f) < 0.001f)

    val stage2Bitmap: Bitmap
    val stage2Params: EditParameters
    // Stage 1.5 产生的虚拟副本，无副本时为 null
    val virtualCopy: Bitmap?
    if (!hasRotation && !hasCrop) {
        stage2Bitmap = workBitmap
        stage2Params = effectiveParams
        virtualCopy = null
    } else {
        // 1.5.1 旋转/镜像：生成虚拟副本
        var rotFlipBitmap: Bitmap = workBitmap
        if (hasRotation) {
            // Normalizes negative values too: rotate90 = -1 gives ((-1 % 4) + 4) % 4 = 3, which is
            // 270 degrees.
            val rotation90 = ((crop.rotate90 % 4) + 4) % 4
            val rotateDeg = rotation90 * 90f
            val flipH = crop.flipHorizontal
            val flipV = crop.flipVertical
            val isIdentity = abs(rotateDeg) <= 0.001f
            if (!isIdentity || flipH || flipV) {
                val matRot = Matrix()
                if (flipH || flipV) {
                    // Posting the scale before the rotation mirrors along the source axes first
                    // and then rotates the mirrored image.
                    matRot.postScale(if (flipH) -1f else 1f, if (flipV) -1f else 1f)
                }
                if (abs(rotateDeg) > 0.001f) {
                    matRot.postRotate(rotateDeg)
                }
                // If this fails, rotFlipBitmap stays workBitmap and the export continues without
                // rotation.
                try {
                    rotFlipBitmap = Bitmap.createBitmap(
                        workBitmap, 0, 0, workBitmap.width, workBitmap.height,
                        matRot, false
                    )
                } catch (e: OutOfMemoryError) {
                    Log.e("TileRenderPipeline", "Stage 1.5 旋转/镜像 OOM，回退到原图继续导出", e)
                } catch (e: Exception) {
                    Log.e("TileRenderPipeline", "Stage 1.5 旋转/镜像失败，回退到原图继续导出", e)
                }
            }
        }

        // 1.5.2 裁剪：生成虚拟副本
        var cropBitmap: Bitmap = rotFlipBitmap
        if (hasCrop) {
            val cropGeometry = crop
            val codBounds = computeCropRect(rotFlipBitmap.width, rotFlipBitmap.height, cropGeometry)
            if (codBounds != null) {
                // Rounding outward keeps edge pixels: for width 1000, left 0.2504 and right 0.7501
                // give cx 250, cr 751 and cw 501. coerceIn keeps at least one pixel.
                val cx = floor(codBounds.left * rotFlipBitmap.width).toInt().coerceIn(0, rotFlipBitmap.width - 1)
                val cy = floor(codBounds.top * rotFlipBitmap.height).toInt().coerceIn(0, rotFlipBitmap.height - 1)
                val cr = ceil(codBounds.right * rotFlipBitmap.width).toInt().coerceIn(cx + 1, rotFlipBitmap.width)
                val cb = ceil(codBounds.bottom * rotFlipBitmap.height).toInt().coerceIn(cy + 1, rotFlipBitmap.height)
                val cw = (cr - cx).coerceAtLeast(1)
                val ch = (cb - cy).coerceAtLeast(1)
                // No copy is made when the pixel rect already covers the whole bitmap.
                if (cx != 0 || cy != 0 || cw != rotFlipBitmap.width || ch != rotFlipBitmap.height) {
                    try {
                        cropBitmap = Bitmap.createBitmap(rotFlipBitmap, cx, cy, cw, ch)
                    } catch (e: OutOfMemoryError) {
                        Log.e("TileRenderPipeline", "Stage 1.5 裁剪 OOM，回退到原图继续导出", e)
                    } catch (e: Exception) {
                        Log.e("TileRenderPipeline", "Stage 1.5 裁剪失败，回退到原图继续导出", e)
                    }
                }
            }

            // 裁剪生成了新副本时，释放旋转/镜像产生的中间副本
            if (cropBitmap !== rotFlipBitmap) {
                if (rotFlipBitmap !== workBitmap && !rotFlipBitmap.isRecycled) {
                    rotFlipBitmap.recycle()
                }
            }
        }

        stage2Bitmap = cropBitmap

        // Stage 2 入口：重置裁剪字段，镜像已烘焙到虚拟副本中
        stage2Params = effectiveParams.copy(
            crop = effectiveParams.crop.copy(
                cropRect = RFRect(0f, 0f, 1f, 1f),
                rotate90 = 0,
                flipHorizontal = false,
                flipVertical = false,
            ),
        )

        // This stays null unless a new bitmap exists, so the finally never recycles workBitmap
        // through virtualCopy.
        virtualCopy = if (cropBitmap !== workBitmap) cropBitmap else null
    }

    // 已有虚拟副本时，提前释放 Stage 1 临时位图
    if (virtualCopy != null && ownedTemp != null && !ownedTemp.isRecycled && ownedTemp !== virtualCopy) {
        ownedTemp.recycle()
    }

    try {
        // Stage 2：统一 Tile 引擎渲染
        val virtualWidth = stage2Bitmap.width
        val virtualHeight = stage2Bitmap.height
        // The layout compares the requested output size with the size of the baked bitmap.
        val tileLayoutProvider = TileLayoutProvider(3)
        val layout = tileLayoutProvider.computeTileLayout(outWidth, outHeight, virtualWidth, virtualHeight)
        layout.toString()

        if (!layout.needsTiling) {
            val result = withContext(TileRenderer.renderExecutor) {
                TileRenderTask(outWidth, outHeight, this@renderPipeline, stage2Bitmap, stage2Params).execute()
            }
            return result
        }
        // The tiled path is the only one that receives the progress listener.
        val result = withContext(TileRenderer.renderExecutor) {
            TileRenderCoroutine(layout, this@renderPipeline, stage2Bitmap, stage2Params, listener)
        }
        return result
    } finally {
        // Stage 1.5 虚拟副本释放
        virtualCopy?.let { vc ->
            if (!vc.isRecycled) vc.recycle()
            Log.d("TileRenderPipeline", "Stage 1.5 临时位图已释放")
        }

        // Stage 1 临时位图释放
        if (ownedTemp != null && !ownedTemp.isRecycled) {
            ownedTemp.recycle()
        }
    }
}
