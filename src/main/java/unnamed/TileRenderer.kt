/*
 * Renders a large image tile by tile on one fixed-size offscreen GL surface for export, and runs
 * native CPU preprocessing before that pass. initRenderer releases any earlier GL objects, stores
 * the source bitmap and builds a square MAX_TILE_DIM surface with an HDRRenderer in tiled export
 * mode. applyParameters pushes an EditParameters set into that renderer. renderTile then maps each
 * tile's target rectangle back to source pixels, shrinks the viewport to the slice size, renders
 * it and cuts the tile out. targetWidth and targetHeight must hold the full output size before
 * renderTile runs. runNativePreprocess does not touch the renderer or surface fields.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import app.elvabex.app.domain.impl.HDRRenderer
import app.elvabex.app.domain.impl.render.StarReductionProcessor
import app.elvabex.app.util.OffscreenSurface
import app.elvabex.shared.domain.model.CropParams
import app.elvabex.shared.domain.model.EditParameters
import app.elvabex.shared.domain.port.NativePreprocessContract
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import kotlin.Triple
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * 分片后处理渲染管线.
 * * 使用 [HDRRenderer] 对每个分片执行 GPU 渲染.
 * * 内部维护一个固定尺寸的离屏 EGL 表面，通过动态 Viewport 和 UV 偏移来处理不同尺寸的分片。
 */
class TileRenderer(val context: Context) {
    /**
     * Set by initRenderer and nulled by release; renderTile returns null while it is null.
     */
    var renderer: HDRRenderer? = null
    var surface: OffscreenSurface? = null
    /**
     * The full image that every tile is cropped from; release leaves it set, so it stays until the
     * next initRenderer replaces it.
     */
    var sourceBitmap: Bitmap? = null
    /**
     * Full output size; renderTile scales by these against the source size, so they must be set
     * before any tile is rendered.
     */
    var targetWidth: Int = 0
    var targetHeight: Int = 0

    /**
     * Each release has its own try block, so a failing renderer release still lets the surface be
     * released; a field is nulled only if its own release call returned normally.
     */
    fun release() {
        try {
            renderer?.release()
            renderer = null
        } catch (e: Exception) {
            Log.w(TAG, "释放渲染器时出错", e)
        }
        try {
            surface?.release()
            surface = null
        } catch (e: Exception) {
            Log.w(TAG, "释放离屏表面时出错", e)
        }
    }

    companion object {

        private const val TAG = "TileRenderPipeline"

        // 内部常量：分片渲染的离屏表面尺寸
        private const val MAX_TILE_DIM = 1500

        /**
         * Wrapping the pool in unconfigurableExecutorService stops callers from casting it back
         * and changing its settings; the dispatcher runs all submitted work on the one thread.
         */
        @JvmField
        val renderExecutor = Executors.unconfigurableExecutorService(
            // One daemon render thread, as a single-thread coroutine context makes it.
            Executors.newScheduledThreadPool(1, ThreadFactory { Thread(it, "TileRenderer").apply { isDaemon = true } })
        ).asCoroutineDispatcher()

        @JvmStatic
        fun TileRenderer.applyParameters(currentRenderer: HDRRenderer, parametricParams: EditParameters) {
            // Only non-RAW input is flagged as sRGB; RAW input goes through the renderer with the
            // flag cleared.
            val isExportLegacyPipeline = !parametricParams.isRaw
            currentRenderer.setIsSRGB(isExportLegacyPipeline)

            currentRenderer.updateLightParams(LightParams2(parametricParams.light.exposure, parametricParams.light.contrast, parametricParams.light.highlights, parametricParams.light.shadows, parametricParams.light.whites, parametricParams.light.blacks, parametricParams.light.contrastFulcrum))
            currentRenderer.updateWhiteBalanceParams(ReferenceWhite(parametricParams.whiteBalance.temperature, parametricParams.whiteBalance.tint))
            // The camera's own white balance is passed as the neutral reference, while the
            // previous line passes the user's chosen white balance.
            currentRenderer.setNeutralWhiteBalanceParams(ReferenceWhite(parametricParams.cameraWhiteBalance.temperature, parametricParams.cameraWhiteBalance.tint))
            currentRenderer.updateCurvesParams(parametricParams.curves)
            currentRenderer.updateSplitToneParams(parametricParams.splitTone)
            currentRenderer.updateColorParams(parametricParams.color)
            currentRenderer.updateColorMixParams(parametricParams.colorMix)
            currentRenderer.updateColorGradingParams(parametricParams.colorGrading)
            currentRenderer.updateEffectsParams(parametricParams.effects)
            currentRenderer.updateStarReduction(parametricParams.starReductionBlur)
            currentRenderer.updateVignetteParams(parametricParams.vignette)
            currentRenderer.updateBlurParams(parametricParams.blur)
            // The shared crop model is converted with toCropState into the renderer's crop type.
            currentRenderer.updateCropParams(parametricParams.crop.toCropState())
        }

        @JvmStatic
        fun TileRenderer.initRenderer(glSourceBitmap: Bitmap) {
            // Any renderer and surface from an earlier call are released first, so repeated
            // initialization does not leak GL objects.
            release()
            sourceBitmap = glSourceBitmap

            val newSurface = OffscreenSurface.create(MAX_TILE_DIM, MAX_TILE_DIM)
            surface = newSurface
            // The surface is made current before HDRRenderer is created and onSurfaceCreated runs,
            // so its GL resources are created in this surface's context.
            newSurface.makeCurrent()

            val newRenderer = HDRRenderer(context)
            renderer = newRenderer
            newRenderer.onSurfaceCreated(null, null)
            renderer?.onSurfaceChanged(null, MAX_TILE_DIM, MAX_TILE_DIM)
            // The viewport starts at the full surface size; renderTile later narrows it per tile
            // with onSurfaceChanged.
            renderer?.setExportTiledMode(true)
        }

        /**
         * Returns null when not initialized, on an empty target rectangle, on a failed crop, or on
         * any error. Example: source 4000x3000, target 8000x6000, tile target x 1000..2000, source
         * rect x 480..1020. Then scaleH is 2 and renderWidth is 1080. renderMappedLeft is
         * floor(0.5*1000)=500 and renderOffsetX is (500-480)*2=40, so the tile is taken from x
         * 40..1040 of the rendered slice.
         */
        @JvmStatic
        suspend fun TileRenderer.renderTile(tile: TileInfo): Bitmap? {
            val renderer = this.renderer ?: return null
            val sourceBitmap = this.sourceBitmap ?: return null

            val tileLeft = tile.targetRect.left
            val tileTop = tile.targetRect.top
            val tileTargetWidth = tile.targetRect.right - tileLeft
            val tileTargetHeight = tile.targetRect.bottom - tileTop

            if (tileTargetWidth <= 0 || tileTargetHeight <= 0) {
                Log.w(TAG, "分片目标尺寸无效: ${tileTargetWidth}x$tileTargetHeight")
                return null
            }

            val sourceRect = tile.sourceRect
            val scaleH = targetWidth.toFloat() / sourceBitmap.width
            val scaleV = targetHeight.toFloat() / sourceBitmap.height

            // Raising the render size to at least the tile size keeps the offset ranges below
            // non-negative, so the final createBitmap cut always fits inside the rendered image.
            val renderWidth = ((sourceRect.right - sourceRect.left) * scaleH).roundToInt().coerceAtLeast(tileTargetWidth)
            val renderHeight = ((sourceRect.bottom - sourceRect.top) * scaleV).roundToInt().coerceAtLeast(tileTargetHeight)

            val renderMappedLeft = floor(sourceBitmap.width.toDouble() / targetWidth * tileLeft).toInt().coerceIn(0, sourceBitmap.width)
            val renderMappedTop = floor(sourceBitmap.height.toDouble() / targetHeight * tileTop).toInt().coerceIn(0, sourceBitmap.height)
            // The offset is clamped to 0..(renderWidth - tileTargetWidth) so rounding can never
            // push the cut past the rendered edge.
            val renderOffsetX = ((renderMappedLeft - sourceRect.left) * scaleH).roundToInt().coerceIn(0, renderWidth - tileTargetWidth)
            val renderOffsetY = ((renderMappedTop - sourceRect.top) * scaleV).roundToInt().coerceIn(0, renderHeight - tileTargetHeight)

            // UV values are fractions of the full source; in the example above the offset is
            // 480/4000=0.12 and the scale is 540/4000=0.135.
            val uvOffsetX = sourceRect.left.toFloat() / sourceBitmap.width
            val uvOffsetY = sourceRect.top.toFloat() / sourceBitmap.height
            val uvScaleW = (sourceRect.right - sourceRect.left).toFloat() / sourceBitmap.width
            val uvScaleH = (sourceRect.bottom - sourceRect.top).toFloat() / sourceBitmap.height

            return try {
                surface?.makeCurrent()
                // The viewport is resized to this slice's render size; the surface stays
                // MAX_TILE_DIM square.
                renderer.onSurfaceChanged(null, renderWidth, renderHeight)

                // Returning here exits the whole function with null; cropBitmap may hand back
                // sourceBitmap itself when the rect covers it all, which is why recycling below
                // checks identity.
                var tileSource = cropBitmap(sourceRect, sourceBitmap)
                if (tileSource == null) {
                    Log.w(TAG, "无法裁剪分片[${tile.id}]源区域")
                    return null
                }

                // The slice is rescaled without filtering only when its size differs from the
                // render size. The unscaled crop is recycled at once unless it is the source itself.
                if (tileSource.width != renderWidth || tileSource.height != renderHeight) {
                    val scaledSource = Bitmap.createScaledBitmap(tileSource, renderWidth, renderHeight, false)
                    if (tileSource !== sourceBitmap) tileSource.recycle()
                    tileSource = scaledSource
                }

                // The renderer is told which part of the full image this slice covers.
                renderer.setTileUVOffset(uvOffsetX, uvOffsetY, uvScaleW, uvScaleH)

                renderer.setBitmap(tileSource)
                // The bitmap handoff is waited on before the surface is made current again and the
                // texture is forced up for readback.
                renderer.awaitProcessing()

                surface?.makeCurrent()
                renderer.forceUpload()
                val processedBitmap = renderer.renderToBitmap(renderWidth, renderHeight, true)

                // Only bitmaps made here are recycled; the shared source must survive for later
                // tiles.
                if (tileSource !== sourceBitmap) tileSource.recycle()
                // UV state is reset so the renderer is not left pointing at this tile's region for
                // later use.
                renderer.resetTileUVToFullImage()

                // The margin rendered around the tile is discarded by cutting the exact target
                // size at the computed offset.
                val finalBitmap = Bitmap.createBitmap(processedBitmap, renderOffsetX, renderOffsetY, tileTargetWidth, tileTargetHeight)
                processedBitmap.recycle()
                finalBitmap
            } catch (e: OutOfMemoryError) {
                Log.e(TAG, "分片[${tile.id}] OOM: ${tile.targetRect}", e)
                System.gc()
                null
            } catch (e: Exception) {
                Log.e(TAG, "分片[${tile.id}] 渲染异常: ${tile.targetRect}", e)
                null
            }
        }

        /**
         * Returns (bitmap for the GL pass, parameters for the GL pass, bitmap the caller owns or
         * null). Stage one runs noise reduction and sharpening, and stage two runs star reduction
         * on its result. Each stage that runs zeroes its parameters in the returned set so the GL
         * pass does not apply them again. A plan needing only astro denoise passes the skip check
         * but runs neither stage, so it ends with the source and base parameters.
         */
        @JvmStatic
        suspend fun TileRenderer.runNativePreprocess(
            glSourceBitmap: Bitmap,
            glEditParams: EditParameters
        ): Triple<Bitmap, EditParameters, Bitmap?> {
            val plan = NativePreprocessContract.resolveRequest(glEditParams, glEditParams.isRaw)
            // Effects are replaced by the resolved effective effects, and these base parameters
            // are returned even when nothing runs.
            val baseParams = glEditParams.copy(effects = NativePreprocessContract.resolveEffectiveEffects(glEditParams))

            if (!plan.needsNRSharpen && !plan.needsStarReduction && !plan.needsAstroDenoise) {
                Log.w(TAG, "[DIAG-SHARPEN] stageNativePreprocess 跳过: needsNR=${plan.needsNRSharpen} (sharp=${plan.sharpenStrength}), needsStar=${plan.needsStarReduction}, needsAstro=${plan.needsAstroDenoise}")
                return Triple(glSourceBitmap, baseParams, null)
            }

            // 处理结果是否为新分配的位图（由调用方负责回收）
            var ownsProcessedBitmap = false
            var processedBitmap = glSourceBitmap
            var processedParams = baseParams
            var changed = false

            if (plan.needsNRSharpen) {
                val preprocessRestorationMode = glEditParams.restorationMode
                Log.w(TAG, "[DIAG-SHARPEN] stageNativePreprocess: sharp=${plan.sharpenStrength}, lum=${plan.lumStrength}, " +
                    "col=${plan.colorStrength}, isLinear=${plan.isLinearInput}, restorationMode=$preprocessRestorationMode")
                val preprocessor = NativePreprocessor()
                try {
                    // Failure here is rethrown instead of swallowed, so the export stops.
                    val denoised = preprocessor.stageNoiseReduction(glSourceBitmap, plan)
                    // Ownership is taken only if the stage produced a new bitmap; returning the
                    // source leaves the caller's bitmap unowned.
                    if (denoised !== glSourceBitmap) {
                        ownsProcessedBitmap = true
                    }
                    val effects = baseParams.effects
                    processedParams = baseParams.copy(
                        effects = effects.copy(sharpen = 0f, luminanceNR = 0f, colorNR = 0f)
                    )
                    processedBitmap = denoised
                    changed = true
                } catch (e: Exception) {
                    Log.e(TAG, "Stage 1: NR/Sharpen 预处理失败，终止导出，避免静默退化为无锐化导出", e)
                    throw IllegalStateException("Stage 1 native preprocess failed", e)
                }
            }

            if (plan.needsStarReduction) {
                // Star reduction works on the stage one result when that stage ran, otherwise on
                // the source.
                val starReduced = StarReductionProcessor.INSTANCE.process(processedBitmap, plan.starReductionBlur)
                if (starReduced !== processedBitmap) {
                    // The stage one intermediate is recycled only when it is owned, not the
                    // caller's source and not already recycled.
                    if (ownsProcessedBitmap && processedBitmap !== glSourceBitmap && !processedBitmap.isRecycled) {
                        processedBitmap.recycle()
                    }
                    changed = true
                    ownsProcessedBitmap = true
                    processedParams = processedParams.copy(starReductionBlur = 0f)
                    processedBitmap = starReduced
                } else {
                    Log.w(TAG, "Stage 1: 缩星未生效（可能参数无效）")
                }
            }

            if (changed) {
                // When owned, the third element is the same bitmap as the first and must be
                // recycled by the caller. If stage one returned the source and star reduction did
                // nothing, changed is still true, so the source comes back with zeroed sharpen and
                // NR parameters and a null third element.
                return Triple(processedBitmap, processedParams, if (ownsProcessedBitmap) processedBitmap else null)
            }
            return Triple(glSourceBitmap, baseParams, null)
        }

        @JvmStatic
        fun cropBitmap(rect: PixelRect, bitmap: Bitmap): Bitmap? {
            return try {
                if (!bitmap.isRecycled) {
                    Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top)
                } else {
                    Log.w(TAG, "cropBitmapFromSource: 源位图已被回收")
                    null
                }
            } catch (e: Exception) {
                Log.e(TAG, "裁剪位图失败: $rect", e)
                null
            }
        }

        @JvmStatic
        fun CropParams.toCropState(): CropParams2 {
            val source = this
            return CropParams2(
                source.aspectRatio,
                source.aspectRatioName,
                source.rotation,
                source.rotate90,
                source.flipHorizontal,
                source.flipVertical,
                source.verticalTilt,
                source.horizontalTilt,
                source.transformRotate,
                source.transformAspect,
                source.transformScale,
                source.transformXOffset,
                source.transformYOffset,
                source.viewAspect,
                Rect(
                    source.cropRect.left,
                    source.cropRect.top,
                    source.cropRect.right,
                    source.cropRect.bottom
                )
            )
        }
    }
}
