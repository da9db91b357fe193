/*
 * Renders a photo-editing preview and full-resolution exports with OpenGL ES, combining a fixed
 * set of adjustment processors with native effects that run on the CPU. setBitmap works out
 * whether native output is needed. When it is, it shows the raw bitmap at once and posts a request
 * to a conflated channel. A background coroutine runs the native call, computes dehaze data,
 * caches the result per base bitmap and publishes it. Every publisher swaps an immutable
 * RenderSource in an atomic reference. On the GL thread, onDrawFrame reads that snapshot, uploads
 * only what its generation counters mark as new, rebuilds the MVP matrix when flagged dirty, and
 * draws one quad through the pipeline stages. onSurfaceCreated must run before any draw or export,
 * because it builds the shader program and the uniform binder.
 */
package app.elvabex.app.domain.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Paint
import android.opengl.GLES20
import android.opengl.GLES30
import android.opengl.GLSurfaceView
import android.opengl.GLUtils
import android.opengl.Matrix
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import app.elvabex.app.domain.impl.render.HistogramCalculator
import app.elvabex.shared.domain.model.BlurParams
import app.elvabex.shared.domain.model.ColorGradingParams
import app.elvabex.shared.domain.model.ColorMixParams
import app.elvabex.shared.domain.model.ColorParams
import app.elvabex.shared.domain.model.CurvesParams
import app.elvabex.shared.domain.model.EditParameters
import app.elvabex.shared.domain.model.EffectsParams
import app.elvabex.shared.domain.model.LightParams
import app.elvabex.shared.domain.model.SplitToneParams
import app.elvabex.shared.domain.model.VignetteParams
import app.elvabex.shared.domain.model.WhiteBalanceParams

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import unnamed.BlurGroup
import unnamed.ColorGradingGroup
import unnamed.ColorGroup
import unnamed.ColorMixGroup
import unnamed.ColorTemperature
import unnamed.CpuPreprocessCache
import unnamed.CpuPreprocessResult
import unnamed.CropGroup
import unnamed.CropParams
import unnamed.CropRect
import unnamed.CurvesRenderer
import unnamed.CurvesV2
import unnamed.DehazeResult
import unnamed.EffectsProcessor
import unnamed.GeometryProcessor
import unnamed.GlRenderContext
import unnamed.IndexedStage
import unnamed.LightGroup
import unnamed.LightSettings
import unnamed.NativeRequest
import unnamed.ProcessingRequest
import unnamed.ProcessorChain
import unnamed.ProcessorListUtils
import unnamed.ProcessorRegistry
import unnamed.R
import unnamed.RenderKeyFactory
import unnamed.RenderPipeline
import unnamed.RenderRuntime
import unnamed.RenderSource
import unnamed.RenderSourceUpdater
import unnamed.ShaderProgram
import unnamed.SplitToneGroup
import unnamed.TileUvParams
import unnamed.UniformGroupBinder
import unnamed.UniformSlice
import unnamed.VignetteGroup
import unnamed.WhiteBalanceGroup
import unnamed.WhiteBalanceSettings

class HDRRenderer(private val context: Context) : GLSurfaceView.Renderer {

    // OpenGL 上下文管理
    private val shaderProgram = ShaderProgram()
    /**
     * Default used until onSurfaceCreated queries GL_MAX_TEXTURE_SIZE. uploadTexture downscales
     * any bitmap whose width or height is larger than this value.
     */
    private var maxTextureSize = 2048
    /**
     * Inverted into isWideGamut for every native request, and passed to RenderSourceUpdater each
     * frame. A change only reaches native processing on the next setBitmap.
     */
    private var isSRGB = true

    // Matrices
    private val mvpMatrix = FloatArray(16)

    private val lightProcessor = LightGroup()
    private val whiteBalanceProcessor = WhiteBalanceGroup()

    // 缓存控制
    @Volatile private var paramsDirty = true
    /**
     * The request behind the current image. setBitmap compares it with a freshly built request and
     * returns early when they are equal and the bitmap is the same.
     */
    @Volatile private var lastNativeRequest: NativeRequest? = null
    // 当前生效的星点缩减模糊半径（0 = 不启用）
    @Volatile private var currentStarReductionBlur: Float = 0f

    // View Transform
    @Volatile private var zoomScale = 1.0f
    @Volatile private var offsetX = 0f
    @Volatile private var offsetY = 0f

    /**
     * Starts at -1. setRestorationMode acts only when the mode actually changes.
     */
    @Volatile private var currentRestorationMode = -1

    // CPU 预处理结果缓存（按基础位图 + Native 请求）
    val cpuPreprocessCacheCapacity = 3
    /**
     * Guards cpuPreprocessCache and cpuPreprocessCacheBase as a pair. Cached results are valid
     * only for the one base bitmap stored in cpuPreprocessCacheBase.
     */
    private val cpuPreprocessCacheLock = Any()
    private val cpuPreprocessCache = CpuPreprocessCache(this)
    /**
     * Compared by identity (===), so an equal but different Bitmap object counts as a different
     * base and empties the cache.
     */
    private var cpuPreprocessCacheBase: Bitmap? = null

    // Dirty Flag 优化 - 标记矩阵是否需要更新
    @Volatile var isMatrixDirty = true

    /**
     * The only hand-off point between producer threads and the GL thread. Each publisher builds a
     * new RenderSource inside updateAndGet, so concurrent publishers never merge half-written
     * fields. updateAndGet may re-run its function under contention, so side effects inside it can
     * happen more than once.
     */
    private val renderSourceRef = AtomicReference(RenderSource())
    private val renderSourceGenerationCounter = AtomicLong(0L)
    /**
     * Used to post the downgrade Toast and the forced setBitmap from the GL thread onto the main
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // Histogram
    private val histogramCalculator = HistogramCalculator()
    /**
     * While true, every drawn frame is drawn a second time with an identity matrix, inside
     * histogramCalculator.computeHistogram.
     */
    private var histogramRequested = false
    /**
     * Counts drawScene calls, including export draws and histogram redraws.
     */
    private var frameCount = 0

    // Processors
    private val curvesProcessor = CurvesRenderer()
    private val vignetteProcessor = VignetteGroup()
    private val blurProcessor = BlurGroup()
    val effectsProcessor = EffectsProcessor()
    private val colorMixProcessor = ColorMixGroup()
    private val colorGradingProcessor = ColorGradingGroup()
    private val colorProcessor = ColorGroup()
    private val splitToneProcessor = SplitToneGroup()

    // Crop State
    @Volatile private var cropParams = CropParams()
    private val cropProcessor = CropGroup()
    private val geometryProcessor = GeometryProcessor()

    private val processorChain: ProcessorChain

    /**
     * Chain order follows the add order. validate runs after each addition, so a conflict is
     * reported as soon as the conflicting processor joins the list.
     */
    init {
        // 依次注册处理器，并校验没有两个处理器声明写入同一 UniformSlice
        val chain = ProcessorChain()
        chain.processors.add(lightProcessor)
        ProcessorListUtils.validate(chain.processors)
        chain.processors.add(whiteBalanceProcessor)
        ProcessorListUtils.validate(chain.processors)
        chain.processors.add(curvesProcessor)
        ProcessorListUtils.validate(chain.processors)
        chain.processors.add(colorMixProcessor)
        ProcessorListUtils.validate(chain.processors)
        chain.processors.add(colorGradingProcessor)
        ProcessorListUtils.validate(chain.processors)
        chain.processors.add(colorProcessor)
        ProcessorListUtils.validate(chain.processors)
        chain.processors.add(splitToneProcessor)
        ProcessorListUtils.validate(chain.processors)
        chain.processors.add(effectsProcessor)
        ProcessorListUtils.validate(chain.processors)
        chain.processors.add(vignetteProcessor)
        ProcessorListUtils.validate(chain.processors)
        chain.processors.add(blurProcessor)
        ProcessorListUtils.validate(chain.processors)
        chain.processors.add(cropProcessor)
        ProcessorListUtils.validate(chain.processors)
        chain.processors.add(geometryProcessor)
        ProcessorListUtils.validate(chain.processors)

        // Second check over the finished chain: it maps each UniformSlice to the name of the
        // processor that writes it. If a second processor lists the same slice, put returns the
        // first processor's name and construction fails with both names in the message.
        val writers = HashMap<UniformSlice, String>()
        for (processor in chain.processors) {
            for (slice in processor.writes) {
                val previous = writers.put(slice, processor.name)
                if (previous != null) {
                    throw IllegalArgumentException(
                        "ProcessorChain 构建冲突：UniformSlice.$slice 被 $previous 与 ${processor.name} 同时声明为 writes"
                    )
                }
            }
        }

        // The same twelve processors are registered with ProcessorRegistry, in chain order, once
        // both checks have passed.
        ProcessorRegistry.register(lightProcessor)
        ProcessorRegistry.register(whiteBalanceProcessor)
        ProcessorRegistry.register(curvesProcessor)
        ProcessorRegistry.register(colorMixProcessor)
        ProcessorRegistry.register(colorGradingProcessor)
        ProcessorRegistry.register(colorProcessor)
        ProcessorRegistry.register(splitToneProcessor)
        ProcessorRegistry.register(effectsProcessor)
        ProcessorRegistry.register(vignetteProcessor)
        ProcessorRegistry.register(blurProcessor)
        ProcessorRegistry.register(cropProcessor)
        ProcessorRegistry.register(geometryProcessor)
        // Assigned only after every check succeeds. A conflict throws before this line, and the
        // renderer is never constructed.
        processorChain = chain
    }

    /**
     * List order is execution order. drawScene calls onFrame then writeUniforms on each stage in
     * this sequence every frame. onSurfaceCreated and release call release on every stage.
     */
    private val renderPipeline = RenderPipeline(
        listOf(
            IndexedStage(7),
            IndexedStage(11),
            CurvesV2(),
            IndexedStage(2),
            IndexedStage(4),
            IndexedStage(1),
            IndexedStage(8),
            IndexedStage(6),
            IndexedStage(10),
            IndexedStage(0),
            IndexedStage(5),
            IndexedStage(9),
            IndexedStage(3)
        )
    )
    /**
     * Created in onSurfaceCreated right after the shader program. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uniformBinder: UniformGroupBinder

    // Tile Mode State
    @Volatile private var tileUVOffsetX: Float = 0f
    /**
     * Tile UV window sent to the shader as TileUvParams every frame. Offset 0,0 with scale 1,1
     * covers the whole image, which is what resetTileUVToFullImage restores.
     */
    @Volatile private var tileUVOffsetY: Float = 0f
    @Volatile private var tileUVScaleX: Float = 1f
    @Volatile private var tileUVScaleY: Float = 1f
    /**
     * While set, setBitmap skips the cache lookup, the preview reset of the transmission texture
     * and the background dehaze refresh. updateViewMatrix also drops the crop rect during an
     * export.
     */
    @Volatile var isTileExportActive: Boolean = false
    /**
     * Read only inside uploadTexture, so changing it affects only textures uploaded afterwards. It
     * forces GL_NEAREST and disables mipmaps.
     */
    @Volatile private var useNearestSamplingForExport = false

    // 协程作用域
    private val rendererScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private var vertexBuffer: FloatBuffer
    private var textureBuffer: FloatBuffer

    /**
     * A failure to load the native library is logged and construction continues.
     */
    init {
        try {
            System.loadLibrary("androidraw")
        } catch (e: Exception) {
            Log.e("HDRRenderer", "Failed to load androidraw library", e)
        }
        // 全屏四边形：顶点坐标与纹理坐标
        vertexBuffer = ByteBuffer.allocateDirect(48).order(ByteOrder.nativeOrder()).asFloatBuffer()
            .put(floatArrayOf(-1.0f, -1.0f, 0.0f, 1.0f, -1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f))
        // put leaves the position at the end of the buffer. GL reads from the current position, so
        // it must go back to 0. The buffer holds 4 vertices × 3 floats = 48 bytes, in
        // triangle-strip order: bottom-left, bottom-right, top-left, top-right.
        vertexBuffer.position(0)
        // 4 × 2 floats = 32 bytes. The bottom vertices get v = 1 and the top vertices get v = 0,
        // so bitmap row 0 (the top of the image) maps to the top of the quad.
        textureBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer()
            .put(floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f))
        // Reset to position 0 for the same reason as the vertex buffer.
        textureBuffer.position(0)
    }

    /**
     * CONFLATED keeps only the newest request. An unsent older request is replaced, and its
     * deferred is completed when it is dropped.
     */
    val processChannel = Channel<ProcessingRequest>(Channel.CONFLATED) { it.deferred.complete(Unit) }

    /**
     * The consumer runs for the life of rendererScope and stops when release cancels the scope.
     */
    init {
        RenderRuntime.initialize()
        // 后台消费 Native 处理请求，结果写入 CPU 预处理缓存并发布
        rendererScope.launch {
            for (request in processChannel) {
                try {
                    // setBitmap increments currentTaskId on every publish. A request carrying id 5
                    // while the current id is 6 is stale and is skipped.
                    if (request.taskId != currentTaskId || isReleased) continue
                    // A null native result skips the request. The finally block still completes
                    // its deferred.
                    val output = effectsProcessor.applyNative(request.srcBitmap, request.request) ?: continue
                    // Checked again after the native call, because setBitmap may have published a
                    // newer image while it ran.
                    if (request.taskId != currentTaskId) continue
                    // publishAsResult = true makes the native output the render source, with
                    // shouldRequest set to true. The result is then cached under the source bitmap
                    // and request, so setBitmap can reuse it.
                    val dehaze = refreshDehazeStatsAndTransmission(output, true)
                    storeCpuPreprocess(
                        request.srcBitmap,
                        request.request,
                        CpuPreprocessResult(output, dehaze.luminanceStats, dehaze.hazeEstimate, dehaze.transmission)
                    )
                    // Lets the owner know a new source is ready to draw.
                    frameUpdateCallback?.invoke()
                } finally {
                    // Runs on every path (skip, null output, success), so awaitProcessing is not
                    // left waiting on a request that was handled.
                    request.deferred.complete(Unit)
                }
            }
        }
    }

    var viewSizeWidthInternal: Int = 0
        private set
    /**
     * Set by onSurfaceChanged. A zero value blocks the matrix rebuild and the per-frame viewport
     * reset.
     */
    @Volatile private var viewSizeWidth: Int = 0
    @Volatile private var viewSizeHeight: Int = 0

    // Crop Mode State
    @Volatile private var isCropMode: Boolean = false

    // Render State
    @Volatile var isReleased: Boolean = false

    /**
     * Size of the image being shown. updateViewMatrix falls back to an identity matrix while
     * either value is zero.
     */
    @Volatile var imageWidth: Int = 0
    @Volatile var imageHeight: Int = 0

    /**
     * The unprocessed input last passed to setBitmap. setRestorationMode, updateEffectsParams,
     * updateStarReduction and the post-recreation refresh feed it back into setBitmap to
     * reprocess.
     */
    @Volatile var lastBaseBitmap: Bitmap? = null
    /**
     * Incremented whenever setBitmap publishes a new source. The consumer compares request ids
     * against it to drop stale work.
     */
    var currentTaskId: Long = 0L

    // 纹理 ID
    @Volatile private var textureId: Int = 0
    /**
     * 0 means no transmission texture exists. Its value goes to the shader through
     * RenderSourceUpdater.
     */
    @Volatile private var dehazeTransmissionTexId: Int = 0

    /**
     * GL-thread bookkeeping: the bitmap, transmission generation and reset generation already
     * applied to GL objects. consumeRenderSource compares these with the snapshot to avoid
     * redundant uploads.
     */
    private var lastUploadedBitmap: Bitmap? = null
    private var lastUploadedTransmissionGen: Long = 0L
    private var lastConsumedResetGen: Long = 0L

    // Consumer 使用的当前渲染任务
    @Volatile private var currentProcessingJob: CompletableDeferred<Unit>? = null

    /**
     * Set by onSurfaceCreated and cleared by the next setBitmap that needs native output. While
     * set, that call ignores both the equality check and the cache.
     */
    @Volatile private var pendingForceNativeRefresh = false
    /**
     * While true, drawScene replaces every adjustment with only the neutral white balance.
     */
    @Volatile private var showOriginal = false
    private var frameUpdateCallback: (() -> Unit)? = null

    // 上次计算的裁剪矩形（NDC），非裁剪模式下用于绘制
    @Volatile private var lastCropNDCRect: CropRect? = null

    /**
     * True only during renderToBitmap's draw. While true, drawScene uses the full NDC rect and the
     * finer precision threshold, and updateViewMatrix stretches the crop separately on each axis.
     */
    private var isExporting = false

    /**
     * Applies the geometry processor's manual transform to matrix using the current crop params.
     */
    private fun applyManualTransform(matrix: FloatArray) {
        with(geometryProcessor) { applyManualTransform(matrix, cropParams) }
    }

    /**
     * 计算裁剪矩形（NDC 坐标系），委托给 CropGroup。
     */
    private fun calculateNDCCrop(viewAspect: Float): CropRect {
        // The caller supplies the view aspect. The rect is computed from the current cropParams
        // and image size.
        return with(cropProcessor) {
            calculateCropRect(cropParams, imageWidth, imageHeight, viewAspect)
        }
    }

    fun updateCropParams(params: CropParams) {
        // Marks the matrix dirty so the next frame rebuilds the MVP with the new crop.
        cropParams = params
        isMatrixDirty = true
    }

    //region 纹理管理
    fun setBitmap(bitmap: Bitmap, enablePreview: Boolean = true) {
        // Builds the native request from the current effects, restoration mode, star-reduction
        // radius and gamut. Request equality decides whether reprocessing is needed.
        val newRequest = RenderKeyFactory.createNativeRequest(
            EditParameters(
                effects = effectsProcessor.params,
                hdrRestorationMode = currentRestorationMode,
                starReductionBlur = currentStarReductionBlur,
                isWideGamut = !isSRGB
            ),
            !isSRGB
        )

        val needsNativeOutput = newRequest.hasNativeEffects() || newRequest.hasStarReduction()
        // Identity check. A different Bitmap object empties the CPU cache before any lookup.
        val isNewBitmap = bitmap !== lastBaseBitmap
        if (isNewBitmap) {
            clearCpuPreprocessCache()
        }

        if (!needsNativeOutput) {
            // No native work is needed, so the bitmap is published as the final source
            // (shouldRequest = true). Incrementing the task id drops any in-flight request. The
            // transmission reset only advances for a new bitmap shown as a preview outside tile
            // export.
            currentTaskId++
            publishBitmap(bitmap, true, !isTileExportActive && isNewBitmap && enablePreview)
            imageWidth = bitmap.width
            imageHeight = bitmap.height
            isMatrixDirty = true
            lastBaseBitmap = bitmap

            lastNativeRequest = newRequest
            // Completes the pending job so awaitProcessing callers are released, since nothing
            // will be posted.
            currentProcessingJob?.complete(Unit)
            currentProcessingJob = null

            if (!isTileExportActive) {
                // 后台估算去雾统计与透射图
                rendererScope.launch(Dispatchers.IO) {
                    refreshDehazeStatsAndTransmission(bitmap, false)
                }
            }

            frameUpdateCallback?.invoke()
            return
        }

        // Consumed exactly once. Only the first setBitmap after a forced refresh sees it.
        val forceRefresh = pendingForceNativeRefresh
        if (forceRefresh) {
            pendingForceNativeRefresh = false
        }

        // Example: the same bitmap with an equal request and no force flag returns right away,
        // without publishing or posting anything.
        val paramsChanged = forceRefresh ||
                lastBaseBitmap !== bitmap ||
                lastNativeRequest != newRequest

        if (!paramsChanged) {
            return
        }

        // Cache reuse is skipped when a refresh is forced and during tile export.
        if (!forceRefresh && !isTileExportActive) {
            val cached = lookupCpuPreprocess(bitmap, newRequest)
            // A recycled cached bitmap is not used. Control falls through to a fresh native pass.
            if (cached != null && !cached.bitmap.isRecycled) {
                currentTaskId++
                currentProcessingJob?.complete(Unit)
                currentProcessingJob = null
                lastBaseBitmap = bitmap
                lastNativeRequest = newRequest
                imageWidth = cached.bitmap.width
                imageHeight = cached.bitmap.height
                isMatrixDirty = true

                // Publishes the cached output together with its dehaze data. A non-null
                // transmission advances the transmission generation, so the GL thread uploads it
                // again.
                publishResult(cached.bitmap, cached.luminanceStats, cached.hazeEstimate, cached.transmission)
                frameUpdateCallback?.invoke()
                return
            }
        }

        // Recorded before posting, so a repeated call with the same inputs hits the early return
        // above.
        lastBaseBitmap = bitmap
        lastNativeRequest = newRequest
        currentTaskId++

        imageWidth = bitmap.width
        imageHeight = bitmap.height
        isMatrixDirty = true

        // Shows the raw bitmap at once with shouldRequest = false while the native pass runs.
        // onSurfaceCreated reads that flag to spot an unfinished result.
        publishBitmap(bitmap, false, !isTileExportActive && isNewBitmap && enablePreview)

        // A replaced deferred is completed either by the consumer's finally block or by the
        // channel's drop handler when a newer request overwrites it.
        val deferred = CompletableDeferred<Unit>()
        currentProcessingJob = deferred

        // On a CONFLATED channel, trySend succeeds unless the channel is closed. It replaces any
        // request that has not yet been received.
        processChannel.trySend(ProcessingRequest(bitmap, newRequest, currentTaskId, deferred))
    }

    private fun lookupCpuPreprocess(bitmap: Bitmap, request: NativeRequest): CpuPreprocessResult? {
        return synchronized(cpuPreprocessCacheLock) {
            // Returns null whenever the cache belongs to a different base bitmap, even if a
            // matching request is stored.
            if (cpuPreprocessCacheBase !== bitmap) {
                null
            } else {
                cpuPreprocessCache.get(request)
            }
        }
    }

    fun storeCpuPreprocess(bitmap: Bitmap, request: NativeRequest, result: CpuPreprocessResult) {
        synchronized(cpuPreprocessCacheLock) {
            // Switching to a new base bitmap empties the cache first, so entries for different
            // bitmaps never mix.
            if (cpuPreprocessCacheBase !== bitmap) {
                cpuPreprocessCache.clear()
                cpuPreprocessCacheBase = bitmap
            }
            cpuPreprocessCache.put(request, result)
        }
    }

    private fun clearCpuPreprocessCache() {
        synchronized(cpuPreprocessCacheLock) {
            cpuPreprocessCache.clear()
            // Resetting the base to null makes the next store adopt its own bitmap as the base.
            cpuPreprocessCacheBase = null
        }
    }

    fun publishBitmap(bitmap: Bitmap, shouldRequest: Boolean, markHeavyRgb: Boolean) {
        // 保留去雾统计与透射图；markHeavyRgb 时推进 resetGeneration，使 GL 线程删除旧透射纹理
        renderSourceRef.updateAndGet { source ->
            val carriedResetGeneration = source.resetGeneration
            // Example: resetGeneration 3 becomes 4. The GL thread sees 4 > lastConsumedResetGen
            // (3), deletes the transmission texture and records 4.
            val nextResetGeneration = if (markHeavyRgb) carriedResetGeneration + 1 else carriedResetGeneration
            renderSourceGenerationCounter.incrementAndGet()
            RenderSource(
                bitmap,
                shouldRequest,
                source.luminanceStats,
                source.hazeEstimate,
                source.transmission,
                source.transmissionGeneration,
                nextResetGeneration
            )
        }
    }

    /**
     * 仅当当前渲染源仍是 [bitmap] 时，更新其去雾统计与透射图。
     */
    private fun publishDerivedFor(bitmap: Bitmap, stats: FloatArray, zoomRatio: Float, transmission: FloatArray?) {
        // Identity guard: if setBitmap has published another image while dehaze ran, the source is
        // returned unchanged and the late result is dropped.
        renderSourceRef.updateAndGet { source ->
            val image = source.image
            if (image !== bitmap) {
                source
            } else {
                // The transmission generation advances only when a new transmission arrives. A
                // null keeps the old array and generation.
                val nextTransmissionGeneration =
                    if (transmission != null) source.transmissionGeneration + 1 else source.transmissionGeneration
                renderSourceGenerationCounter.incrementAndGet()
                RenderSource(
                    image,
                    source.shouldRequest,
                    stats,
                    zoomRatio,
                    transmission ?: source.transmission,
                    nextTransmissionGeneration,
                    source.resetGeneration
                )
            }
        }
    }

    private fun publishResult(bitmap: Bitmap, stats: FloatArray, hazeEstimate: Float, transmission: FloatArray?) {
        // Unlike publishDerivedFor, this replaces the image unconditionally and sets shouldRequest
        // = true. The reset generation is kept.
        renderSourceRef.updateAndGet { source ->
            val nextTransmissionGeneration =
                if (transmission != null) source.transmissionGeneration + 1 else source.transmissionGeneration
            renderSourceGenerationCounter.incrementAndGet()
            RenderSource(
                bitmap,
                true,
                stats,
                hazeEstimate,
                transmission ?: source.transmission,
                nextTransmissionGeneration,
                source.resetGeneration
            )
        }
    }

    /**
     * Runs both native calls on the calling thread and blocks it. The first three stats values go
     * into the transmission computation, so the stats array must hold at least three elements.
     */
    fun refreshDehazeStatsAndTransmission(bitmap: Bitmap, publishAsResult: Boolean): DehazeResult {
        val estimate = effectsProcessor.nativeBridge.estimateDehazeStats(bitmap)
        val stats = estimate.first
        val transmission = effectsProcessor.nativeBridge.computeDehazeTransmission(
            bitmap, stats[0], stats[1], stats[2], 1024
        )
        // The second value of the estimate is published as the haze estimate. In publishDerivedFor
        // it arrives through the parameter named zoomRatio.
        val hazeEstimate = estimate.second
        if (publishAsResult) {
            publishResult(bitmap, stats, hazeEstimate, transmission)
        } else {
            publishDerivedFor(bitmap, stats, hazeEstimate, transmission)
        }
        // The channel consumer reads luminanceStats, hazeEstimate and transmission from this
        // result to build the cache entry.
        return DehazeResult(hazeEstimate, stats, transmission)
    }

    fun precomputeDehazeStatsFromFullImage(bitmap: Bitmap) {
        // Publishes as a result, so the given bitmap replaces the current render source image.
        refreshDehazeStatsAndTransmission(bitmap, true)
    }

    /**
     * GL thread only. It reads one snapshot and applies, in order, the image upload, the
     * transmission-texture reset and the transmission upload.
     */
    private fun consumeRenderSource(): RenderSource {
        val source = renderSourceRef.get()

        val image = source.image
        // Identity comparison means a bitmap is uploaded once, not on every frame. A recycled
        // image is skipped and the previous texture stays bound.
        if (image != null && image !== lastUploadedBitmap && !image.isRecycled) {
            uploadTexture(image)
            lastUploadedBitmap = image
        }

        // resetGeneration 前进时删除旧的去雾透射纹理
        val resetGeneration = source.resetGeneration
        // Deleting the texture and zeroing its id makes the next transmission upload generate a
        // new one.
        if (resetGeneration > lastConsumedResetGen) {
            lastConsumedResetGen = resetGeneration
            if (dehazeTransmissionTexId != 0) {
                GLES20.glDeleteTextures(1, intArrayOf(dehazeTransmissionTexId), 0)
                dehazeTransmissionTexId = 0
            }
        }

        // 透射数据格式：[宽, 高, 像素...]
        val transmission = source.transmission
        // Layout is [width, height, values...]. Example: width 4 and height 3 need at least 14
        // elements. The generation is recorded only after a successful upload, so a malformed
        // array is checked again on each frame.
        if (transmission != null && source.transmissionGeneration > lastUploadedTransmissionGen && transmission.size >= 2) {
            val tWidth = transmission[0].toInt()
            val tHeight = transmission[1].toInt()
            if (tWidth > 0 && tHeight > 0 && transmission.size >= tWidth * tHeight + 2) {
                uploadTransmissionTexture(transmission, tWidth, tHeight)
                lastUploadedTransmissionGen = source.transmissionGeneration
            }
        }
        return source
    }

    fun forceUpload() {
        // Performs the pending uploads without drawing. It must run on the GL thread.
        consumeRenderSource()
    }

    //endregion
    //region GLSurfaceView.Renderer 接口实现
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        isReleased = false

        try {
            // 检测浮点纹理线性过滤能力
            val extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS) ?: ""
            // Linear filtering counts as supported when the linear extension is listed or float
            // textures are not listed at all. Example: "OES_texture_float" without
            // "OES_texture_float_linear" gives false.
            GlRenderContext.floatLinearSupported =
                extensions.contains("OES_texture_float_linear") || !extensions.contains("OES_texture_float")
            GlRenderContext.halfFloatLinearSupported =
                extensions.contains("OES_texture_half_float_linear") || !extensions.contains("OES_texture_half_float")

            if (!GlRenderContext.floatLinearSupported || !GlRenderContext.halfFloatLinearSupported) {
                // 切回主线程弹出提示
                mainHandler.post {
                    Toast.makeText(context, context.getString(R.string.preview_quality_downgraded), Toast.LENGTH_SHORT).show()
                }
            }

            // 上下文重建后重置纹理与矩阵状态
            textureId = 0
            // Ids from the lost context are zeroed so uploadTexture and uploadTransmissionTexture
            // generate new ones. Clearing lastUploadedBitmap forces a re-upload. Matching the
            // current reset generation keeps an old reset from being applied again.
            dehazeTransmissionTexId = 0
            isMatrixDirty = true
            lastUploadedBitmap = null
            lastUploadedTransmissionGen = 0L
            lastConsumedResetGen = renderSourceRef.get().resetGeneration

            // Native 效果生效但当前源尚未是处理结果时，强制重新处理
            val effectsParams = effectsProcessor.params
            // Native effects or star reduction are active, but the source is still the raw bitmap
            // (shouldRequest = false). setBitmap is re-run on the main thread with the force flag
            // set, which bypasses the equality check and the cache.
            val nativeOrStarActive = effectsProcessor.nativeBridge.shouldProcessNative(effectsParams) ||
                    currentStarReductionBlur > 0f
            val currentSource = renderSourceRef.get()
            if (nativeOrStarActive && currentSource.image != null && !currentSource.shouldRequest) {
                pendingForceNativeRefresh = true
                mainHandler.post {
                    if (!isReleased) {
                        lastBaseBitmap?.let { setBitmap(it) }
                    }
                }
            }

            // The binder wraps the newly created program, so it is created after createProgram.
            shaderProgram.createProgram()
            uniformBinder = UniformGroupBinder(shaderProgram)

            // Curves and every pipeline stage are released before the first frame on the new
            // context.
            curvesProcessor.release()
            for (stage in renderPipeline.stages) {
                stage.release()
            }

            val maxTextureSizeBuf = IntArray(1)
            // 获取最大纹理尺寸
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSizeBuf, 0)
            // Falls back to 2048 when the query returns zero or a negative value.
            maxTextureSize = if (maxTextureSizeBuf[0] <= 0) 2048 else maxTextureSizeBuf[0]

            GLES20.glGetIntegerv(GLES20.GL_MAX_VIEWPORT_DIMS, IntArray(2), 0)

            // Only a warning is logged. Textures larger than maxTextureSize are still downscaled
            // in uploadTexture.
            if (maxTextureSize < 12288) {
                Log.e("HDRRenderer", "⚠️ 警告：当前设备不支持 12288 像素宽度的纹理！导出可能会产生条纹或黑屏。")
            }
        } catch (e: Exception) {
            Log.e("HDRRenderer", "Failed to initialize shaders", e)
            throw e
        }
    }

    /**
     * 设置HDR还原模式
     * @param mode 还原模式
     * @param reprocess 是否重新处理当前图像
     */
    fun setRestorationMode(mode: Int, reprocess: Boolean = true) {
        // Acts only on an actual change. With reprocess set, setBitmap rebuilds the request with
        // the new mode, so request equality fails and processing runs again.
        if (currentRestorationMode != mode) {
            currentRestorationMode = mode
            if (reprocess) {
                lastBaseBitmap?.let { setBitmap(it) }
            }
        }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        // Also marks the matrix dirty, because fitScale and the projection depend on the view
        // aspect.
        GLES20.glViewport(0, 0, width, height)
        viewSizeWidth = width
        viewSizeHeight = height
        isMatrixDirty = true
    }

    override fun onDrawFrame(gl: GL10?) {
        // After release, frames draw nothing, not even a clear.
        if (isReleased) return
        try {
            if (viewSizeWidth > 0 && viewSizeHeight > 0) {
                // Reset every frame because renderToBitmap leaves the viewport at the export size.
                GLES20.glViewport(0, 0, viewSizeWidth, viewSizeHeight)
            }
            // Dirty Flag 优化：仅在视图尺寸或裁剪参数变化时才更新矩阵
            if (isMatrixDirty && viewSizeWidth > 0 && viewSizeHeight > 0 && imageWidth > 0 && imageHeight > 0) {
                // Rebuilt only once both view and image sizes are known. Until then the flag stays
                // set and the rebuild is retried on later frames.
                updateViewMatrix(viewSizeWidth, viewSizeHeight)
                isMatrixDirty = false
            }

            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

            // Consumed before drawing so the texture matches the snapshot. textureId stays 0 until
            // the first upload, so nothing is drawn before an image exists.
            val source = consumeRenderSource()
            if (textureId != 0) {
                drawScene(mvpMatrix, source)

                // The histogram pass redraws the whole image with an identity matrix, independent
                // of zoom, pan and crop, using the same snapshot.
                if (histogramRequested) {
                    // 直方图以单位矩阵重绘整图
                    histogramCalculator.computeHistogram(imageWidth, imageHeight, viewSizeWidth, viewSizeHeight) {
                        val identity = FloatArray(16)
                        Matrix.setIdentityM(identity, 0)
                        drawScene(identity, source)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and only that frame is lost.
            Log.e("HDRRenderer", "Error in onDrawFrame", e)
        }
    }

    fun getShowOriginal(): Boolean = showOriginal

    fun setShowOriginal(showOriginal: Boolean) {
        this.showOriginal = showOriginal
    }

    /**
     * Identity comparison, matching how setBitmap tells bitmaps apart.
     */
    fun isCurrentBaseBitmap(bitmap: Bitmap): Boolean = lastBaseBitmap === bitmap

    fun getFrameUpdateCallback(): (() -> Unit)? = frameUpdateCallback

    /**
     * 彻底释放渲染器资源
     */
    fun release() {
        // Idempotent: a second call returns at once. The GL deletes need the context to be current
        // on the calling thread.
        if (isReleased) return
        isReleased = true

        if (textureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            textureId = 0
        }

        // 释放各个处理器
        try {
            histogramCalculator.release()
            curvesProcessor.release()
            for (stage in renderPipeline.stages) {
                stage.release()
            }

            val programId = shaderProgram.programId
            if (programId != 0) {
                GLES20.glDeleteProgram(programId)
                shaderProgram.programId = 0
                shaderProgram.uniformLocations.clear()
            }
        } catch (e: Exception) {
            Log.w("HDRRenderer", "Error releasing sub-processors", e)
        }
        // Clears the published source and the upload bookkeeping, so a later onSurfaceCreated
        // starts from an empty state.
        renderSourceRef.set(RenderSource())
        lastUploadedBitmap = null
        lastUploadedTransmissionGen = 0L
        lastConsumedResetGen = 0L
        clearCpuPreprocessCache()

        // Zero image size makes updateViewMatrix fall back to an identity matrix. Cancelling
        // rendererScope stops the request consumer.
        imageWidth = 0
        imageHeight = 0
        isMatrixDirty = true

        // 取消协程作用域，防止后台任务访问已释放的资源
        rendererScope.cancel()
    }

    //endregion
    //region 公共 API
    fun resetTileUVToFullImage() {
        // Restores the window that covers the whole image.
        tileUVOffsetX = 0f
        tileUVOffsetY = 0f
        tileUVScaleX = 1f
        tileUVScaleY = 1f
    }

    fun setFrameUpdateCallback(callback: (() -> Unit)?) {
        frameUpdateCallback = callback
    }

    fun setHistogramCallback(callback: (FloatArray, FloatArray, FloatArray) -> Unit) {
        histogramCalculator.setOnHistogramUpdate(callback)
    }

    fun setHistogramEnabled(enabled: Boolean) {
        // Only stores the flag. onDrawFrame checks it on each frame.
        if (histogramRequested == enabled) {
            return
        }
        histogramRequested = enabled
    }

    fun setIsCropMode(isCropMode: Boolean) {
        // A mode change marks the matrix dirty, because updateViewMatrix drops the crop rect in
        // crop mode.
        if (this.isCropMode != isCropMode) {
            this.isCropMode = isCropMode
            isMatrixDirty = true
        }
    }

    fun setIsSRGB(isSRGB: Boolean) {
        this.isSRGB = isSRGB
    }

    /**
     * 切片导出模式：同时启用最近邻采样。
     */
    fun setExportTiledMode(enabled: Boolean) {
        // Both flags change together. Nearest sampling applies only to textures uploaded after
        // this call.
        useNearestSamplingForExport = enabled
        isTileExportActive = enabled
    }

    /**
     * Sent unchanged to the shader through TileUvParams on the next draw.
     */
    fun setTileUVOffset(offsetX: Float, offsetY: Float, scaleX: Float, scaleY: Float) {
        tileUVOffsetX = offsetX
        tileUVOffsetY = offsetY
        tileUVScaleX = scaleX
        tileUVScaleY = scaleY
    }

    fun setTransform(zoomScale: Float, offsetX: Float, offsetY: Float) {
        // Offsets are in view pixels. updateViewMatrix converts them into the final translation.
        this.zoomScale = zoomScale
        this.offsetX = offsetX
        this.offsetY = offsetY
        isMatrixDirty = true
    }

    fun setNeutralWhiteBalanceParams(params: WhiteBalanceSettings) {
        // Stores the neutral params. drawScene reads them for the original view, and they are
        // passed to every frame.
        whiteBalanceProcessor.neutralParams = params
        ColorTemperature.toWhitePoint(whiteBalanceProcessor.params.temperature, whiteBalanceProcessor.params.tint)
        ColorTemperature.toWhitePoint(whiteBalanceProcessor.neutralParams.temperature, whiteBalanceProcessor.neutralParams.tint)
    }

    fun needsNativeProcessing(paramsEffects: EffectsParams): Boolean {
        return effectsProcessor.nativeBridge.shouldProcessNative(paramsEffects)
    }

    /**
     * 等待当前 Native 处理任务完成。
     */
    suspend fun awaitProcessing() {
        // Reads the field once. If no job exists or it is already complete, the function returns
        // right away.
        val job = currentProcessingJob
        if (job != null && !job.isCompleted) {
            job.await()
        }
    }

    /**
     * 对整图执行 Native 效果处理（降噪/锐化等）。
     */
    suspend fun applyNativeEffectsToFullImage(
        baseBitmap: Bitmap,
        effects: EffectsParams,
    ): Bitmap? {
        // Uses the current restoration mode and gamut, but runs on the caller's coroutine. It
        // neither publishes nor caches its output.
        val req = RenderKeyFactory.createNativeRequest(
            EditParameters(
                effects = effects,
                hdrRestorationMode = currentRestorationMode,
                isWideGamut = !isSRGB
            ),
            !isSRGB
        )
        return effectsProcessor.applyNative(baseBitmap, req)
    }

    fun updateBlurParams(params: BlurParams) {
        blurProcessor.params = params
    }

    fun updateColorGradingParams(params: ColorGradingParams) {
        colorGradingProcessor.params = params
    }

    fun updateColorMixParams(params: ColorMixParams) {
        colorMixProcessor.params = params
    }

    fun updateColorParams(params: ColorParams) {
        colorProcessor.params = params
    }

    fun updateCurvesParams(params: CurvesParams) {
        // Only a real change sets dirty, so equal params do not trigger curve regeneration.
        if (curvesProcessor.params != params) {
            curvesProcessor.params = params
            curvesProcessor.dirty = true
        }
    }

    fun updateEffectsParams(params: EffectsParams) {
        // The new params are always stored, but only a change in luminanceNR, colorNR or sharpen
        // reprocesses the image. Example: a change limited to other fields returns after the
        // assignment.
        val previous = effectsProcessor.params
        effectsProcessor.params = params
        // 仅 Native 相关参数变化时才重新处理
        if (previous.luminanceNR == params.luminanceNR && previous.colorNR == params.colorNR &&
            previous.sharpen == params.sharpen
        ) {
            return
        }
        val baseBitmap = lastBaseBitmap
        if (baseBitmap != null) {
            setBitmap(baseBitmap)
            return
        }
        Log.w("HDRRenderer", "Native参数已改变但 lastBaseBitmap=null，无法触发处理")
    }

    fun updateLightParams(params: LightSettings) {
        lightProcessor.params = params
    }

    fun updateSplitToneParams(params: SplitToneParams) {
        splitToneProcessor.params = params
    }

    fun updateStarReduction(blur: Float) {
        // Unchanged radii are ignored. Otherwise the new radius goes into the next native request
        // through setBitmap.
        if (currentStarReductionBlur == blur) {
            return
        }
        currentStarReductionBlur = blur
        lastBaseBitmap?.let { setBitmap(it) }
    }

    fun updateVignetteParams(params: VignetteParams) {
        vignetteProcessor.params = params
    }

    fun updateWhiteBalanceParams(params: WhiteBalanceSettings) {
        whiteBalanceProcessor.params = params
        ColorTemperature.toWhitePoint(whiteBalanceProcessor.params.temperature, whiteBalanceProcessor.params.tint)
        ColorTemperature.toWhitePoint(whiteBalanceProcessor.neutralParams.temperature, whiteBalanceProcessor.neutralParams.tint)
    }

    //endregion
    //region 画面绘制核心 (Pipeline)
    private fun drawScene(matrix: FloatArray, source: RenderSource) {
        // Shared by preview, histogram and export draws. Every per-frame uniform is written fresh
        // here.
        GLES20.glUseProgram(shaderProgram.programId)

        // CropRect 在 NDC 空间，范围 [-1, 1]
        val cropRect =
            if (isCropMode) {
                // Crop mode takes the full crop rect from the view aspect, using 1 until the view
                // is sized.
                val viewAspect =
                    if (viewSizeWidth > 0 && viewSizeHeight > 0) {
                        viewSizeWidth.toFloat() / viewSizeHeight.toFloat()
                    } else {
                        1f
                    }
                calculateNDCCrop(viewAspect)

            } else {
                // Outside crop mode only the size of the crop matters: it is taken from the rect
                // stored by updateViewMatrix, or from cropParams when none is stored. Exports use
                // the whole NDC square.
                val lastAspect = lastCropNDCRect
                val o = cropParams.cropRect
                val cropW: Float
                val cropH: Float
                if (lastAspect != null) {
                    cropW = lastAspect.right - lastAspect.left
                    cropH = lastAspect.bottom - lastAspect.top
                } else {
                    cropW = o.right - o.left
                    cropH = o.bottom - o.top
                }
                if (isExporting) {
                    CropRect(-1f, -1f, 1f, 1f)
                } else {
                    // Scales so the larger side becomes 1. Example: cropW 1.0 and cropH 0.5 give
                    // denom 1 and the rect (-1, -0.5, 1, 0.5). The 0.001 floor avoids division by
                    // zero.
                    val denom = Math.max(cropW, Math.max(cropH, 0.001f))
                    val scale = 1f / denom
                    val scaledW = cropW * scale
                    val scaledH = cropH * scale
                    CropRect(-scaledW, -scaledH, scaledW, scaledH)
                }
            }

        // 显示原图时只保留中性白平衡
        val activeParams = if (showOriginal) {
            // Only neutral white balance is filled in. Every other group takes EditParameters'
            // defaults.
            EditParameters(
                whiteBalanceParams = WhiteBalanceParams(
                    whiteBalanceProcessor.neutralParams.temperature,
                    whiteBalanceProcessor.neutralParams.tint
                )
            )
        } else {
            // Gathers the live params of every processor into one snapshot for this draw.
            val light = lightProcessor.params
            EditParameters(
                LightParams(light.exposure, light.contrast, light.highlights, light.shadows, light.whites, light.blacks),
                WhiteBalanceParams(whiteBalanceProcessor.params.temperature, whiteBalanceProcessor.params.tint),
                curvesProcessor.params,
                splitToneProcessor.params,
                colorProcessor.params,
                colorMixProcessor.params,
                colorGradingProcessor.params,
                effectsProcessor.params,
                vignetteProcessor.params,
                blurProcessor.params
            )
        }

        // Bundles all per-frame inputs for the stages. The threshold is 1/65536 when exporting and
        // 1/256 for preview.
        val base = RenderSourceUpdater(
            activeParams,
            cropParams,
            whiteBalanceProcessor.neutralParams,
            isSRGB,
            isCropMode,
            isExporting,
            textureId,
            matrix,
            TileUvParams(tileUVOffsetX, tileUVOffsetY, tileUVScaleX, tileUVScaleY),
            cropRect,
            source.luminanceStats,
            source.hazeEstimate,
            dehazeTransmissionTexId,
            // 导出时使用 16 位精度阈值，预览使用 8 位
            if (isExporting) 1.0f / 65536f else 1.0f / 256f,
            8192
        )

        // The binder's written set is cleared each frame, then uMVPMatrix is marked as written
        // before the stages run.
        val binder = uniformBinder
        binder.writtenUniforms.clear()
        // The image texture is bound to unit 0 and uTexture is set to 0. A negative location means
        // the program lacks that uniform, and the write is skipped.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, base.textureId)
        val program = binder.program
        val textureLocation = program.getUniformLocation("uTexture")
        if (textureLocation >= 0) {
            GLES20.glUniform1i(textureLocation, 0)
        }
        val worldMatrix = base.worldMatrix
        binder.markWritten("uMVPMatrix")
        val mvpLocation = program.getUniformLocation("uMVPMatrix")
        if (mvpLocation >= 0) {
            GLES20.glUniformMatrix4fv(mvpLocation, 1, false, worldMatrix, 0)
        }

        // RenderGraph 阶段
        for (stage in renderPipeline.stages) {
            // Stages run in pipeline list order, and each one writes its uniforms right after
            // onFrame.
            stage.onFrame(base)
            stage.writeUniforms(binder, base)
        }

        if (frameCount % 30 == 0) {
            val blurParams = blurProcessor.params
        }
        // Incremented once per drawScene call.
        frameCount++

        val drawErr = GLES20.glGetError()
        // glGetError reports errors left from the uniform writes and stage work, before the draw
        // call.
        if (drawErr != GLES20.GL_NO_ERROR) {
            Log.e("HDRRenderer", "OpenGL 绘制场景错误: 0x${drawErr.toString(16)}")
        }

        // Attribute 0 takes 3 floats per vertex (stride 12 bytes) and attribute 1 takes 2 floats
        // (stride 8). Both locations are used directly, without a lookup.
        GLES20.glEnableVertexAttribArray(0)
        GLES20.glVertexAttribPointer(0, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer)

        GLES20.glEnableVertexAttribArray(1)
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 8, textureBuffer)

        // 使用 4 顶点三角形带绘制
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        // Both attributes are disabled after the draw, so no array state is left enabled.
        GLES20.glDisableVertexAttribArray(0)
        GLES20.glDisableVertexAttribArray(1)
    }

    /**
     * 根据裁剪、透视、旋转与视图平移缩放计算 MVP 矩阵。
     *
     * @param pw 视图宽
     * @param ph 视图高
     */
    private fun updateViewMatrix(pw: Int, ph: Int) {
        // A crop rect is computed except in crop mode or during a tile export. In those two cases
        // it is null and no crop zoom is applied.
        val cropRect: CropRect? = if (!isCropMode && (!isExporting || !isTileExportActive)) {
            cropProcessor.calculateCropRect(cropParams, imageWidth, imageHeight, pw.toFloat() / ph)
        } else {
            null
        }
        // Stored for drawScene, which reads only its width and height outside crop mode.
        lastCropNDCRect = cropRect

        val width = imageWidth
        val height = imageHeight
        val params = cropParams
        val zoom = zoomScale
        val panX = offsetX
        val panY = offsetY
        val cropMode = isCropMode
        val exporting = isExporting
        // viewMatrix refers to the same array as geometryProcessor.matrix. Each arraycopy into
        // viewMatrix below therefore overwrites geometryProcessor.matrix. This is why products are
        // computed into separate arrays first and copied back.
        var viewMatrix = geometryProcessor.matrix
        val verticalAngle = params.verticalAngle
        val rotationSteps = params.rotationSteps
        if (width != 0 && height != 0) {
            val imageAspect = width.toFloat() / height
            val viewW = pw.toFloat()
            val viewH = ph.toFloat()
            val viewAspect = viewW / viewH
            // 旋转 90°/270° 时宽高互换
            val isQuarterTurn = abs(rotationSteps % 2) == 1
            val fitWidth = if (isQuarterTurn) 1.0f else imageAspect
            val fitHeight = if (isQuarterTurn) imageAspect else 1.0f
            // Fits the image inside the view. Example: a 4000×3000 image (aspect 1.333) in a
            // 1080×1920 view (aspect 0.5625) without rotation gives min(0.5625/1.333, 1) = 0.4219.
            val fitScale = min(viewAspect / fitWidth, 1.0f / fitHeight)
            val model = FloatArray(16)
            Matrix.setIdentityM(model, 0)
            Matrix.scaleM(model, 0, fitScale, fitScale, 1.0f)
            val halfHeight = fitScale * fitHeight
            // The model is tilted about its bottom edge (translate, rotate, translate back), then
            // stretched in y by 1/cos of the angle. Example: 30° gives cos 0.866 and a stretch of
            // 1.155. The 0.0001 floor avoids an overflow near 90°.
            if (verticalAngle != 0.0f) {
                // 绕底边做垂直透视，并补偿投影缩短
                Matrix.translateM(model, 0, 0.0f, -halfHeight, 0.0f)
                Matrix.rotateM(model, 0, params.verticalAngle, 1.0f, 0.0f, 0.0f)
                Matrix.translateM(model, 0, 0.0f, halfHeight, 0.0f)
                val cosValue = cos(Math.toRadians(abs(verticalAngle).toDouble()).toFloat())
                if (cosValue > 0.0001f) {
                    Matrix.scaleM(model, 0, 1.0f, 1.0f / cosValue, 1.0f)
                }
            }
            val horizontalAngle = params.horizontalAngle
            if (horizontalAngle != 0.0f) {
                // Same compensation on the x axis for the y-axis rotation.
                Matrix.rotateM(model, 0, horizontalAngle, 0.0f, 1.0f, 0.0f)
                val cosValue = cos(Math.toRadians(abs(params.horizontalAngle).toDouble()).toFloat())
                if (cosValue > 0.0001f) {
                    Matrix.scaleM(model, 0, 1.0f / cosValue, 1.0f, 1.0f)
                }
            }
            if (rotationSteps != 0) {
                // Each step rotates -90° about the z axis.
                Matrix.rotateM(model, 0, rotationSteps * -90.0f, 0.0f, 0.0f, 1.0f)
            }
            val angle = params.angle
            if (angle != 0.0f) {
                Matrix.rotateM(model, 0, angle, 0.0f, 0.0f, 1.0f)
            }
            // android.opengl.Matrix post-multiplies, so operations apply to vertices in reverse
            // order. This aspect stretch acts first, turning the unit quad into the image's shape
            // before the rotations and fitScale.
            Matrix.scaleM(model, 0, imageAspect, 1.0f, 1.0f)

            // 30° 视场角下，相机距离使单位高度恰好铺满视口
            val projection = FloatArray(16)
            val view = FloatArray(16)
            // cameraZ = 1/tan 15° ≈ 3.732. With a 30° vertical field of view, y from -1 to 1 at z
            // = 0 then spans exactly the viewport height.
            val cameraZ = (1.0 / tan(Math.toRadians(15.0))).toFloat()
            Matrix.perspectiveM(projection, 0, 30.0f, viewAspect, 0.1f, 100.0f)
            Matrix.setLookAtM(view, 0, 0.0f, 0.0f, cameraZ, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f)
            val modelView = FloatArray(16)
            Matrix.multiplyMM(modelView, 0, view, 0, model, 0)
            // The projected matrix is written into geometryProcessor.matrix, which viewMatrix
            // shares.
            Matrix.multiplyMM(geometryProcessor.matrix, 0, projection, 0, modelView, 0)
            geometryProcessor.applyManualTransform(viewMatrix, params)

            // Zooms the crop region to fill the view. Example: left -0.5, right 0.5, top -0.25,
            // bottom 0.25 gives cropW 1 and cropH 0.5. Preview scales both axes by 2. Export
            // scales x by 2 and y by 4. The translation to the crop center acts before the scale.
            if (!cropMode && cropRect != null) {
                val top = cropRect.top
                val bottom = cropRect.bottom
                val left = cropRect.left
                val right = cropRect.right
                val cropW = right - left
                val cropH = bottom - top
                if (cropW > 0.001f && cropH > 0.001f) {
                    // 将裁剪区域放大居中；导出时按轴分别铺满
                    val scaleX: Float
                    val scaleY: Float
                    if (exporting) {
                        scaleX = 2.0f / cropW
                        scaleY = 2.0f / cropH
                    } else {
                        scaleX = 2.0f / max(cropW, max(cropH, 0.001f))
                        scaleY = scaleX
                    }
                    val cropMatrix = FloatArray(16)
                    Matrix.setIdentityM(cropMatrix, 0)
                    Matrix.scaleM(cropMatrix, 0, scaleX, scaleY, 1.0f)
                    Matrix.translateM(cropMatrix, 0, -((left + right) / 2.0f), -((top + bottom) / 2.0f), 0.0f)
                    val cropped = FloatArray(16)
                    Matrix.multiplyMM(cropped, 0, cropMatrix, 0, geometryProcessor.matrix, 0)
                    // Copies into the shared array, so the pan and zoom step below reads the
                    // cropped matrix.
                    System.arraycopy(cropped, 0, viewMatrix, 0, 16)
                }
            }

            // 视图平移与缩放
            val transform = FloatArray(16)
            Matrix.setIdentityM(transform, 0)
            // y is the offset as a fraction of view height, times 2, negated because GL y points
            // up. x uses the fraction of view width, times 2, times viewAspect. Zoom acts about
            // the origin before the translation.
            Matrix.translateM(transform, 0, panX / viewW * 2.0f * viewAspect, -(panY / viewH) * 2.0f, 0.0f)
            Matrix.scaleM(transform, 0, zoom, zoom, 1.0f)
            val transformed = FloatArray(16)
            Matrix.multiplyMM(transformed, 0, transform, 0, geometryProcessor.matrix, 0)
            System.arraycopy(transformed, 0, viewMatrix, 0, 16)
        } else {
            // A zero image size yields a fresh identity matrix and leaves geometryProcessor.matrix
            // untouched.
            viewMatrix = FloatArray(16)
            Matrix.setIdentityM(viewMatrix, 0)
        }
        System.arraycopy(viewMatrix, 0, mvpMatrix, 0, 16)
    }

    //endregion
    //region 导出渲染
    fun renderToBitmap(width: Int, height: Int, useHalfFloat: Boolean = false): Bitmap {
        // GL thread only. The draw goes into a new offscreen framebuffer and texture, which are
        // deleted on both the success and the failure path.
        isMatrixDirty = true
        val framebuffers = IntArray(1)
        GLES20.glGenFramebuffers(1, framebuffers, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0])
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        val targetTexture = textures[0]
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, targetTexture)

        var config = Bitmap.Config.ARGB_8888
        val internalFormat: Int
        val pixelType: Int
        // Half float pairs an RGBA16F target with an RGBA_F16 Bitmap. Otherwise it is RGBA8 with
        // ARGB_8888.
        if (useHalfFloat) {
            config = Bitmap.Config.RGBA_F16
            internalFormat = GLES30.GL_RGBA16F
            pixelType = GLES30.GL_HALF_FLOAT
        } else {
            internalFormat = GLES20.GL_RGBA
            pixelType = GLES20.GL_UNSIGNED_BYTE
        }
        // A null data pointer allocates storage without uploading any pixels.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, internalFormat, width, height, 0, GLES20.GL_RGBA, pixelType, null)
        GlRenderContext.checkGlError("glTexImage2D_Export")
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, targetTexture, 0
        )
        GlRenderContext.checkGlError("glFramebufferTexture2D_Export")

        val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
        if (status == GLES20.GL_FRAMEBUFFER_COMPLETE) {
            GLES20.glViewport(0, 0, width, height)
            val wasCropMode = isCropMode
            // Crop mode is turned off for the draw so the crop rect is computed. Both flags are
            // restored afterwards, and the matrix is marked dirty so the next preview frame
            // rebuilds for the view size.
            isExporting = true
            isCropMode = false
            updateViewMatrix(width, height)

            // 导出时上下翻转，使读回的像素行序与 Bitmap 一致
            val exportMatrix = FloatArray(16)
            val flip = FloatArray(16)
            Matrix.setIdentityM(flip, 0)
            // The y flip means framebuffer row 0, which glReadPixels returns first, holds the top
            // of the image, matching Bitmap row order.
            Matrix.scaleM(flip, 0, 1.0f, -1.0f, 1.0f)
            // Consumes the source so any pending texture upload happens before the export draw.
            val source = consumeRenderSource()
            Matrix.multiplyMM(exportMatrix, 0, flip, 0, mvpMatrix, 0)
            drawScene(exportMatrix, source)
            GlRenderContext.checkGlError("drawScene_Export")
            // Waits for rendering to finish before the pixels are read back.
            GLES20.glFinish()
            isExporting = false
            isCropMode = wasCropMode
            isMatrixDirty = true

            val bitmap = if (config == Bitmap.Config.RGBA_F16) {
                Bitmap.createBitmap(width, height, config, true, ColorSpace.get(ColorSpace.Named.SRGB))
            } else {
                Bitmap.createBitmap(width, height, config)
            }

            // 4 bytes per pixel for RGBA8, or 8 for four half floats.
            var bytesPerPixel = 4
            // Alignment 4 with row length 0 gives tightly packed rows of width × bytesPerPixel.
            // Example: width 1000 in half float packs 8000 bytes per row.
            GLES20.glPixelStorei(GLES20.GL_PACK_ALIGNMENT, 4)
            GLES20.glPixelStorei(GLES30.GL_PACK_ROW_LENGTH, 0)
            if (pixelType != GLES20.GL_UNSIGNED_BYTE) {
                bytesPerPixel = 8
            }
            val packedRowBytes = width * bytesPerPixel
            val rowBytes = bitmap.rowBytes
            try {
                // If the whole-image buffer cannot be allocated, readback switches to 64-row
                // strips.
                readPixelsWholeBitmap(bitmap, width, height, bytesPerPixel, pixelType, packedRowBytes, rowBytes)
            } catch (e: OutOfMemoryError) {
                Log.w(
                    "HDRRenderer",
                    "整块 ByteBuffer 分配 OOM (" + width * height * bytesPerPixel / 1024 / 1024 +
                            "MB)，降级为分条读取模式..."
                )
                System.gc()
                readPixelsStripBased(bitmap, width, height, bytesPerPixel, pixelType, config)
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            GLES20.glDeleteFramebuffers(1, framebuffers, 0)
            GLES20.glDeleteTextures(1, textures, 0)
            GLES20.glPixelStorei(GLES30.GL_PACK_ROW_LENGTH, 0)
            return bitmap
        }

        // An incomplete framebuffer is deleted and the status is thrown. isExporting and
        // isCropMode were never changed on this path.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glDeleteFramebuffers(1, framebuffers, 0)
        GLES20.glDeleteTextures(1, textures, 0)
        val message = "帧缓冲区初始化不完全: 0x" + status.toString(16)
        Log.e("HDRRenderer", message)
        throw RuntimeException(message)
    }

    private fun readPixelsWholeBitmap(
        bitmap: Bitmap,
        width: Int,
        height: Int,
        bytesPerPixel: Int,
        pixelType: Int,
        packedRowBytes: Int,
        rowBytes: Int
    ) {
        // The bitmap stride equals the packed row, so the read buffer is copied straight in.
        if (rowBytes == packedRowBytes) {
            val buffer = ByteBuffer.allocateDirect(width * height * bytesPerPixel)
            buffer.order(ByteOrder.nativeOrder())
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, pixelType, buffer)
            val error = GLES20.glGetError()
            if (error != GLES20.GL_NO_ERROR) {
                Log.e("HDRRenderer", "glReadPixels_Export_Tight: OpenGL Error 0x" + error.toString(16))
            }
            buffer.position(0)
            bitmap.copyPixelsFromBuffer(buffer)
            return
        }
        // Bitmap 行步长与紧凑行长度不同：逐行拷贝到带步长的缓冲
        Log.w("HDRRenderer", "检测到 Stride 不匹配! 执行逐行拷贝修复...")
        // The rows are read packed, then each one is copied to offset y × rowBytes. The padding
        // between rows stays zero.
        val buffer = ByteBuffer.allocateDirect(width * height * bytesPerPixel)
        buffer.order(ByteOrder.nativeOrder())
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, pixelType, buffer)
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            Log.e("HDRRenderer", "glReadPixels_Export_Stride: OpenGL Error 0x" + error.toString(16))
        }
        val strided = ByteBuffer.allocateDirect(rowBytes * height)
        strided.order(ByteOrder.nativeOrder())
        val row = ByteArray(packedRowBytes)
        for (y in 0 until height) {
            buffer.position(y * packedRowBytes)
            buffer.get(row)
            strided.position(y * rowBytes)
            strided.put(row)
        }
        strided.position(0)
        bitmap.copyPixelsFromBuffer(strided)
    }

    /**
     * 以 64 行为一条分批读回像素并绘制到目标 Bitmap，降低峰值内存。
     */
    private fun readPixelsStripBased(
        bitmap: Bitmap,
        width: Int,
        height: Int,
        bytesPerPixel: Int,
        pixelType: Int,
        config: Bitmap.Config
    ) {
        // The buffer is sized for a full 64-row strip. For the last, shorter strip the limit is
        // lowered to its exact size.
        val buffer = ByteBuffer.allocateDirect(width * 64 * bytesPerPixel)
        buffer.order(ByteOrder.nativeOrder())
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        var y = 0
        while (y < height) {
            val stripHeight = min(64, height - y)
            buffer.position(0)
            buffer.limit(width * stripHeight * bytesPerPixel)
            // Strip rows start at the bottom of the framebuffer. Because the export draw is
            // flipped, strip y holds image rows y to y + stripHeight - 1, from top to bottom.
            GLES20.glReadPixels(0, y, width, stripHeight, GLES20.GL_RGBA, pixelType, buffer)
            val tag = "glReadPixels_Strip_$y"
            val error = GLES20.glGetError()
            if (error != GLES20.GL_NO_ERROR) {
                Log.e("HDRRenderer", tag + ": OpenGL Error 0x" + error.toString(16))
            }
            buffer.position(0)
            // Each strip gets the same config and colour space, is drawn at its row offset and
            // recycled immediately, so memory peaks at about one strip.
            val strip = if (config == Bitmap.Config.RGBA_F16) {
                Bitmap.createBitmap(width, stripHeight, config, true, ColorSpace.get(ColorSpace.Named.SRGB))
            } else {
                Bitmap.createBitmap(width, stripHeight, config)
            }
            strip.copyPixelsFromBuffer(buffer)
            canvas.drawBitmap(strip, 0.0f, y.toFloat(), paint)
            strip.recycle()
            y += stripHeight
        }
    }

    //endregion
    //region 纹理上传
    private fun uploadTexture(bitmap: Bitmap) {
        // The texture id is created once and reused. Later uploads replace its contents.
        if (textureId == 0) {
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            textureId = textures[0]
        }

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)

        // 设置像素解包对齐
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1)

        // 半精度浮点纹理不支持线性过滤时只能用最近邻
        val currentConfig = bitmap.config
        // Half-float bitmaps fall back to nearest sampling when linear filtering of half-float
        // textures is unsupported.
        val isActuallyFloat = (currentConfig == Bitmap.Config.RGBA_F16) && !GlRenderContext.halfFloatLinearSupported

        val filter = if (!useNearestSamplingForExport && !isActuallyFloat) GLES20.GL_LINEAR else GLES20.GL_NEAREST

        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, filter)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, filter)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)

        // 超出硬件最大纹理尺寸时按比例缩小
        var targetBitmap = bitmap

        // Scales the longer side down to the limit. Example: 8000×6000 with a 4096 maximum gives a
        // ratio of 0.512 and a 4096×3072 copy.
        if (bitmap.width > maxTextureSize || bitmap.height > maxTextureSize) {
            val ratio = maxTextureSize.toFloat() / max(bitmap.width, bitmap.height)
            val newW = (bitmap.width * ratio).toInt()
            val newH = (bitmap.height * ratio).toInt()
            Log.w("HDRRenderer", "位图尺寸 ${bitmap.width}x${bitmap.height} 超过 GL_MAX_TEXTURE_SIZE ($maxTextureSize). 正在缩小为 ${newW}x${newH}")
            targetBitmap = Bitmap.createScaledBitmap(bitmap, newW, newH, true)
        }

        // F16 pixels are copied into a direct buffer and uploaded as RGBA16F half floats.
        if (targetBitmap.config == Bitmap.Config.RGBA_F16) {
            val buffer = ByteBuffer.allocateDirect(targetBitmap.byteCount)

            targetBitmap.copyPixelsToBuffer(buffer)
            buffer.position(0)

            // 使用 RGBA16F 上传 HDR 数据
            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D, 0, GLES30.GL_RGBA16F,
                targetBitmap.width, targetBitmap.height, 0,
                GLES20.GL_RGBA, GLES30.GL_HALF_FLOAT, buffer
            )
        } else {
            // If the GLUtils upload throws, the pixels are uploaded again from a buffer as RGBA8.
            try {
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, targetBitmap, 0)
            } catch (e: Exception) {
                Log.e("HDRRenderer", "GLUtils 上传失败，切换为 Buffer 兜底方式", e)
                val buffer = ByteBuffer.allocateDirect(targetBitmap.byteCount)
                targetBitmap.copyPixelsToBuffer(buffer)
                buffer.position(0)
                GLES20.glTexImage2D(
                    GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA,
                    targetBitmap.width, targetBitmap.height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer
                )
            }
        }

        // Mipmaps are built only when linear filtering applies. On success the minification filter
        // becomes trilinear. On error GL_LINEAR is kept.
        if (!useNearestSamplingForExport && !isActuallyFloat) {
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D)
            val mipmapError = GLES20.glGetError()
            if (mipmapError == GLES20.GL_NO_ERROR) {
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR)
            } else {
                Log.w("HDRRenderer", "Mipmap 生成失败 (GL error 0x${mipmapError.toString(16)}), 回退到 GL_LINEAR")
            }
        }

        // 如果生成了缩小后的新 Bitmap，回收它
        if (targetBitmap != bitmap) {
            // Only the downscaled copy is recycled. The caller's bitmap is left alone.
            targetBitmap.recycle()
        }
    }

    /**
     * Single-channel R32F texture that feeds dehaze transmission data to the shader.
     */
    private fun uploadTransmissionTexture(transmission: FloatArray, tWidth: Int, tHeight: Int) {
        if (dehazeTransmissionTexId == 0) {
            val tex = IntArray(1)
            GLES20.glGenTextures(1, tex, 0)
            dehazeTransmissionTexId = tex[0]
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, dehazeTransmissionTexId)
        // Linear filtering is used only if float linear filtering was detected.
        val filter = if (GlRenderContext.floatLinearSupported) GLES20.GL_LINEAR else GLES20.GL_NEAREST
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, filter)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, filter)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)

        // 前两个元素是宽高，其后为像素数据
        val pixelCount = tWidth * tHeight
        val buffer = ByteBuffer.allocateDirect(pixelCount * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
        // Skips the two size header values and copies exactly width × height floats.
        buffer.put(transmission, 2, pixelCount)
        buffer.position(0)
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D, 0, GLES30.GL_R32F,
            tWidth, tHeight, 0,
            GLES30.GL_RED, GLES20.GL_FLOAT, buffer
        )
        // Unbinds the texture so later texture calls do not change this one by accident.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }
    //endregion
}
