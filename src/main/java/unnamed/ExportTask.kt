/*
 * Exports an edited image as a new PNG or JPEG in the shared pictures collection. The source is
 * decoded, optionally denoised, cropped and scaled to even output dimensions, then rendered by the
 * host in one pass or in tiles. The result is written through MediaStore, then an ICC profile and
 * EXIF are added. Source metadata is read in parallel from the start and only awaited before the
 * EXIF write. On Android Q and later the entry stays pending from insert until the final update.
 * The size and path fields are filled in as export runs, so each instance serves one export.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import app.elvabex.shared.algorithm.CropGeometry
import app.elvabex.app.domain.impl.render.DenoiseProcessor
import app.elvabex.app.libraw.ExportProcessor
import app.elvabex.app.libraw.RestorationProcessor
import app.elvabex.shared.engine.ExportLimits
import app.elvabex.shared.pipeline.export.ExportPipelineInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream

/**
 * Holds one export request; targetWidth or targetHeight at zero or below means no explicit size,
 * and quality is clamped to 10..100 before use.
 */
class ExportTask(
    private val host: ExportRenderer,
    private val quality: Int,
    private val targetWidth: Int,
    private val targetHeight: Int,
    private val centerCrop: Boolean,
    private val progressCallback: (String) -> Unit,
    private val editSettings: EditState,
    private val sourceUri: Uri,
    private val skipSafetyScale: Boolean,
    private val format: ExportFormat,
    private val colorSpace: ColorProfile,
){
    /**
     * Final output size, always rounded up to even values; these are the numbers reported in
     * ExportResult.
     */
    private var outWidth = 0
    private var outHeight = 0
    /**
     * Pixel count of the working bitmap after cropping, not of the output; it feeds the pipeline
     * plan and the fallback tiling threshold.
     */
    private var pixelCount = 0L

    private var isRaw = false

    /**
     * Both set from the chosen strategy and effect values right before rendering.
     */
    private var useTiling = false
    private var needsNativePreprocess = false

    private var startTime: Long = 0L


    /**
     * Turns any Exception from export into null, so callers get the same null for a thrown failure
     * as for an early failed-step return; Errors such as OutOfMemoryError are not caught here.
     */
    suspend fun run(scope: CoroutineScope): ExportResult? {
        return try {
            export(scope)
        } catch (e: Exception) {
            Log.e("ExportHelper", "Export failed", e)
            null
        }
    }

    private suspend fun export(scope: CoroutineScope): ExportResult? {
        val context = host.context
        startTime = System.currentTimeMillis()

        host.setQuality(quality.coerceIn(10, 100))
        progressCallback(context.getString(StringIds.export_step_reading_info))

        // Source metadata is read while decoding and awaited before the EXIF write
        val metadataJob = scope.async { host.readSourceMetadata(sourceUri, editSettings) }
        progressCallback(context.getString(StringIds.export_step_decoding))

        val loader = LibRawImageDecoder(context)

        var decoded : Bitmap? = null
        isRaw = editSettings.isRaw

        // Raw sources skip the platform decode and go straight to the raw decoder below, as does a
        // non-raw source whose standard decode yields null.
        if (!isRaw) {
            decoded = decodeStandard(context, loader)
        }


        if (decoded == null) {
            val originalSize = loader.getOriginalSize(sourceUri)
            val requestedWidth = when {
                targetWidth > 0 -> targetWidth
                originalSize != null -> originalSize.first
                else -> 0
            }
            // Half-size decode is chosen only when the known original is at least twice the
            // requested width, e.g. original 6000 wide with targetWidth 2400 gives 2400 <= 3000,
            // so true; with no targetWidth the requested width equals the original, so false.
            val halfSize = originalSize != null && requestedWidth > 0 && requestedWidth <= originalSize.first / 2
            decoded = loader.decodeWithFallbacks(sourceUri, -1, halfSize)
        }

        val input = decoded ?: return null
        var working: Bitmap = input

        // Any value other than -1 enters this block; negative values become strength 0, which sets
        // neither bit, so the copy succeeds trivially and replaces the input, e.g. 0x11 runs both
        // passes.
        if (editSettings.restorationMode != -1) {
            progressCallback(context.getString(StringIds.export_step_ai_denoise))
            val c1strength = if (editSettings.restorationMode >= 0) editSettings.restorationMode else 0
            try {
                // The mutable copy lets both processors write in place; if copying throws OOM, the
                // catch below keeps the unrestored bitmap and export goes on.
                val c1toBe = working.copy(working.config ?: Bitmap.Config.ARGB_8888, true)
                if (c1toBe != null) {
                    // bit 0: restoration denoise, bit 4: astro denoise
                    var success = if ((c1strength and 1) == 0) {
                        true
                    } else {
                        RestorationProcessor.processDenoiseSafe(
                            c1toBe,
                            editSettings.denoiseIso,
                            editSettings.denoiseStrength
                        ) == 0
                    }
                    if ((c1strength and 0x10) != 0) {
                        val astroParams = editSettings.astroDenoise
                        try {
                            val denoiser = DenoiseProcessor()
                            val denoised = runBlocking {
                                denoiser.applyAstroDenoise(c1toBe, astroParams, editSettings)
                            }
                            // A denoiser that returns a new bitmap has it painted back onto the
                            // copy, so the copy remains the single restored result.
                            if (denoised !== c1toBe) {
                                Canvas(c1toBe).drawBitmap(denoised, 0.0f, 0.0f, null)
                                denoised.recycle()
                            }
                        } catch (e: Exception) {
                            Log.e("ExportHelper", "Astro NLMeans denoise failed in export", e)
                            success = false
                        }
                    }
                    // On success the copy becomes the working bitmap and the decoded input is
                    // freed; on failure the copy is freed and the unrestored input stays.
                    if (success) {
                        if (working != input) {
                            working.recycle()
                        }
                        working = c1toBe
                        if (input != c1toBe && !input.isRecycled) {
                            input.recycle()
                        }
                    } else {
                        c1toBe.recycle()
                        Log.e("ExportHelper", "Restoration failed")
                    }
                }
            } catch (e: OutOfMemoryError) {
                Log.e("ExportHelper", "OOM during restoration copy", e)
            }
        }

        // Square crop around the centre, e.g. 4000x3000 gives side 3000 at x 500, y 0;
        // createBitmap can return the same bitmap, so it is recycled only when a new one came
        // back.
        if (centerCrop) {
            val c4min = Math.min(working.width, working.height)
            val c4x = (working.width - c4min) /2
            val c4y = (working.height - c4min)/2
            val cropped = Bitmap.createBitmap(working, c4x, c4y, c4min, c4min)
            if (cropped != working) {
                if (!working.isRecycled) {
                    working.recycle()
                }
                working = cropped
            }
        }

        var cropSettings = editSettings

        // When the host crops pixels out of the source, its returned params replace editSettings
        // for sizing, rendering and EXIF.
        val crop = host.cropRect(
            working,
            editSettings
        )
        if (crop != null) {
            if (crop.bitmap !== working && !working.isRecycled) {
                working.recycle()
            }
            working = crop.bitmap
            cropSettings = crop.params
            Log.d("ExportHelper", "已将纯裁剪框选物理裁剪到源图: ${working.width}x${working.height}")
        }

        // Size of the area that the crop params keep from the working bitmap.
        val (cropWidth, cropHeight) = CropGeometry.INSTANCE.getActualCroppedSize(working.width, working.height, host.parameters(cropSettings).crop)
        var safeWidth: Int
        var safeHeight: Int
        // With no target, smaller images are scaled up so their longer side is 2048, e.g. 1000x750
        // becomes 2048x1536; larger ones keep the cropped size.
        if (targetWidth <= 0 && targetHeight <= 0) {
            val currentMax = Math.max(cropWidth, cropHeight)
            val safetyLimit = 2048
            if (currentMax <= 0 || currentMax >= safetyLimit) {
                safeWidth = cropWidth
                safeHeight = cropHeight
            } else {
                val scale = safetyLimit.toFloat() / currentMax
                safeWidth = (cropWidth * scale).toInt()
                safeHeight = (cropHeight * scale).toInt()
            }
        } else {
            // The longer side is scaled to the larger target value with aspect kept, e.g. crop
            // 6000x4000 with target 3000x0 gives 3000x2000; the smaller target value is not
            // applied on its own.
            val currentMax = Math.max(cropWidth, cropHeight)
            val targetMax = Math.max(targetWidth, targetHeight)
            if (currentMax <= 0 || targetMax <= 0) {
                safeWidth = cropWidth
                safeHeight = cropHeight
            } else {
                val scale = targetMax.toFloat() / currentMax
                safeWidth = (cropWidth * scale).toInt()
                safeHeight = (cropHeight * scale).toInt()
            }
        }

        // Caps the longer side at 8192 unless skipped, e.g. 12000x8000 gives ratio about 0.683 and
        // 8192x5461.
        if (!skipSafetyScale && (safeWidth > 8192 || safeHeight > 8192)) {
            val safetyCap = 8192

            val ratio = safetyCap.toFloat() / Math.max(safeWidth, safeHeight)
            safeWidth = (safeWidth * ratio).toInt()
            safeHeight = (safeHeight * ratio).toInt()
            Log.w("ExportHelper", "触发安全缩放: 最终尺寸调整为 ${safeWidth}x${safeHeight} (Scale: $ratio)")
        }

        // Odd values gain one pixel, so 5461 becomes 5462.
        outWidth = safeWidth + (safeWidth % 2) // ensure even
        outHeight = safeHeight + (safeHeight %2) // ensure even

        Log.w("ExportHelper", "[DIAG-SHARPEN] === 导出锐化诊断开始 ===")
        Log.w(
            "ExportHelper",
            "[DIAG-SHARPEN] isRaw=${cropSettings.isRaw}, restorationMode=${cropSettings.restorationMode}"
        )
        Log.w(
            "ExportHelper",
            "[DIAG-SHARPEN] effects.sharpen=${cropSettings.effects.sharpen}" +
                ", effects.luminanceNR=${cropSettings.effects.luminanceNR}" +
                ", effects.colorNR=${cropSettings.effects.colorNR}"
        )
        Log.w(
            "ExportHelper",
            "[DIAG-SHARPEN] bitmapConfig=${working.config}, bitmapSize=${working.width}x${working.height}" +
                ", isMutable=${working.isMutable}"
        )

        val effectsState = cropSettings.effects
        pixelCount = working.width.toLong() * working.height.toLong()
        val pipeline = ServiceLocator.getInstance(context).exportPipeline()
        // Plan failures are caught and logged, and the fixed thresholds below then decide the
        // path.
        val planResult = runCatching {
            val coreParams = host.parameters(cropSettings)
            val encodedFormat = if (format == ExportFormat.PNG) ImageFormat.PNG else ImageFormat.JPEG
            val encoderSettings = ExportLimits(encodedFormat, host.quality())
            pipeline.buildPlan(
                ExportPipelineInput(
                    coreParams,
                    outWidth,
                    outHeight,
                    pixelCount,
                    cropSettings.isRaw,
                    !cropSettings.isRaw,
                    encodedFormat,
                    encoderSettings
                )
            )
        }
        planResult.exceptionOrNull()?.let {
            Log.w("ExportHelper", "ExportPipeline 计划构建失败，回退到旧决策分支: ${it.message}")
        }
        val strategy = planResult.getOrNull()?.let { pipeline.selectStrategy(it, true) }

        // Fallback rule: tile when either output side exceeds 4096 or the working bitmap has over
        // four million pixels, e.g. a 6000x4000 source (24 million) exporting at 3000x2000 is
        // tiled.
        useTiling = strategy?.useTiling
            ?: ((outWidth > 4096 || outHeight > 4096) || (pixelCount > 4000000L))
        // True when any of sharpen, luminance NR or color NR is above 0.001.
        needsNativePreprocess = effectsState.sharpen > 0.001f
                || effectsState.luminanceNR > 0.001f
                || effectsState.colorNR > 0.001f

        Log.w(
            "ExportHelper",
            "[DIAG-SHARPEN] 路径选择: useTiling=$useTiling, needsNativePreprocess=$needsNativePreprocess" +
                ", sharpen=${effectsState.sharpen}"
        )

        val renderedBitmap = if (!useTiling) {
            progressCallback(context.getString(StringIds.export_step_rendering))
            host.render(working, outWidth, outHeight, cropSettings)
        } else {
            // 分块导出
            progressCallback(context.getString(StringIds.export_step_rendering_tiled))
            host.renderTiled(working, outWidth, outHeight, cropSettings, progressCallback)
        }

        // A null render frees the working bitmap and ends the export with no MediaStore entry.
        if (renderedBitmap == null) {
            Log.e("ExportHelper", "Failed to apply filters")
            if (!working.isRecycled) {
                working.recycle()
            }
            return null
        }
        val result: Bitmap = renderedBitmap

        progressCallback(context.getString(StringIds.export_step_saving))
        val ext = if (format == ExportFormat.PNG) "png" else "jpg"
        val mimeType = if (format == ExportFormat.PNG) "image/png" else "image/jpeg"
        val timestamp = System.currentTimeMillis()
        // The millisecond timestamp makes the name and the date columns agree.
        val filename = "ElvaBex_${timestamp}.${ext}"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.Images.Media.DATE_TAKEN, timestamp)
            // DATE_TAKEN is in milliseconds, while DATE_ADDED and DATE_MODIFIED are in seconds.
            put(MediaStore.Images.Media.DATE_ADDED, (timestamp / 1000.toLong()))
            put(MediaStore.MediaColumns.DATE_MODIFIED, (timestamp / 1000))
        }


        // On Q and later the file goes under Pictures in its own folder, and IS_PENDING 1 hides it
        // from other apps until the update at the end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/ElvaBex"
            )
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)

        }

        val resolver = context.contentResolver
        val outputUri = resolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )
        // No entry means nothing to write; the rendered bitmap is freed and the export returns
        // null.
        if (outputUri == null) {
            Log.e("ExportHelper", "Failed to create MediaStore entry")
            result.recycle()
            return null

        }

        // The stream is closed by use before ICC and EXIF run on the stored file; if no stream
        // opens, nothing is written and the later steps still run.
        resolver.openOutputStream(outputUri)?.use { stream ->
            val compressStart = System.currentTimeMillis()
            when (format) {
                ExportFormat.PNG -> writeNativePng(context, result, stream)
                else -> {
                    val success = result.compress(Bitmap.CompressFormat.JPEG, host.quality(), stream)
                    Log.d("ExportHelper", "JPEG 压缩结果: $success, Quality: ${host.quality()}")
                }
            }
            Log.d(
                "ExportHelper",
                "Phase 3 Compression took: ${System.currentTimeMillis() - compressStart}ms"
            )
        }
        progressCallback(context.getString(StringIds.export_step_metadata))

        // sRGB output gets no embedded profile; other profiles are injected into the file after
        // encoding.
        if (colorSpace != ColorProfile.SRGB) {
            embedIcc(outputUri)
        }

        // Metadata or EXIF failures are logged only, so the export still returns its result.
        try {
            val sourceMetadata = metadataJob.await()
            host.writeExif(sourceUri, outputUri, cropSettings, sourceMetadata, result.width, result.height)
        } catch (e: Exception) {
            Log.e("ExportHelper", "Failed to write EXIF", e)
        }

        // Clearing IS_PENDING publishes the entry; it runs last so the file is visible only with
        // its metadata in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.clear()
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(outputUri, contentValues, null, null)
        }
        result.recycle()

        // Reports the computed even size rather than reading it from the rendered bitmap.
        return ExportResult(outputUri, outWidth, outHeight)



    }

    /**
     * Platform decode with a sample size picked by the host from the targets and sRGB output; if
     * it yields null, the fallback decoder is tried for a matching MIME type or file name, given
     * the target width, else height, else 0. Exceptions are logged and whatever was decoded so far
     * is returned.
     */
    private fun decodeStandard(context: Context, loader: LibRawImageDecoder): Bitmap? {
        var decoded: Bitmap? = null
        try {
            decoded = context.contentResolver.openInputStream(sourceUri)?.use { stream ->
                val options = BitmapFactory.Options().apply {
                    inSampleSize = host.sampleSize(this, targetWidth, targetHeight)
                    inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB)

                }

                BitmapFactory.decodeStream(stream, null, options)
            }

            if (decoded == null) {
                val mime = try {
                    context.contentResolver.getType(sourceUri)
                } catch (e: Exception) {
                    null
                }
                val name = loader.getFilename(sourceUri)
                if (MediaFallbacks.matchesMimeType(mime) || MediaFallbacks.matchesFileName(name)) {
                    val targetSize = when {
                        targetWidth > 0 -> targetWidth
                        targetHeight > 0 -> targetHeight
                        else -> 0
                    }
                    decoded = MediaFallbacks.decode(context, sourceUri, targetSize)

                }
            }
            decoded = decoded?.let {
                host.normalize(it)
            }
        } catch (e: Exception) {

            Log.w("ExportHelper", "Standard decode failed", e)

        }
        return decoded
    }

    /**
     * Writes a 16-bit PNG natively to a cache file and copies it into the stream; a non-zero
     * native result, a missing file or an exception falls back to an 8-bit PNG via
     * Bitmap.compress, which ignores the quality value for PNG.
     */
    private fun writeNativePng(context: Context, bitmap: Bitmap, stream: OutputStream) {
        try {
            val cacheDir = context.cacheDir
            val tempFile = File(cacheDir, "export_temp_${System.currentTimeMillis()}.png")
            val res = ExportProcessor.save16BitPng(bitmap, tempFile.absolutePath)
            if (res != 0 || !tempFile.exists()) {

                val fallbackSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, host.quality(), stream)
                Log.w("ExportHelper", "Native 16-bit PNG failed ($res), fallback to 8-bit: $fallbackSuccess")
                return

            }

            FileInputStream(tempFile).use { fis ->
                fis.copyTo(stream)
            }
            // The temp file is removed only after a successful copy.
            tempFile.delete()

            Log.d("ExportHelper", "Native 16-bit PNG saved and copied to MediaStore")
        } catch (e: Exception) {
            Log.e("ExportHelper", "16-bit PNG native export error", e)
            bitmap.compress(Bitmap.CompressFormat.PNG, host.quality(), stream)
        }
    }

    /**
     * Looks up profile bytes for the chosen color space and embeds them through a file path
     * resolved from the URI; a null profile or unresolved path skips embedding, and errors are
     * logged without failing the export.
     */
    private fun embedIcc(outputUri: Uri) {
        try {
            val iccData = IccProfileBuilder.profileBytesFor(colorSpace)

            if (iccData != null) {
                val physicalPath = host.resolvePath(outputUri)
                if (physicalPath != null) {
                    ExportProcessor.nativeEmbedIccProfile(physicalPath, iccData)

                } else {
                    Log.w("ExportHelper", "Cannot embed ICC profile: unable to resolve file path from URI")
                }
            }
        } catch (e: Exception) {
            Log.e("ExportHelper", "Failed to embed ICC profile", e)
        }
    }

}
