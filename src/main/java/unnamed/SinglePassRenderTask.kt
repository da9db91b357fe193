/*
 * Renders one edited image off screen in a single pass. It makes an offscreen surface and an
 * HDRRenderer sized to the source bitmap, pushes the adjustments from settings, may run native
 * noise reduction, uploads the bitmap and reads back a width × height result. The surface is made
 * current before the renderer is built. The renderer and surface are released in finally, whether
 * rendering succeeds or fails.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import app.elvabex.app.domain.impl.HDRRenderer
import app.elvabex.app.util.OffscreenSurface
import app.elvabex.shared.domain.port.NativePreprocessContract

/**
 * On a successful run the caller's sourceBitmap is always recycled, either at the noise-reduction
 * swap or after upload, so it must not be reused afterwards.
 */
class SinglePassRenderTask(
    private val sourceBitmap: Bitmap,
    private val renderContext: ExportRenderer,
    private val settings: EditState,
    private val width: Int,
    private val height: Int,
) {
    private var renderer: HDRRenderer? = null
    private var surface: OffscreenSurface? = null

    // 内存监控统计
    private var usedMemory: Long = 0
    private var maxMemory: Long = 0
    private var availableMemory: Long = 0

    suspend fun run(): Bitmap? {
        try {
            // 记录内存状况
            val runtime = Runtime.getRuntime()
            // Sizes are in MB (1048576 bytes). Example: total 512 MB with 112 MB free gives used
            // 400; with max 512, available is 112, which is below 200 and triggers System.gc().
            usedMemory = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L
            maxMemory = runtime.maxMemory() / 1048576L
            availableMemory = maxMemory - usedMemory

            // 如果可用内存低于200MB，尝试清理
            if (availableMemory < 200) {
                Log.w("ExportHelper", "⚠️ 内存不足，触发GC")
                System.gc()
            }

            // 1. 创建离屏渲染上下文
            surface = OffscreenSurface.create(sourceBitmap.width, sourceBitmap.height)
            surface?.makeCurrent()
            // A failed cast here throws, and the exception is caught below, so run returns null.
            val r = HDRRenderer(renderContext.context as Context)
            renderer = r
            r.onSurfaceCreated(null, null)
            r.onSurfaceChanged(null, sourceBitmap.width, sourceBitmap.height)

            // 2. 配置渲染参数
            val restorationMode = settings.restorationMode
            r.setIsSRGB(!settings.isRaw)
            r.setRestorationMode(restorationMode)
            r.updateLightParams(settings.light)
            r.updateWhiteBalanceParams(settings.whiteBalance)
            r.setNeutralWhiteBalanceParams(settings.offset)
            r.updateCurvesParams(settings.curves)
            r.updateColorParams(settings.color)
            r.updateSplitToneParams(settings.splitTone)
            r.updateColorMixParams(settings.colorMix)
            r.updateColorGradingParams(settings.colorGrading)

            // 3. 计算复原参数
            val previewEffectiveFormat = renderContext.parameters(settings)
            // Whether noise reduction runs, and its sharpen strength, depend on the resolved
            // preview parameters and on whether the source is RAW.
            val restoration = NativePreprocessContract.resolveRequest(previewEffectiveFormat, settings.isRaw)
            Log.w(
                "ExportHelper",
                "[DIAG-SHARPEN] renderSinglePass: restorationMode=$restorationMode, effectiveSharpen=${restoration.sharpenStrength}, needsNR=${restoration.needsNRSharpen}"
            )

            var is_double_exposure = false // needsNR 为 false 时置为 true
            val bitmapToUpload = if (!restoration.needsNRSharpen) {
                is_double_exposure = true
                sourceBitmap
            } else {
                // 需要降噪时先处理位图
                val processedBitmap = NativePreprocessor().stageNoiseReduction(sourceBitmap, restoration)
                // When noise reduction returned a new bitmap, the original is freed and the
                // renderer viewport is resized to the processed dimensions, which may differ from
                // the surface size.
                if (processedBitmap !== sourceBitmap) {
                    if (!sourceBitmap.isRecycled) sourceBitmap.recycle() // 释放原图
                    r.onSurfaceChanged(null, processedBitmap.width, processedBitmap.height)
                }
                processedBitmap
            }

            // 4. 配置后续渲染参数
            val finalEffects = if (is_double_exposure) {
                // parameters(settings) is resolved again here rather than reusing
                // previewEffectiveFormat.
                NativePreprocessContract.resolveEffectiveEffects(renderContext.parameters(settings))
            } else {
                // 第 3～5 项效果参数置零，其余保持不变
                settings.effects.let { it.copy(it.component1(), it.component2(), 0f, 0f, 0f) }
            }
            r.updateEffectsParams(finalEffects)
            r.updateStarReduction(settings.starReductionBlur)
            r.updateVignetteParams(settings.vignette)
            r.updateBlurParams(settings.blur)
            r.updateCropParams(settings.crop)

            // 5. 设置处理后的 Bitmap
            r.setBitmap(bitmapToUpload)

            // 去雾需要先基于整幅图预计算统计量
            val dehazeVal = 
                finalEffects.dehaze
            // Dehaze statistics are gathered from the whole uploaded bitmap, and only when dehaze
            // is nonzero, before awaitProcessing runs.
            if (dehazeVal != 0f) {
                 r.precomputeDehazeStatsFromFullImage(bitmapToUpload)
                 finalEffects.dehaze
            }

            // 6. 等待渲染器处理完成
            r.awaitProcessing()
            r.forceUpload()          // 强制上传

            // 释放已上传的位图
            if (!bitmapToUpload.isRecycled) bitmapToUpload.recycle()

            // 7. 执行渲染
            val finalBitmap = r.renderToBitmap(width, height, true)
            finalBitmap.width; finalBitmap.height
            
            return finalBitmap
        } catch (e: Exception) {
            // Any exception during setup or rendering is logged and turns into a null result.
            Log.e("ExportHelper", "单通道渲染失败", e)
            return null
        } finally {
            release()
        }
    }

    /**
     * Errors while releasing are logged and not rethrown, so they never replace the result of run.
     */
    private fun release() {
        try {
            renderer?.release()
            surface?.release()
        } catch (e: Exception) { Log.w("ExportHelper", "释放渲染资源时出错", e) }
    }
}
