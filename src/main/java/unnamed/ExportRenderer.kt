/*
 * Prepares an edited image for export and finishes the exported file. The source's EXIF is read
 * once per Uri and cached. A plain crop can be cut out of the source bitmap ahead of rendering,
 * and the state is then rewritten to a full-frame crop so the cut is not applied a second time.
 * Rendering runs either as a single pass or tiled, each on its own dispatcher. The output file
 * then gets EXIF built from three inputs: the source file's tags, the shot metadata and the edit
 * state. computeCropRect maps the preview-space crop rect into image coordinates, using the crop
 * of the parameters that toEditParams builds from the editor state.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.compose.ui.geometry.Rect
import androidx.exifinterface.media.ExifInterface
import app.elvabex.app.util.ExifReader
import app.elvabex.shared.domain.model.CropParams
import app.elvabex.shared.domain.model.EditParameters
import app.elvabex.shared.domain.model.LightParams
import app.elvabex.shared.domain.model.RFRect
import app.elvabex.shared.domain.model.WhiteBalanceParams
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A crop cut out of the source (ExportRenderer.cropRect): the cut bitmap and the state with a full crop rect. */
class CropResult(val bitmap: Bitmap, val params: EditState)

/**
 * The export's helper: the Context case (classId 2) of the merged ExportRenderer.java of the first
 * commit, which stays in src/pending, written out with its members under the names ExportTask,
 * SinglePassRenderTask and SliceRenderTask call them by (the merged class holds them as statics
 * taking the helper: setQuality, getQuality, applyPhysicalCrop, toEditParameters, renderPreview,
 * renderFullResolution, exportImage, calculateSampleSize, convertToRgbaF16, getFilePath). The
 * source's EXIF read is MediaTaskContinuation label 2, which caches it in [cachedExif].
 */
class ExportRenderer(val context: Context) {
    /** The JPEG quality; 95 until the export sets it. */
    private var quality = 95

    /** The last source's EXIF, keyed by its Uri (MediaTaskContinuation label 2). */
    var cachedExif: Pair<Uri, ShotMetadata?>? = null

    /** The export hands its JPEG quality here. */
    fun setQuality(quality: Int) {
        this.quality = quality
    }

    /** getQuality. */
    fun quality(): Int = quality

    /**
     * MediaTaskContinuation label 2: the source's EXIF through ExifReader (the RAW reader for a RAW
     * state), kept for one Uri; a different Uri reads again. Any exception gives null.
     */
    fun readSourceMetadata(uri: Uri, state: EditState): ShotMetadata? {
        // The try covers both the read and the cache update. A read that throws leaves the
        // previous cache entry in place and returns null, so the next call for this Uri reads
        // again.
        try {
            val cached = cachedExif
            // A null cache differs from every Uri, so the first call always reads.
            if (cached?.first != uri) {
                val exifData = ExifReader.readExif(context, uri, state.isRaw)
                // A null result is cached as well, so a source without EXIF is not read again for
                // the same Uri.
                cachedExif = Pair(uri, exifData)
                return exifData
            }
            // This line is reached only when the cache holds this Uri, so cached is not null here.
            return cached.second
        } catch (e: Exception) {
            Log.e("ExportHelper", "EXIF读取失败", e)
        }
        return null
    }

    /**
     * Returns a power of two, or 1 when the image already fits. Example: a 4000x3000 image with a
     * 1000x1000 request gives 2, so it decodes to 2000x1500.
     */
    fun sampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val outHeight = options.outHeight
        val outWidth = options.outWidth
        var sampleSize = 1
        if (outHeight <= reqHeight && outWidth <= reqWidth) {
            return 1
        }
        val halfHeight = outHeight / 2
        val halfWidth = outWidth / 2
        // The loop doubles while both halved sides, divided by the current size, still reach the
        // request, so the decoded image stays at least as large as requested on both sides.
        // Example: 4000x3000 with a 500x500 request passes at 1 and 2, then stops at 4 because 375
        // < 500, and decodes to 1000x750.
        while (halfHeight / sampleSize >= reqHeight && halfWidth / sampleSize >= reqWidth) {
            sampleSize *= 2
        }
        return sampleSize
    }

    /**
     * convertToRgbaF16: recycles the input only when a distinct copy was made, so callers must use
     * the returned bitmap. If the copy fails, the input comes back unchanged in its old config.
     */
    fun normalize(bitmap: Bitmap): Bitmap {
        // A bitmap already in RGBA_F16 comes back as it is, with nothing recycled.
        if (bitmap.config != Bitmap.Config.RGBA_F16) {
            // copy returns null when the config cannot be made, and that falls through to
            // returning the input.
            val copy = bitmap.copy(Bitmap.Config.RGBA_F16, true)
            if (copy != null && copy != bitmap) {
                bitmap.recycle()
                return copy
            }
        }
        return bitmap
    }

    /**
     * getFilePath: handles only file and content URIs and returns null for any other scheme.
     * Failures are logged and also return null.
     */
    fun resolvePath(uri: Uri): String? {
        return try {
            // A file Uri gives its path part directly. A content Uri asks the resolver for _data,
            // and a null cursor gives null through the safe call; use closes the cursor on every
            // path.
            when (uri.scheme) {
                "file" -> uri.path
                "content" -> context.contentResolver.query(uri, arrayOf("_data"), null, null, null)?.use { cursor ->
                    // Yields null when there is no row or no _data column.
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex("_data")
                        if (columnIndex >= 0) cursor.getString(columnIndex) else null
                    } else {
                        null
                    }
                }
                else -> null
            }
        } catch (e: Exception) {
            Log.e("ExportHelper", "Failed to get file path", e)
            null
        }
    }

    /**
     * applyPhysicalCrop: only a plain crop without rotation, flips or transforms is cut out of the
     * source bitmap; null when none applies or the cut fails.
     */
    fun cropRect(bitmap: Bitmap, state: EditState): CropResult? {
        val crop = state.crop
        val cropRect = crop.cropRect
        // A cut is made only when at least one edge of the crop rect differs from the full frame
        // by more than 0.001 and every rotation, flip, tilt and transform is neutral
        // (transformScale 100, all the others 0). In every other case the method returns null.
        if ((!(abs(cropRect.left) < 0.001f) || !(abs(cropRect.top) < 0.001f) || !(abs(cropRect.right - 1.0f) < 0.001f)
                || !(abs(cropRect.bottom - 1.0f) < 0.001f)) && abs(crop.rotation) <= 0.001f && crop.rotate90 == 0
            && !crop.flipHorizontal && !crop.flipVertical
            && abs(crop.verticalTilt) <= 0.001f && abs(crop.horizontalTilt) <= 0.001f
            && abs(crop.transformRotate) <= 0.001f && abs(crop.transformAspect) <= 0.001f
            && abs(crop.transformScale - 100.0f) <= 0.001f && abs(crop.transformXOffset) <= 0.001f
            && abs(crop.transformYOffset) <= 0.001f) {
            // The rect is mapped from the preview's coordinates using this bitmap's size. When
            // nothing of the image remains, the null result also ends in null below.
            val computeCropRect = computeCropRect(bitmap.width, bitmap.height, parameters(state).crop)
            if (computeCropRect != null) {
                // The left and top edges floor while the right and bottom edges ceil, so partly
                // covered pixels are kept. The clamps keep at least one pixel. Example: width
                // 1000, left 0.1234 and right 0.5 give left 123 and width 377.
                val left = floor(computeCropRect.left * bitmap.width).toInt().coerceIn(0, bitmap.width - 1)
                val top = floor(computeCropRect.top * bitmap.height).toInt().coerceIn(0, bitmap.height - 1)
                val right = ceil(computeCropRect.right * bitmap.width).toInt().coerceIn(left + 1, bitmap.width)
                val bottom = ceil(computeCropRect.bottom * bitmap.height).toInt().coerceIn(top + 1, bitmap.height)
                val width = (right - left).coerceAtLeast(1)
                val height = (bottom - top).coerceAtLeast(1)
                // A rect that covers the whole bitmap needs no cut, so the method returns null.
                if (left != 0 || top != 0 || width != bitmap.width || height != bitmap.height) {
                    val cropped = try {
                        Bitmap.createBitmap(bitmap, left, top, width, height)
                    } catch (ex: Exception) {
                        Log.e("ExportHelper", "物理裁剪导出源图失败，回退到旧导出路径", ex)
                        // A failed cut returns null, the same result as when no physical crop
                        // applies.
                        return null
                    }
                    // The pixels are already cut, so the crop rect resets to the full frame and
                    // the view aspect becomes the cut size, for example 377/250.
                    val resetCrop = CropParams2.`copy$default`(crop, null, null, 0.0f, 0, false, false, 0.0f, 0.0f,
                        width.toFloat() / height, Rect(0.0f, 0.0f, 1.0f, 1.0f), 8191)
                    // The source bitmap is not recycled here, so the caller still owns it. The
                    // returned state is a copy, so the caller's state is unchanged.
                    return CropResult(cropped, state.copy(crop = resetCrop))
                }
            }
        }
        return null
    }

    /** toEditParameters: the shared core's parameters of the editor's state ([toEditParams]). */
    fun parameters(state: EditState): EditParameters = state.toEditParams()

    /** renderPreview: the single-pass render (SinglePassRenderTask) on the render dispatcher. */
    suspend fun render(bitmap: Bitmap, width: Int, height: Int, state: EditState): Bitmap? =
        withContext(TileRenderer.renderExecutor) { SinglePassRenderTask(bitmap, this@ExportRenderer, state, width, height).run() }

    /** renderFullResolution: the tiled render (SliceRenderTask) on the worker dispatcher. */
    suspend fun renderTiled(bitmap: Bitmap, width: Int, height: Int, state: EditState, progress: (String) -> Unit): Bitmap? =
        withContext(Dispatchers.Default, SliceRenderTask(this, state, bitmap, width, height, progress))

    /**
     * exportImage, on the blocking dispatcher: the exported file at [output] (at its physical path,
     * as the ICC step rewrites it) gets the EXIF that [writeExifMetadata] builds from the source's
     * own tags and [metadata], saved in place. Without a path nothing is written.
     */
    suspend fun writeExif(source: Uri, output: Uri, state: EditState, metadata: ShotMetadata?, width: Int, height: Int) = withContext(Dispatchers.IO) {
        // A Uri without a file path, such as a content Uri with no _data, ends the call before the
        // source is even opened.
        val path = resolvePath(output) ?: return@withContext
        // A source that cannot be opened or parsed gives null. In that case only the metadata,
        // size and edit tags are written.
        val sourceExif = try {
            context.contentResolver.openInputStream(source)?.use { ExifInterface(it) }
        } catch (e: Exception) {
            null
        }
        // Exceptions from reading the file here or from saveAttributes are not caught, so they
        // propagate out of writeExif.
        val target = ExifInterface(path)
        writeExifMetadata(target, sourceExif, metadata, state, width, height)
        target.saveAttributes()
    }

    /**
     * Fills target in layers: export-time dates and the copied source tags first, then the
     * metadata (which may override), then the size, software and an edit summary in UserComment.
     * This method only sets attributes; saving them is the caller's step.
     */
    fun writeExifMetadata(target: ExifInterface, source: ExifInterface?, metadata: ShotMetadata?, state: EditState, width: Int, height: Int) {
        // Locale.US keeps the EXIF date digits ASCII on any device locale. All three date tags get
        // the export time, not the capture time.
        val now = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(Date())
        target.setAttribute("DateTime", now)
        target.setAttribute("DateTimeOriginal", now)
        target.setAttribute("DateTimeDigitized", now)
        // Values copied from the source are written first. The metadata below can then overwrite
        // ColorSpace and WhiteBalance.
        if (source != null) {
            // latLong is null when the source has no usable GPS tags, and then no position is
            // written.
            val latLong = source.latLong
            if (latLong != null) {
                target.setLatLong(latLong[0], latLong[1])
            }
            // Only tags that are present in the source are copied. Absent tags leave the target's
            // own value.
            for (tag in listOf("ColorSpace", "WhiteBalance", "Flash", "ExposureBiasValue", "MeteringMode", "ExposureProgram",
                    "SubSecTimeOriginal", "OffsetTimeOriginal")) {
                val attribute = source.getAttribute(tag)
                if (attribute != null) {
                    target.setAttribute(tag, attribute)
                }
            }
        }
        if (metadata != null) {
            // Each metadata field is written only when it is not null, so a null field keeps
            // whatever the target or the source copy already holds.
            metadata.make?.let { target.setAttribute("Make", it) }
            metadata.model?.let { target.setAttribute("Model", it) }
            metadata.lensModel?.let {
                try {
                    // A failure to set LensModel is ignored, so the remaining tags are still
                    // written.
                    target.setAttribute("LensModel", it)
                } catch (ignored: Exception) {
                }
            }
            metadata.iso?.let { target.setAttribute("ISOSpeedRatings", it) }
            // Aperture text that does not parse as a number once "f/" is removed writes no
            // FNumber.
            metadata.aperture?.replace("f/", "")?.trim()?.toDoubleOrNull()?.let {
                // Stored as a rational over 100 and truncated, so "f/2.8" becomes 280/100.
                target.setAttribute("FNumber", "${(it * 100.0).toInt()}/100")
            }
            val exposureTime = metadata.shutterSpeed
            if (exposureTime != null) {
                // A fraction such as "1/250s" is stored as written without the "s". A decimal such
                // as "0.5s" becomes 500/1000, and anything under 0.001 truncates to 0/1000.
                if (exposureTime.contains("/")) {
                    target.setAttribute("ExposureTime", exposureTime.replace("s", ""))
                } else {
                    exposureTime.replace("s", "").trim().toDoubleOrNull()?.let {
                        target.setAttribute("ExposureTime", "${(it * 1000.0).toInt()}/1000")
                    }
                }
            }
            metadata.focalLength?.replace("mm", "")?.trim()?.toDoubleOrNull()?.let {
                // "35mm" becomes 350/10.
                target.setAttribute("FocalLength", "${(it * 10.0).toInt()}/10")
            }
            // An unrecognised color space leaves any value copied from the source.
            val colorSpace = metadata.colorSpace
            if (colorSpace != null) {
                // The checks are case-insensitive and run in order, so text containing both "sRGB"
                // and "Adobe" writes 1.
                val colorSpaceValue = when {
                    colorSpace.contains("sRGB", true) -> "1"
                    colorSpace.contains("Adobe", true) -> "2"
                    colorSpace.contains("Uncalibrated", true) -> "65535"
                    else -> null
                }
                if (colorSpaceValue != null) {
                    target.setAttribute("ColorSpace", colorSpaceValue)
                }
            }
            // "1" stays for Manual or Custom and "0" is used for Auto. Other text writes nothing,
            // keeping any copied value.
            val whiteBalance = metadata.whiteBalance
            if (whiteBalance != null) {
                // Auto is checked first, so text such as "Auto (Custom)" writes 0.
                val whiteBalanceValue = when {
                    whiteBalance.contains("Auto", true) -> "0"
                    whiteBalance.contains("Manual", true) || whiteBalance.contains("Custom", true) -> "1"
                    else -> null
                }
                if (whiteBalanceValue != null) {
                    target.setAttribute("WhiteBalance", whiteBalanceValue)
                }
            }
        }
        // Width and height are the values passed in, not read from the file, and they go into both
        // pairs of dimension tags.
        target.setAttribute("ImageWidth", width.toString())
        target.setAttribute("ImageLength", height.toString())
        target.setAttribute("PixelXDimension", width.toString())
        target.setAttribute("PixelYDimension", height.toString())
        target.setAttribute("Software", "ElvaBex v1.1.8")
        // Lists only exposure that is not zero, a temperature other than 5000 and tint that is not
        // zero. Temperature and tint are truncated toward zero. With no edits the comment is just
        // the prefix and its trailing space.
        val builder = StringBuilder("ElvaBex Edit: ")
        val exposure = state.light.exposure
        if (exposure != 0.0f) {
            // Negative exposures print their own minus sign, so only positive values get a "+".
            builder.append("EV" + (if (exposure > 0.0f) "+" else "") + exposure + " ")
        }
        val temperature = state.whiteBalance.temperature
        // The test is exact, so a temperature of 5000.4 is listed and prints as WB:5000K.
        if (temperature != 5000.0f) {
            builder.append("WB:" + temperature.toInt() + "K ")
        }
        val tint = state.whiteBalance.tint
        if (tint != 0.0f) {
            builder.append("Tint:" + tint.toInt() + " ")
        }
        // Example: exposure 0.5, temperature 5500.7 and tint -3.9 give the prefix followed by
        // "EV+0.5 WB:5500K Tint:-3 ".
        target.setAttribute("UserComment", builder.toString())
    }
}

/**
 * The crop rect of [crop] in the image's own normalised coordinates, for an image of [width] by
 * [height] (unturned): the rect is kept in the preview's coordinates, where the image fills a
 * centred part of the view aspect's frame, as CropGeometry.getActualCroppedSize measures it.
 * Null when nothing of the image is left.
 */
fun computeCropRect(width: Int, height: Int, crop: CropParams): RFRect? {
    // A size of zero or below returns null before any division happens.
    if (width <= 0 || height <= 0) return null
    val srcAspect = width.toFloat() / height
    // A view aspect of 0.01 or less counts as unset and falls back to the image's own aspect. The
    // image then spans the whole frame and the rect passes through, apart from clamping.
    val viewAspect = if (crop.viewAspect > 0.01f) crop.viewAspect else srcAspect
    // An image wider than the frame spans the full width and a centred band of height viewAspect /
    // srcAspect. Otherwise it spans the full height and a centred column of width srcAspect /
    // viewAspect.
    val letterboxIn = srcAspect > viewAspect
    val wSensor = if (letterboxIn) 1.0f else srcAspect / viewAspect
    val hSensor = if (letterboxIn) viewAspect / srcAspect else 1.0f
    val r = crop.cropRect
    // Each edge is shifted by the margin on its axis, divided by the image's share of the frame,
    // then clamped to the image. Example: a 4000x3000 image in a square frame gives hSensor 0.75
    // and a margin of 0.125, so a top of 0.2 maps to (0.2 - 0.125) / 0.75 = 0.1.
    val left = ((r.left - (1f - wSensor) / 2f) / wSensor).coerceIn(0f, 1f)
    val top = ((r.top - (1f - hSensor) / 2f) / hSensor).coerceIn(0f, 1f)
    val right = ((r.right - (1f - wSensor) / 2f) / wSensor).coerceIn(0f, 1f)
    val bottom = ((r.bottom - (1f - hSensor) / 2f) / hSensor).coerceIn(0f, 1f)
    // A rect lying wholly inside a margin collapses to zero width or height under clamping, and
    // that case yields null.
    return if (right > left && bottom > top) RFRect(left, top, right, bottom) else null
}

/**
 * The shared core's parameters of the editor's state (the merged ExportRenderer's static
 * toEditParameters, which does not use the helper it takes; EditParamsUseCase calls it so).
 */
fun EditState.toEditParams(): EditParameters {
    // The crop rect is copied into a new RFRect rather than kept as the Compose Rect. Both
    // WhiteBalanceParams, the white balance and the offset, are built with false as their last
    // flag.
    val r = crop.cropRect
    return EditParameters(
        LightParams(light.exposure, light.contrast, light.highlights, light.shadows, light.whites, light.blacks, light.contrastFulcrum),
        WhiteBalanceParams(whiteBalance.temperature, whiteBalance.tint, false),
        curves, splitTone, color, colorMix, colorGrading, effects, vignette, blur,
        CropParams(crop.aspectRatio, crop.aspectRatioName, crop.rotation, crop.rotate90, crop.flipHorizontal, crop.flipVertical,
            crop.verticalTilt, crop.horizontalTilt, crop.transformRotate, crop.transformAspect, crop.transformScale,
            crop.transformXOffset, crop.transformYOffset, crop.viewAspect, RFRect(r.left, r.top, r.right, r.bottom)),
        restorationMode, denoiseIso, denoiseStrength, starReductionBlur, astroDenoise, isRaw,
        WhiteBalanceParams(offset.temperature, offset.tint, false),
    )
}
