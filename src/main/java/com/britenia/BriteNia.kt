/*
 * Wraps a native JNI engine that renders a still image plus timed text into a JPEG, an MP4 or a
 * motion photo, and exposes each job as a suspend function. Each generate call flattens
 * VideoConfig and its textEntries into parallel arrays and hands them, with an anonymous callback
 * object, to an external function. It then suspends until the callback reports a result, and
 * cancelling the coroutine calls cancel on the native side. The gallery variants render into a
 * timestamped file in the app's work directory, pass it to GallerySaver and delete it afterwards.
 * Motion photos add a packaging step through MotionPhotoFactory, and the gallery variant records a
 * report in lastLivePhotoDiagnostic from status fields kept in the strategy companions.
 */
package com.britenia

import android.content.Context
import android.net.Uri
import com.britenia.motionphoto.MotionPhotoFactory
import com.britenia.motionphoto.MotionPhotoStrategy
import java.io.File
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.json.JSONObject

/**
 * 视频生成器 SDK 入口。
 *
 * 通过原生引擎（JNI）将静态图片与字幕合成为 JPEG 图片、MP4 视频或实况照片。
 *
 * - [generateImage] / [generateImageToGallery]：生成静态图片；
 * - [generateVideoV2] / [generateVideoToGallery]：生成 MP4 视频；
 * - [generateLivePhoto] / [generateLivePhotoToGallery]：生成实况照片。
 *
 * [cancel] 取消正在执行的原生生成任务。
 */
class BriteNia {

    /** 进度回调接口。[onProgress] 参数为 0.0~1.0 之间的进度值。 */
    interface ProgressListener {
        /**
         * Called from each native callback's onProgress. generateVideoV2 and generateImage forward
         * the native value unchanged. generateLivePhoto scales it into 0 to 0.9 and then reports
         * 1.0 once packaging ends, so a native 0.5 arrives as 0.45.
         */
        fun onProgress(progress: Float)
    }

    /**
     * Calling any of these helpers initialises the class and so runs the library load below. They
     * therefore fail with the same UnsatisfiedLinkError if the native library is absent, even
     * though they only delegate to DeviceCapabilities, PlatformCapabilities and
     * MotionPhotoFactory.
     */
    companion object {
        /**
         * Runs when the class is first initialised, before any instance can reach an external
         * function. If the library cannot be found, loadLibrary throws UnsatisfiedLinkError and
         * the class fails to initialise.
         */
        init { System.loadLibrary("video_generator_jni") }
        
        /**
         * 检测当前设备的特性与能力。
         */
        @JvmStatic
        fun getDeviceCapabilities(context: Context): DeviceCapabilities {
            return DeviceCapabilities.detect(context)
        }

        /**
         * 平台自检报告：平台能力反馈报告与华为实况照片诊断信息，以空行分隔。
         */
        @JvmStatic
        fun getDeviceReport(context: Context): String =
            PlatformCapabilities.getPlatformFeedbackReport(context) +
                "\n\n" + com.britenia.motionphoto.MotionPhotoFactory
                    .INSTANCE.huaweiLivePhotoDiagnostics(context)

        /** 当前设备是否为 HarmonyOS NEXT（鸿蒙原生）。 */
        @JvmStatic
        fun isHarmonyOsNext(context: Context): Boolean =
            PlatformCapabilities.isHarmonyOsNext(context)

        /** 当前设备是否支持 Live Photo 生成。 */
        @JvmStatic
        fun isLivePhotoSupported(context: Context): Boolean =
            PlatformCapabilities.isLivePhotoSupported(context)

        /**
         * 返回当前设备不支持 Live Photo 的原因描述。
         *
         * @return 不支持时返回原因字符串；支持时返回 `null`。
         */
        @JvmStatic
        fun livePhotoUnsupportedReason(context: Context): String? =
            PlatformCapabilities.livePhotoUnsupportedReason(context)
    }
    
    /**
     * 视频生成配置，包含所有输出参数与文字样式。
     *
     * @param imagePath 输入图片路径
     * @param text 单条字幕文字
     * @param outputPath 输出文件路径
     * @param watermarkText 浮水印文字
     * @param durationSeconds 时长（秒）
     * @param fps 帧率
     * @param fontPath 字体文件路径（.ttf/.otf）
     * @param fontSize 字幕字号
     * @param viewFontSize 视图字号
     * @param fontColor ASS 格式颜色编码，如 `&H00FFFFFF`
     * @param textAlignment 字幕对齐方式（默认 2）
     * @param watermarkAlignment 浮水印位置（默认 3）
     * @param textEntries 多文字轨道配置
     */
    data class VideoConfig(
        val imagePath: String,      // Input image
        val text: String = "",      // Static text
        val outputPath: String,     // Output path
        val watermarkText: String = "", // Watermark
        val durationSeconds: Double = 0.0, // Total duration
        val fps: Int = 25,          // Video FPS
        val fontPath: String = "",  // Optional path to a .ttf/.otf font file
        val fontSize: Int = 48,     // Main subtitle font size
        val viewFontSize: Int = 48,  // View font size
        val fontColor: String = "&H00FFFFFF", // Default white
        val textAlignment: Int = 2,
        val watermarkAlignment: Int = 3,
        val textEntries: List<TextEntry> = emptyList() // Multi-Text Support
    )

    /**
     * 最近一次"实况照片→图库"生成的诊断信息（只读）。
     * 由 [generateLivePhotoToGallery] 在每次写入图库后填充；为 `null` 表示未跑过或尚无结果。
     */
    @Volatile
    var lastLivePhotoDiagnostic: String? = null
        private set

    /**
     * Builds a multi-line report for the saved gallery item. It pairs the packed size measured
     * before saving with the size the content resolver reports for uri, and adds the last status
     * values held in the two strategy companions. generateLivePhotoToGallery resets those values
     * before packing, so they describe the current run.
     */
    private fun buildLivePhotoDiagnostic(
        context: android.content.Context,
        strategy: String,
        packedSize: Long,
        huaweiLiveTag: Boolean,
        uri: android.net.Uri
    ): String {
        val fileSize = try {
            // statSize is read through a read-only descriptor. A null descriptor or any thrown
            // error yields -1, which can never equal a packed size taken from File.length, so it
            // is reported as a mismatch.
            context.contentResolver.openFileDescriptor(uri, "r")?.use { it.statSize } ?: -1L
        } catch (e: Throwable) {
            -1L
        }
        // These three values are static state of the strategy classes, so they reflect the most
        // recent packing done by any instance, not only this one.
        val trailerStatus = com.britenia.motionphoto.HuaweiTrailerMotionPhotoStrategy.Companion!!.lastStatus
        val trailerRecognized = com.britenia.motionphoto.HuaweiTrailerMotionPhotoStrategy.Companion!!.lastRecognized
        val litStatus = com.britenia.motionphoto.HuaweiMotionPhotoStrategy.Companion!!.lastStatus
        return buildString {
            appendLine("--- 实况图产物诊断 ---")
            appendLine("使用策略 = $strategy")
            appendLine("trailer策略结果 = $trailerStatus")
            appendLine(
                "SDK校验(isLivePhoto) = " +
                    (if (trailerRecognized) "true（华为可识别✓）" else "false/未知")
            )
            appendLine("LivePhotoKit结果 = $litStatus")
            appendLine("打包字节 = $packedSize")
            val landed = fileSize
            append("落盘字节 = $landed")
            // Worked case: packed 2,400,000 and landed 2,400,000 prints the match note. A landed
            // value of -1 or any other size prints the warning.
            if (landed != packedSize) append("（≠打包，可能被重压剥离！）") else append("（一致）")
            appendLine()
            // The last line uses append rather than appendLine, so the report ends without a
            // trailing newline.
            append("尾部LIVE_标签 = ${if (huaweiLiveTag) "有" else "无"}")
        }
    }

    /** 原生侧读写临时文件的目录：优先应用外部私有目录，不可用时回退到 cacheDir。 */
    private fun nativeWorkDir(context: Context): File {
        // getExternalFilesDir(null) returns null when shared storage is unavailable, hence the
        // cacheDir fallback.
        val dir = context.getExternalFilesDir(null) ?: context.cacheDir
        // The result of mkdirs is not checked, so a directory that cannot be created is only
        // noticed when a file is later written into it.
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /**
     * 异步（协程挂起）版本：生成静态 JPEG 图片并写入图库。
     *
     * 流程：先写入应用私有临时目录，再通过 [GallerySaver] 复制到系统图库。
     *
     * @param config 视频生成配置
     * @param displayName 图库显示名称（含扩展名，默认自动生成 IMG_xxxx.jpg）
     * @param listener 可选的进度回调
     * @return 写入后的图库内容 URI
     * @throws VideoGenerationException 图片生成失败时抛出
     */
    suspend fun generateImageToGallery(
        context: Context,
        config: VideoConfig,
        displayName: String = "IMG_${System.currentTimeMillis()}.jpg",
        listener: ProgressListener? = null
    ): Uri {
        // The name is unique only per millisecond, so two calls within the same millisecond would
        // share one temp file.
        val tmp = File(nativeWorkDir(context), "imgtmp_${System.currentTimeMillis()}.jpg")
        try {
            // outputPath = 临时私有路径。
            generateImage(config.copy(outputPath = tmp.absolutePath), listener)
            // GallerySaver.save must be finished with tmp before it returns, because the finally
            // block deletes tmp right afterwards.
            return GallerySaver.save(context, tmp, "image/jpeg", displayName)
        } finally {
            // Runs on success, failure and cancellation alike, and the return value of delete is
            // ignored.
            tmp.delete()
        }
    }

    /**
     * 异步（协程挂起）版本：生成实况照片。
     *
     * 流程：
     * 1. 调用原生引擎生成视频与封面图；
     * 2. [useHuaweiSdk] 为 true 时经 [MotionPhotoFactory.pack] 打包，否则使用双文件策略。
     *
     * @param config 视频生成配置（outputPath 为最终实况照片路径）
     * @param outputPath 封面图输出路径
     * @param useHuaweiSdk 是否打包为单个实况照片
     * @param context 可选的 Context
     * @param listener 可选的进度回调
     * @return 实际使用的打包策略名称
     * @throws VideoGenerationException Live Photo 生成失败时抛出
     */
    suspend fun generateLivePhoto(
        config: VideoConfig,
        outputPath: String,
        useHuaweiSdk: Boolean = true,
        context: Context? = null,
        listener: ProgressListener? = null
    ): String {
        // Any non-null reason becomes the exception message, and it is thrown before any file is
        // created.
        val unsupportedReason = PlatformCapabilities.livePhotoUnsupportedReason(context)
        if (unsupportedReason != null) {
            throw VideoGenerationException(unsupportedReason)
        }

        val finalOutputPath = config.outputPath
        // With packing, the native video goes to a sibling temp path derived from the final path.
        // For example, /x/mptmp_7.jpg becomes /x/mptmp_7_video_tmp.mp4, and a path with neither
        // .jpg nor .jpeg, such as /x/out, becomes /x/out_video_tmp.mp4. Without packing, the video
        // is written straight to the final path.
        val videoTmpPath = if (useHuaweiSdk) {
            finalOutputPath.replace(".jpg", "_video_tmp.mp4").replace(".jpeg", "_video_tmp.mp4")
                .let { if (it == finalOutputPath) "${finalOutputPath}_video_tmp.mp4" else it }
        } else {
            finalOutputPath
        }
        // Only outputPath changes. configTmp.outputPath fills the native sourcePath slot, while
        // this function's outputPath parameter, the cover path, fills the native outputPath slot.
        val configTmp = config.copy(outputPath = videoTmpPath)

        // 生成视频阶段占进度的 90%
        suspendCancellableCoroutine<Unit> { cont ->
            val callback = object {
                // Nothing in Kotlin calls onProgress or onResult. They are reached only through
                // this object once it is handed to the native call, so their names and parameter
                // types must stay as they are.
                @Suppress("unused")
                fun onProgress(progress: Float) {
                    // Scaling leaves the last tenth of the range for packaging, which reports 1.0
                    // itself at the end.
                    listener?.onProgress(progress * 0.9f)
                }
                @Suppress("unused")
                fun onResult(success: Boolean, errorMessage: String?) {
                    // isActive prevents a second resume. After cancellation, or if the native side
                    // reports more than once, the result is ignored instead of causing an
                    // IllegalStateException.
                    if (cont.isActive) {
                        if (success) {
                            cont.resume(Unit)
                        } else {
                            // A null message from the native side becomes "Unknown error", so the
                            // exception always carries text.
                            cont.resumeWithException(VideoGenerationException(errorMessage ?: "Unknown error"))
                        }
                    }
                }
            }
            // 原生侧按参数位置读取：各文字轨道字段在此展平为并行数组，顺序须与原生签名一致。
            nativeGenerateLivePhoto(
                configTmp.imagePath, configTmp.outputPath, outputPath, configTmp.fontPath, configTmp.fontSize, configTmp.viewFontSize, configTmp.fontColor, configTmp.textAlignment,
                configTmp.watermarkText, 20, 20, 20, configTmp.watermarkAlignment,
                configTmp.durationSeconds, configTmp.fps,
                configTmp.textEntries.map { it.text }.toTypedArray(),
                configTmp.textEntries.map { it.startTimeSeconds }.toDoubleArray(),
                configTmp.textEntries.map { it.endTimeSeconds }.toDoubleArray(),
                configTmp.textEntries.map { it.scale }.toDoubleArray(),
                configTmp.textEntries.map { it.posXPercent }.toDoubleArray(),
                configTmp.textEntries.map { it.posYPercent }.toDoubleArray(),
                configTmp.textEntries.map { it.textWidthPercent }.toDoubleArray(),
                configTmp.textEntries.map { it.textHeightPercent }.toDoubleArray(),
                configTmp.textEntries.map { it.fadeInDuration }.toDoubleArray(),
                configTmp.textEntries.map { it.fadeOutDuration }.toDoubleArray(),
                configTmp.textEntries.map { it.rotation }.toDoubleArray(),
                configTmp.textEntries.map { it.isBold }.toBooleanArray(),
                configTmp.textEntries.map { it.isItalic }.toBooleanArray(),
                configTmp.textEntries.map { it.isUnderline }.toBooleanArray(),
                configTmp.textEntries.map { it.alignment }.toIntArray(),
                configTmp.textEntries.map { it.textEffect }.toIntArray(),
                configTmp.textEntries.map { it.animationType }.toIntArray(),
                configTmp.textEntries.map { it.effectId }.toTypedArray(),
                configTmp.textEntries.map { if (it.effectParams.isEmpty()) "" else JSONObject(it.effectParams).toString() }.toTypedArray(),
                configTmp.textEntries.map { it.fontColor }.toTypedArray(),
                configTmp.textEntries.map { it.alpha }.toDoubleArray(),
                callback
            )
            // Registered after the native call has started. Cancelling the coroutine calls cancel,
            // and the caller then receives CancellationException without waiting for onResult.
            cont.invokeOnCancellation { cancel() }
        }

        // 封面帧时间戳（微秒）：总时长减去一帧
        val trimDurationS = (config.durationSeconds * 1_000_000).toLong() - (1_000_000L / config.fps)

        // Assigned in exactly one branch. The chosen strategy decides whether intermediate files
        // are removed and supplies the returned name.
        val strategy: MotionPhotoStrategy
        if (!useHuaweiSdk) {
            // In this branch videoTmpPath equals finalOutputPath, so the strategy receives the
            // same path for the video and for the final output.
            strategy = MotionPhotoFactory.INSTANCE.dualFileStrategy
            // trimDurationS is the cover timestamp in microseconds: 3.0 s at 25 fps gives
            // 3,000,000 − 40,000 = 2,960,000. fps must be non-zero, since the integer division by
            // it throws ArithmeticException, and a duration of zero gives a negative value.
            if (!strategy.create(context, outputPath, videoTmpPath, finalOutputPath, trimDurationS)) {
                throw VideoGenerationException("Failed to prepare dual-file Motion Photo")
            }
        } else {
            // pack returns the strategy it used, or null when packaging fails. A null result
            // becomes an exception that is thrown before the cleanup below runs.
            strategy = MotionPhotoFactory.INSTANCE.pack(context, outputPath, videoTmpPath, finalOutputPath, trimDurationS)
                ?: throw VideoGenerationException("Failed to package Motion Photo")
        }

        // Intermediate files are removed only when the strategy reports a single-file result.
        // Otherwise the cover and video are left on disk.
        if (strategy.producesSingleFile) {
            java.io.File(outputPath).delete()
            java.io.File(videoTmpPath).delete()
        }

        // Reported only after packaging succeeds, since the native phase reached at most 0.9.
        listener?.onProgress(1.0f)
        
        // generateLivePhotoToGallery puts this name into the diagnostic report.
        return strategy.name
    }

    /**
     * 异步（协程挂起）版本：生成实况照片并写入图库。
     *
     * 在 [generateLivePhoto] 基础上将输出复制到系统图库，并填充 [lastLivePhotoDiagnostic]。
     * 结束后清理应用私有目录中的中间文件。
     *
     * @param config 视频生成配置
     * @param displayName 图库显示名称（含扩展名）
     * @param listener 可选的进度回调
     * @return 写入后的图库内容 URI
     * @throws VideoGenerationException Live Photo 生成失败时抛出
     */
    suspend fun generateLivePhotoToGallery(
        context: Context,
        config: VideoConfig,
        displayName: String = "IMG_${System.currentTimeMillis()}.jpg",
        listener: ProgressListener? = null
    ): Uri {
        // Cleared first so that a failure anywhere below leaves null rather than the previous
        // run's report.
        lastLivePhotoDiagnostic = null
        // 每次写入前清除上一轮的诊断状态。
        com.britenia.motionphoto.HuaweiMotionPhotoStrategy.Companion!!.resetDiagnostics()
        // buildLivePhotoDiagnostic reads static status fields from both strategy companions after
        // saving. Resetting them here keeps values from the previous run out of the report.
        com.britenia.motionphoto.HuaweiTrailerMotionPhotoStrategy.Companion!!.resetDiagnostics()
        val act = context
        val tmpDir = nativeWorkDir(act)
        // 每次生成使用含时间戳的独立文件名。
        val stamp = System.currentTimeMillis()
        // tmp receives the packed motion photo and coverTmp the rendered cover. Sharing one stamp
        // ties the pair to this run.
        val tmp = File(tmpDir, "mptmp_$stamp.jpg")
        val coverTmp = File(tmpDir, "mpcover_$stamp.jpg")
        val packedUri = try {
            // Always passes true, so MotionPhotoFactory.pack chooses the strategy, and tmp is the
            // final output path that generateLivePhoto writes to.
            val strategy = generateLivePhoto(
                config.copy(outputPath = tmp.absolutePath), coverTmp.absolutePath, true, act, listener
            )
            // Measured before saving so the report can compare it with the stored size.
            // File.length gives 0 if tmp does not exist.
            val packedSize = tmp.length()
            // Checked on the local file before it is saved and deleted. The result is used only in
            // the diagnostic report.
            val huaweiLiveTag = com.britenia.motionphoto.HuaweiMotionPhotoStrategy
                .Companion!!.endsWithHuaweiLiveTag(tmp)
            // This call passes one more argument than the other gallery methods do. The report is
            // built only after save returns a URI, because it needs that URI to read the stored
            // size.
            GallerySaver.save(act, tmp, "image/jpeg", displayName, true).also { u ->
                lastLivePhotoDiagnostic = buildLivePhotoDiagnostic(
                    act, strategy, packedSize, huaweiLiveTag, u
                )
            }
        } finally {
            // Both temp files are deleted whether saving succeeded or not, so a failed run leaves
            // neither file in the work directory.
            tmp.delete()
            coverTmp.delete()
        }

        return packedUri
    }

    /**
     * 异步（协程挂起）版本：生成 MP4 视频并写入图库。
     *
     * 流程：先写入应用私有临时目录，再通过 [GallerySaver] 复制到系统图库。
     *
     * @param config 视频生成配置（含文字轨道、浮水印、时长、帧率等）
     * @param displayName 图库显示名称（含扩展名，默认自动生成 VID_xxxx.mp4）
     * @param listener 可选的进度回调
     * @return 写入后的图库内容 URI
     * @throws VideoGenerationException 视频生成失败时抛出
     */
    suspend fun generateVideoToGallery(
        context: Context,
        config: VideoConfig,
        displayName: String = "VID_${System.currentTimeMillis()}.mp4",
        listener: ProgressListener? = null
    ): Uri {
        // Follows the same temp-then-save steps as generateImageToGallery, with an .mp4 name and
        // the video/mp4 MIME type.
        val tmp = File(nativeWorkDir(context), "vgtmp_${System.currentTimeMillis()}.mp4")
        try {
            // Only outputPath is replaced, so the native write never targets the path in the
            // caller's config.
            generateVideoV2(config.copy(outputPath = tmp.absolutePath), listener)
            return GallerySaver.save(context, tmp, "video/mp4", displayName)
        } finally {
            tmp.delete()
        }
    }

    /**
     * 异步（协程挂起）版本：通过 [nativeGenerateVideoV2] 生成 MP4 视频。
     *
     * @param config 视频生成配置
     * @param listener 可选的进度回调
     * @throws VideoGenerationException 视频生成失败时抛出
     */
    suspend fun generateVideoV2(
        config: VideoConfig,
        listener: ProgressListener? = null
    ) {
        // Turns the callback-based native call into a suspension. The function returns when
        // onResult reports success and throws VideoGenerationException otherwise.
        return suspendCancellableCoroutine { cont ->
            val callback = object {
                @Suppress("unused")
                fun onProgress(progress: Float) {
                    // Progress is forwarded as received, without the 0.9 scaling used by
                    // generateLivePhoto.
                    listener?.onProgress(progress)
                }
                @Suppress("unused")
                fun onResult(success: Boolean, errorMessage: String?) {
                    if (cont.isActive) {
                        if (success) {
                            cont.resume(Unit)
                        } else {
                            cont.resumeWithException(VideoGenerationException(errorMessage ?: "Unknown error"))
                        }
                    }
                }
            }
            // 原生侧按参数位置读取：各文字轨道字段在此展平为并行数组，顺序须与原生签名一致。
            nativeGenerateVideoV2(
                config.imagePath, config.outputPath, config.fontPath, config.fontSize, config.viewFontSize, config.fontColor, config.textAlignment,
                config.watermarkText, 20, 20, 20, config.watermarkAlignment,
                config.durationSeconds, config.fps,
                config.textEntries.map { it.text }.toTypedArray(),
                config.textEntries.map { it.startTimeSeconds }.toDoubleArray(),
                config.textEntries.map { it.endTimeSeconds }.toDoubleArray(),
                config.textEntries.map { it.scale }.toDoubleArray(),
                config.textEntries.map { it.posXPercent }.toDoubleArray(),
                config.textEntries.map { it.posYPercent }.toDoubleArray(),
                config.textEntries.map { it.textWidthPercent }.toDoubleArray(),
                config.textEntries.map { it.textHeightPercent }.toDoubleArray(),
                config.textEntries.map { it.fadeInDuration }.toDoubleArray(),
                config.textEntries.map { it.fadeOutDuration }.toDoubleArray(),
                config.textEntries.map { it.rotation }.toDoubleArray(),
                config.textEntries.map { it.isBold }.toBooleanArray(),
                config.textEntries.map { it.isItalic }.toBooleanArray(),
                config.textEntries.map { it.isUnderline }.toBooleanArray(),
                config.textEntries.map { it.alignment }.toIntArray(),
                config.textEntries.map { it.textEffect }.toIntArray(),
                config.textEntries.map { it.animationType }.toIntArray(),
                config.textEntries.map { it.effectId }.toTypedArray(),
                config.textEntries.map { if (it.effectParams.isEmpty()) "" else JSONObject(it.effectParams).toString() }.toTypedArray(),
                config.textEntries.map { it.fontColor }.toTypedArray(),
                config.textEntries.map { it.alpha }.toDoubleArray(),
                callback
            )
            // Coroutine cancellation calls cancel on this instance, exactly as in the other
            // generate functions.
            cont.invokeOnCancellation { cancel() }
        }
    }

    /**
     * 异步（协程挂起）版本：生成静态 JPEG 图片。
     *
     * @param config 视频生成配置
     * @param listener 可选的进度回调
     * @throws VideoGenerationException 图片生成失败时抛出
     */
    suspend fun generateImage(config: VideoConfig, listener: ProgressListener? = null) {
        // Uses the same suspension steps as generateVideoV2 but calls nativeGenerateImage.
        // durationSeconds and fps are still passed, because every native entry point shown takes
        // the same parameter list.
        return suspendCancellableCoroutine { cont ->
            val callback = object {
                @Suppress("unused")
                fun onProgress(progress: Float) {
                    listener?.onProgress(progress)
                }
                @Suppress("unused")
                fun onResult(success: Boolean, errorMessage: String?) {
                    if (cont.isActive) {
                        if (success) {
                            cont.resume(Unit)
                        } else {
                            cont.resumeWithException(VideoGenerationException(errorMessage ?: "Unknown error"))
                        }
                    }
                }
            }
            // 原生侧按参数位置读取：各文字轨道字段在此展平为并行数组，顺序须与原生签名一致。
            nativeGenerateImage(
                config.imagePath, config.outputPath, config.fontPath, config.fontSize, config.viewFontSize, config.fontColor, config.textAlignment,
                config.watermarkText, 20, 20, 20, config.watermarkAlignment,
                config.durationSeconds, config.fps,
                config.textEntries.map { it.text }.toTypedArray(),
                config.textEntries.map { it.startTimeSeconds }.toDoubleArray(),
                config.textEntries.map { it.endTimeSeconds }.toDoubleArray(),
                config.textEntries.map { it.scale }.toDoubleArray(),
                config.textEntries.map { it.posXPercent }.toDoubleArray(),
                config.textEntries.map { it.posYPercent }.toDoubleArray(),
                config.textEntries.map { it.textWidthPercent }.toDoubleArray(),
                config.textEntries.map { it.textHeightPercent }.toDoubleArray(),
                config.textEntries.map { it.fadeInDuration }.toDoubleArray(),
                config.textEntries.map { it.fadeOutDuration }.toDoubleArray(),
                config.textEntries.map { it.rotation }.toDoubleArray(),
                config.textEntries.map { it.isBold }.toBooleanArray(),
                config.textEntries.map { it.isItalic }.toBooleanArray(),
                config.textEntries.map { it.isUnderline }.toBooleanArray(),
                config.textEntries.map { it.alignment }.toIntArray(),
                config.textEntries.map { it.textEffect }.toIntArray(),
                config.textEntries.map { it.animationType }.toIntArray(),
                config.textEntries.map { it.effectId }.toTypedArray(),
                config.textEntries.map { if (it.effectParams.isEmpty()) "" else JSONObject(it.effectParams).toString() }.toTypedArray(),
                config.textEntries.map { it.fontColor }.toTypedArray(),
                config.textEntries.map { it.alpha }.toDoubleArray(),
                callback
            )
            cont.invokeOnCancellation { cancel() }
        }
    }

    /**
     * The native side reads arguments by position, so this list, its call site and the native
     * signature must change together. Element i of every array describes textEntries[i], so all
     * arrays have equal length, which is zero when there are no entries. Callers pass effectParams
     * as JSON text, or an empty string for an empty map, and pass the fixed value 20 for each of
     * the three boxPadding parameters; no VideoConfig field controls them.
     */
    private external fun nativeGenerateImage(
        imagePath: String,
        outputPath: String,
        fontPath: String,
        fontSize: Int,
        viewFontSize: Int,
        fontColor: String,
        textAlignment: Int,
        watermarkText: String,
        boxPaddingX: Int,
        boxPaddingY: Int,
        boxPaddingZ: Int,
        watermarkAlignment: Int,
        durationSeconds: Double,
        fps: Int,
        // Multi-Text Parameters
        texts: Array<String>,
        startTimes: DoubleArray,
        endTimes: DoubleArray,
        scales: DoubleArray,
        posXs: DoubleArray,
        posYs: DoubleArray,
        widths: DoubleArray,
        heights: DoubleArray,
        fadeIns: DoubleArray,
        fadeOuts: DoubleArray,
        rotations: DoubleArray,
        bolds: BooleanArray,
        italics: BooleanArray,
        underlines: BooleanArray,
        alignments: IntArray,
        textEffects: IntArray,
        animationTypes: IntArray,
        effectIds: Array<String>,
        effectParams: Array<String>,
        fontColors: Array<String>,
        alphas: DoubleArray,
        callback: Any
    )

    /**
     * Has the same layout as nativeGenerateImage plus sourcePath after imagePath.
     * generateLivePhoto passes the temporary video path in sourcePath and the cover path in
     * outputPath.
     */
    private external fun nativeGenerateLivePhoto(
        imagePath: String,
        sourcePath: String,
        outputPath: String,
        fontPath: String,
        fontSize: Int,
        viewFontSize: Int,
        fontColor: String,
        textAlignment: Int,
        watermarkText: String,
        boxPaddingX: Int,
        boxPaddingY: Int,
        boxPaddingZ: Int,
        watermarkAlignment: Int,
        durationSeconds: Double,
        fps: Int,
        // Multi-Text Parameters
        texts: Array<String>,
        startTimes: DoubleArray,
        endTimes: DoubleArray,
        scales: DoubleArray,
        posXs: DoubleArray,
        posYs: DoubleArray,
        widths: DoubleArray,
        heights: DoubleArray,
        fadeIns: DoubleArray,
        fadeOuts: DoubleArray,
        rotations: DoubleArray,
        bolds: BooleanArray,
        italics: BooleanArray,
        underlines: BooleanArray,
        alignments: IntArray,
        textEffects: IntArray,
        animationTypes: IntArray,
        effectIds: Array<String>,
        effectParams: Array<String>,
        fontColors: Array<String>,
        alphas: DoubleArray,
        callback: Any
    )

    /**
     * Same order and types as nativeGenerateImage, and generateVideoV2 builds its arguments
     * exactly as generateImage does.
     */
    private external fun nativeGenerateVideoV2(
        imagePath: String,
        outputPath: String,
        fontPath: String,
        fontSize: Int,
        viewFontSize: Int,
        fontColor: String,
        textAlignment: Int,
        watermarkText: String,
        boxPaddingX: Int,
        boxPaddingY: Int,
        boxPaddingZ: Int,
        watermarkAlignment: Int,
        durationSeconds: Double,
        fps: Int,
        // Multi-Text Parameters
        texts: Array<String>,
        startTimes: DoubleArray,
        endTimes: DoubleArray,
        scales: DoubleArray,
        posXs: DoubleArray,
        posYs: DoubleArray,
        widths: DoubleArray,
        heights: DoubleArray,
        fadeIns: DoubleArray,
        fadeOuts: DoubleArray,
        rotations: DoubleArray,
        bolds: BooleanArray,
        italics: BooleanArray,
        underlines: BooleanArray,
        alignments: IntArray,
        textEffects: IntArray,
        animationTypes: IntArray,
        effectIds: Array<String>,
        effectParams: Array<String>,
        fontColors: Array<String>,
        alphas: DoubleArray,
        callback: Any
    )

    /**
     * 取消正在执行的原生生成任务。
     */
    fun cancel() {
        // Takes no job identifier, so nothing here ties the stop request to one particular call.
        // Every generate function also calls it when its coroutine is cancelled.
        nativeCancelGeneration()
    }

    /** JNI 侧取消方法，由 [cancel] 调用。 */
    private external fun nativeCancelGeneration()
}
