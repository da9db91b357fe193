@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Redo
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.filled.Compare
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.platform.InfiniteAnimationPolicy

import app.elvabex.app.libraw.MetadataEngine

import com.drew.imaging.ImageMetadataReader
import com.drew.metadata.exif.ExifDirectoryBase
import com.drew.metadata.exif.ExifIFD0Directory
import com.drew.metadata.exif.ExifSubIFDDirectory
import com.hjq.permissions.XXPermissions

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import java.util.concurrent.RejectedExecutionException

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.flow.internal.AbortFlowException

import org.json.JSONObject

@JvmField
var firstSlot: SlotValue? = null

@JvmField
var secondSlot: SlotValue? = null

/**
 * Returns a new pair of 1 and 1 on every call.
 */
fun unitFloatPair(): FloatPair {
    return FloatPair(1.0f, 1.0f)
}

/** 节点未挂载时返回空矩形 */
fun nodeBounds(node: AttachableNode, inRoot: Boolean, clipBounds: Boolean): FloatRect {
    // A detached node has no coordinator, so it gets an empty rectangle.
    if (!node.node.isAttached) {
        return FloatRect.Empty
    }
    if (!inRoot) {
        // With inRoot false, bounds are taken relative to the root coordinator found from this
        // node, and clipBounds decides whether ancestor clips apply.
        val coordinator = CoreUtils.requireCoordinator(node, 8)
        return LayoutUtils.findRootCoordinator(coordinator).boundsOf(coordinator, clipBounds)
    }
    // With inRoot true, clipBounds is not consulted, and the bounds come straight from the node's
    // coordinator in root coordinates.
    return CoreUtils.requireCoordinator(node, 8).boundsInRoot()
}

/**
 * A context with no job, or with an active job, returns normally. The flow helpers below call this
 * after swallowing their own abort.
 */
fun ensureContextActive(context: CoroutineContext) {
    val job = context[SharedKeys.JOB]
    if (job != null && !job.isActive) {
        // An inactive job makes this throw its cancellation cause, so a cancelled caller stops
        // here.
        throw job.cancellationCause()
    }
}

fun textConstraints(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Long {
    // The max width is bounded only when soft wrap is on or overflow is 2, 4 or 5, and the
    // incoming constraints bound the width. In every other case the text gets Int.MAX_VALUE.
    val maxWidth = if ((softWrap || overflow == 2 || overflow == 4 || overflow == 5) &&
        ConstraintMath.hasBoundedWidth(constraints)
    ) {
        ConstraintMath.maxWidth(constraints)
    } else {
        // Example: with soft wrap off and overflow 1, this is Int.MAX_VALUE. The width below then
        // becomes the rounded-up intrinsic width, clamped only from below by the min width.
        Int.MAX_VALUE
    }
    // When min and max width differ, the width is the intrinsic width rounded up and clamped.
    // Example: min 0, max 200 and intrinsic 150.3 give 151.
    val width = if (ConstraintMath.minWidth(constraints) != maxWidth) {
        UiHelpers.ceilToInt(maxIntrinsicWidth).coerceIn(ConstraintMath.minWidth(constraints), maxWidth)
    } else {
        maxWidth
    }
    // The chosen width and the incoming max height are passed on, with zeros in the other two
    // slots.
    return ConstraintFactory.create(0, width, 0, ConstraintMath.maxHeight(constraints))
}

/**
 * This returns the index of the next '\n' at or after startIndex, or the text length if there is
 * none. Example: "ab\ncd" from 0 gives 2.
 */
fun findLineEnd(text: CharSequence, startIndex: Int): Int {
    // A startIndex at or past the length skips the loop and returns the length.
    var index = startIndex
    val length = text.length
    while (index < length) {
        if (text[index] == '\n') {
            return index
        }
        index++
    }
    return text.length
}

/**
 * This returns the index just after the previous '\n' before endIndex, or 0 if there is none.
 * Example: "ab\ncd" from 5 gives 3.
 */
fun findLineStart(text: CharSequence, endIndex: Int): Int {
    // endIndex is exclusive: the character at endIndex is never tested, so a '\n' there does not
    // stop the search. An endIndex of 0 returns 0.
    var index = endIndex
    while (index > 0) {
        if (text[index - 1] == '\n') {
            return index
        }
        index--
    }
    return 0
}

suspend fun firstElement(flow: ValueFlow): Any? {
    // NO_VALUE is a sentinel, so a flow that emits null can be told apart from a flow that emits
    // nothing.
    val noValue = FlowInternals.NO_VALUE
    val result = ResultHolder(0)
    result.value = noValue
    // The catch below treats an AbortFlowException owned by this exact collector as the normal end
    // of collection after the first value.
    val collector = FirstValueCollector(result, 0)
    try {
        flow.collect(collector)
    } catch (e: AbortFlowException) {
        // An abort thrown by some other collector belongs to an outer operator and must propagate.
        if (e.owner !== collector) {
            throw e
        }
        // The abort is swallowed as normal completion, but a cancellation that happened meanwhile
        // is still thrown.
        ensureContextActive(coroutineContext)
    }
    // If the flow completed without emitting, result still holds NO_VALUE and the code reaches the
    // throw.
    val value = result.value
    if (value !== noValue) {
        return value
    }
    // An empty flow is an error here, unlike in firstOrNullElement.
    throw NoSuchElementException("Expected at least one element")
}

// --- 图片元数据 ---

/**
 * 使用 ExifInterface 解析 EXIF：优先使用 ContentResolver 流，流为空时回退到文件路径。
 */
fun readExifFromStreamOrPath(
    context: Context, uri: Uri, filePath: String?, fromLegacyPath: Boolean
): ImageMetadata? {
    try {
        // If openInputStream throws, for example when the Uri cannot be opened, the outer catch
        // returns null and the path fallback is never tried.
        val inputStream = context.contentResolver.openInputStream(uri)
        val exifInterface: ExifInterface
        if (inputStream != null) {
            // The stream is closed as soon as ExifInterface has parsed it.
            exifInterface = inputStream.use { ExifInterface(it) }
        } else {
            // The path fallback runs only when openInputStream returns null. If it throws, the
            // outer catch returns null.
            if (filePath == null || !File(filePath).exists()) {
                Log.e("ExifReader", "无法打开输入流，且无有效文件路径")
                return null
            }
            exifInterface = try {
                ExifInterface(filePath)
            } catch (e: Exception) {
                Log.e("ExifReader", "ExifInterface 文件路径也失败: $e")
                return null
            }
        }
        exifInterface.getAttribute("Make")
        exifInterface.getAttribute("Model")
        exifInterface.getAttribute("ImageWidth")
        exifInterface.getAttribute("ImageLength")
        exifInterface.getAttribute("PixelXDimension")
        exifInterface.getAttribute("PixelYDimension")
        exifInterface.getAttribute("ISOSpeedRatings")
        exifInterface.getAttribute("FNumber")
        exifInterface.getAttribute("ExposureTime")
        exifInterface.getAttribute("FocalLength")
        exifInterface.getAttribute("DateTimeOriginal")
        val make = exifInterface.getAttribute("Make")
        val model = exifInterface.getAttribute("Model")
        // Each lens tag is read in its own try, so a failure leaves that field null without
        // dropping the rest of the metadata.
        var lensMake: String? = null
        try {
            lensMake = exifInterface.getAttribute("LensMake")
        } catch (_: Exception) {
        }
        var lensModel: String? = null
        // LensSpecification is used only when LensModel is absent.
        try {
            lensModel = exifInterface.getAttribute("LensModel")
                ?: exifInterface.getAttribute("LensSpecification")
        } catch (_: Exception) {
        }
        // ISO tries the newer "PhotographicSensitivity" name when "ISOSpeedRatings" is absent.
        val iso = try {
            exifInterface.getAttribute("ISOSpeedRatings")
                ?: exifInterface.getAttribute("PhotographicSensitivity")
                ?: exifInterface.getAttribute("ISOSpeedRatings")
        } catch (_: Exception) {
            null
        }
        // FNumber is preferred, with ApertureValue as the fallback. formatAperture accepts only
        // plain decimal text, so other text gives null.
        val aperture = formatAperture(
            exifInterface.getAttribute("FNumber") ?: exifInterface.getAttribute("ApertureValue")
        )
        // ExposureTime is preferred, with ShutterSpeedValue as the fallback.
        // formatShutterSpeedText prints values of 1 or more as whole seconds and smaller ones as
        // 1/N.
        val shutterSpeed = formatShutterSpeedText(
            exifInterface.getAttribute("ExposureTime") ?: exifInterface.getAttribute("ShutterSpeedValue")
        )
        val focalLength = formatFocalLength(exifInterface.getAttribute("FocalLength"))
        // The bias is formatted from its fraction text, so "-1/3" shows as "-0.3 EV".
        val exposureBias = formatExposureBias(exifInterface.getAttribute("ExposureBiasValue"))
        // DateTimeOriginal is preferred over DateTime. Text that does not parse is shown as read.
        val dateTaken = formatExifDate(
            exifInterface.getAttribute("DateTimeOriginal") ?: exifInterface.getAttribute("DateTime")
        )
        val latitude = getLatitudeText(exifInterface)
        val longitude = getLongitudeText(exifInterface)
        // The primary width and height tags are preferred, and the pixel-dimension tags fill in
        // when they are missing.
        val width = exifInterface.getAttribute("ImageWidth")
            ?: exifInterface.getAttribute("PixelXDimension")
        val height = exifInterface.getAttribute("ImageLength")
            ?: exifInterface.getAttribute("PixelYDimension")
        // A missing Orientation tag reads as 1 and shows as normal. Values 5 and 7 fall into the
        // unknown label.
        val orientation = when (exifInterface.getAttributeInt("Orientation", 1)) {
            1 -> "exif_val_ori_normal"
            2 -> "exif_val_ori_flip_h"
            3 -> "exif_val_ori_180"
            4 -> "exif_val_ori_flip_v"
            6 -> "exif_val_ori_90"
            8 -> "exif_val_ori_270"
            else -> "exif_val_meter_unknown"
        }
        val software = exifInterface.getAttribute("Software")
        val copyright = exifInterface.getAttribute("Copyright")
        // The -1 default stands for a missing tag and falls into the null branch, so only 0, 1 and
        // 2 produce a label.
        val exposureMode = when (exifInterface.getAttributeInt("ExposureMode", -1)) {
            0 -> "exif_val_exp_auto"
            1 -> "exif_val_exp_manual"
            2 -> "exif_val_exp_bracket"
            else -> null
        }
        // exposureProgramLabel returns null for any code outside 0 to 8.
        val exposureProgram = exposureProgramLabel(exifInterface.getAttributeInt("ExposureProgram", -1))
        val sceneType = when (exifInterface.getAttributeInt("SceneCaptureType", -1)) {
            0 -> "exif_val_scene_standard"
            1 -> "exif_val_scene_landscape"
            2 -> "exif_val_scene_portrait"
            3 -> "exif_val_scene_night"
            else -> null
        }
        val pictureStyle = getPictureStyle(exifInterface)
        // The same normal, soft and hard table serves contrast, saturation and sharpness.
        val contrast = adjustmentLabel(exifInterface.getAttributeInt("Contrast", -1))
        val saturation = adjustmentLabel(exifInterface.getAttributeInt("Saturation", -1))
        val sharpness = adjustmentLabel(exifInterface.getAttributeInt("Sharpness", -1))
        val whiteBalance = when (exifInterface.getAttributeInt("WhiteBalance", -1)) {
            0 -> "exif_val_wb_auto"
            1 -> "exif_val_wb_manual"
            else -> null
        }
        // -1 marks a missing tag. Example: 25 (binary 11001) has bit 0 set and shows as on, while
        // 16 shows as off.
        val flashValue = exifInterface.getAttributeInt("Flash", -1)
        // Only bit 0 of the EXIF Flash value, "flash fired", is used. The mode bits are ignored.
        val flash = if (flashValue < 0) {
            null
        } else if ((flashValue and 1) == 0) {
            "exif_val_flash_off"
        } else {
            "exif_val_flash_on"
        }
        // Here 0 gives null, whereas readJpegMetadata maps metering mode 0 to the unknown label.
        val meteringMode = when (exifInterface.getAttributeInt("MeteringMode", -1)) {
            1 -> "exif_val_meter_average"
            2 -> "exif_val_meter_center"
            3 -> "exif_val_meter_spot"
            4 -> "exif_val_meter_multi_segment"
            5 -> "exif_val_meter_matrix"
            6 -> "exif_val_meter_partial"
            else -> null
        }
        // The first shutter-count-style tag found becomes this value, stored as shutterCount.
        val shutterCount = getSerialNumber(exifInterface)
        // 65535 is the EXIF value for an uncalibrated colour space.
        val colorSpace = when (exifInterface.getAttributeInt("ColorSpace", -1)) {
            1 -> "exif_val_cs_srgb"
            65535 -> "exif_val_cs_uncalibrated"
            else -> null
        }
        // The format label follows the caller's flag, not the file contents.
        val formatName = if (fromLegacyPath) "RAW (DNG/CR2/NEF/ARW)" else "JPEG/PNG"
        // queryFileSize returns text such as "1.50 KB", or null when the provider has no size.
        val fileSize = queryFileSize(context, uri)
        // getType may be null, for example for a plain file Uri.
        val mimeType = context.contentResolver.getType(uri)

        // Fields not named here, such as fileName, focusMode and serialNumber, keep
        // ImageMetadata's defaults. readImageMetadata adds fileName afterwards.
        return ImageMetadata(
            cameraMake = make,
            cameraModel = model,
            lensMake = lensMake,
            lensModel = lensModel,
            iso = iso,
            aperture = aperture,
            shutterSpeed = shutterSpeed,
            focalLength = focalLength,
            exposureBias = exposureBias,
            dateTaken = dateTaken,
            latitude = latitude,
            longitude = longitude,
            width = width,
            height = height,
            orientation = orientation,
            software = software,
            copyright = copyright,
            exposureMode = exposureMode,
            exposureProgram = exposureProgram,
            sceneType = sceneType,
            pictureStyle = pictureStyle,
            contrast = contrast,
            saturation = saturation,
            sharpness = sharpness,
            whiteBalance = whiteBalance,
            flash = flash,
            meteringMode = meteringMode,
            shutterCount = shutterCount,
            colorSpace = colorSpace,
            formatName = formatName,
            fileSize = fileSize,
            mimeType = mimeType,
        )
    } catch (e: IOException) {
        // IOException and all other exceptions are logged with different messages, but both return
        // null.
        Log.e("ExifReader", "读取 EXIF 失败: IOException", e)
        return null
    } catch (e: Exception) {
        Log.e("ExifReader", "读取 EXIF 失败: 未知异常", e)
        return null
    }
}

/**
 * JPEG/PNG 等通用格式：使用 metadata-extractor 解析 EXIF。
 */
fun readJpegMetadata(
    context: Context, uri: Uri, filePath: String?
): ImageMetadata? {
    val stream: InputStream?
    try {
        // An exception from openInputStream returns null without trying the path. Only a null
        // stream falls back to FileInputStream.
        stream = context.contentResolver.openInputStream(uri)
            ?: if (filePath == null) {
                // A null stream and no path return null without logging anything.
                return null
            } else {
                try {
                    FileInputStream(filePath)
                } catch (e: Exception) {
                    Log.w("ExifReader", "readExifFromJpeg: ContentResolver stream 为空，文件路径也失败: $e")
                    null
                }
            }
    } catch (e: Exception) {
        Log.e("ExifReader", "使用 metadata-extractor 读取 JPEG EXIF 失败", e)
        return null
    }

    return try {
        // The stream is closed whether parsing succeeds or fails.
        stream.use {
            // readMetadata detects the file type from the stream's content, not from the Uri or
            // the extension.
            val metadata = ImageMetadataReader.readMetadata(stream)

            // IFD0 基础标签
            val ifd0 = metadata.getFirstDirectoryOfType(ExifIFD0Directory::class.java)
            // SubIFD（拍摄参数）
            val subIfd = metadata.getFirstDirectoryOfType(ExifSubIFDDirectory::class.java)

            val make = ifd0?.getString(ExifDirectoryBase.TAG_MAKE)
            val model = ifd0?.getString(ExifDirectoryBase.TAG_MODEL)
            val software = ifd0?.getString(ExifDirectoryBase.TAG_SOFTWARE)
            // ISO is read only from the SubIFD, so a file whose EXIF lacks that directory gets no
            // ISO.
            val iso = subIfd?.getInteger(ExifDirectoryBase.TAG_ISO_EQUIVALENT)
            val aperture = subIfd?.getDoubleObject(ExifDirectoryBase.TAG_FNUMBER)
            val exposureTime = subIfd?.getDoubleObject(ExifDirectoryBase.TAG_EXPOSURE_TIME)
            val focalLength = subIfd?.getDoubleObject(ExifDirectoryBase.TAG_FOCAL_LENGTH)
            val dateTaken = subIfd?.getDate(ExifDirectoryBase.TAG_DATETIME_ORIGINAL)
            // The SubIFD's EXIF image size is preferred, and IFD0's image size is the fallback.
            val width = subIfd?.getInteger(ExifDirectoryBase.TAG_EXIF_IMAGE_WIDTH)
                ?: ifd0?.getInteger(ExifDirectoryBase.TAG_IMAGE_WIDTH)
            val height = subIfd?.getInteger(ExifDirectoryBase.TAG_EXIF_IMAGE_HEIGHT)
                ?: ifd0?.getInteger(ExifDirectoryBase.TAG_IMAGE_HEIGHT)
            val exposureProgram = subIfd?.getInteger(ExifDirectoryBase.TAG_EXPOSURE_PROGRAM)
            val meteringMode = subIfd?.getInteger(ExifDirectoryBase.TAG_METERING_MODE)
            val wbMode = subIfd?.getInteger(ExifDirectoryBase.TAG_WHITE_BALANCE_MODE)
            val colorSpace = subIfd?.getInteger(ExifDirectoryBase.TAG_COLOR_SPACE)
            val exif = metadata.getFirstDirectoryOfType(ExifSubIFDDirectory::class.java)
            val lensModel = exif?.getString(ExifDirectoryBase.TAG_LENS_MODEL)
            // The make is passed as null here, while readRawMetadata passes the make it read.
            val shutterCount = SharedHelpers.readShutterCount(context, uri, filePath, null)

            val cameraMake = make?.trim()
            val cameraModel = model?.trim()
            val lensName = lensModel?.trim()
            val isoText = iso?.toString()
            // The decimal separator follows the default locale. Example: 2.8 gives "f/2.8".
            val apertureText = aperture?.let { "f/${"%.1f".format(it.toDouble())}" }
            val shutterText = exposureTime?.let { formatShutterSpeed(it.toFloat()) }
            // The focal length is truncated, so 4.7 gives "4mm".
            val focalText = focalLength?.let { "${it.toInt()}mm" }
            val dateText = dateTaken?.let {
                // This formatter uses UTC, while readRawMetadata formats its timestamp in the
                // device's default time zone.
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it)
            }
            val widthText = width?.toString()
            val heightText = height?.toString()
            // Codes 0 to 8 map to label keys. Any other positive code is shown raw, so 9 gives
            // "PROG 9", and negatives give null.
            val exposureProgramName = exposureProgram?.let { value ->
                when (value) {
                    0 -> "exif_val_prog_undefined"
                    1 -> "exif_val_prog_manual"
                    2 -> "exif_val_prog_auto"
                    3 -> "exif_val_prog_aperture"
                    4 -> "exif_val_prog_shutter"
                    5 -> "exif_val_prog_creative"
                    6 -> "exif_val_prog_action"
                    7 -> "exif_val_prog_portrait"
                    8 -> "exif_val_prog_landscape"
                    else -> if (value > 0) "PROG $value" else null
                }
            }
            // Unlike readExifFromStreamOrPath, 0 maps to the unknown label here. An unlisted
            // positive code such as 255 gives "MODE 255".
            val meteringModeName = meteringMode?.let { value ->
                when (value) {
                    0 -> "exif_val_meter_unknown"
                    1 -> "exif_val_meter_average"
                    2 -> "exif_val_meter_center"
                    3 -> "exif_val_meter_spot"
                    4 -> "exif_val_meter_multi_segment"
                    5 -> "exif_val_meter_matrix"
                    6 -> "exif_val_meter_partial"
                    else -> if (value > 0) "MODE $value" else null
                }
            }
            val whiteBalanceName = wbMode?.let { whiteBalanceLabel(it) }
            val softwareText = software?.trim()
            val colorSpaceName = colorSpace?.let { colorSpaceLabel(it) }
            val fileSize = queryFileSize(context, uri)
            val mimeType = context.contentResolver.getType(uri)
            val shutterCountText = shutterCount?.toString()

            // formatName is always "JPEG/PNG" on this path. Lens make, GPS, orientation and the
            // other fields not passed here stay at their defaults until readImageMetadata fills
            // them from ExifInterface.
            ImageMetadata(
                cameraMake = cameraMake,
                cameraModel = cameraModel,
                lensModel = lensName,
                iso = isoText,
                aperture = apertureText,
                shutterSpeed = shutterText,
                focalLength = focalText,
                dateTaken = dateText,
                width = widthText,
                height = heightText,
                software = softwareText,
                exposureProgram = exposureProgramName,
                whiteBalance = whiteBalanceName,
                meteringMode = meteringModeName,
                shutterCount = shutterCountText,
                colorSpace = colorSpaceName,
                formatName = "JPEG/PNG",
                fileSize = fileSize,
                mimeType = mimeType,
            )
        }
    } catch (e: Exception) {
        // Parse failures and any exception from reading the stream return null. The caller then
        // falls back to ExifInterface.
        Log.e("ExifReader", "使用 metadata-extractor 读取 JPEG EXIF 失败", e)
        null
    }
}

/**
 * 以 RAW 方式读取：使用 MetadataEngine，先通过文件描述符，失败再通过文件路径。
 */
fun readRawMetadata(
    context: Context, uri: Uri, filePath: String?
): ImageMetadata? {
    try {
        // json stays null if the descriptor cannot be opened or MetadataEngine returns nothing,
        // and that null triggers the path read below.
        var json: String? = null

        // 尝试通过 FD 读取
        try {
            // The descriptor is opened read-only. A provider that yields no descriptor leaves json
            // null without logging.
            val pfd = context.contentResolver.openFileDescriptor(uri, "r")
            if (pfd != null) {
                // The descriptor is closed once MetadataEngine has read from it.
                json = pfd.use {
                    it.fd
                    MetadataEngine.getMetadata(it)
                }
            }
        } catch (e: Exception) {
            // The failure is only logged, so the path read below still runs.
            Log.w("ExifReader", "通过 FD 读取元数据失败，将尝试路径读取", e)
        }

        // 如果通过 FD 读取失败或返回 null，且有文件路径，尝试通过路径读取
        if (json == null && filePath != null) {
            // An exception here is not caught locally, so the outer catch logs it and returns
            // null.
            json = MetadataEngine.getMetadataByPath(filePath)
        }

        if (json == null) {
            Log.e("ExifReader", "MetadataEngine 无法读取元数据")
            return null
        }

        // Malformed JSON throws here and ends in the outer catch's null.
        val jo = JSONObject(json)
        val rawMake = jo.optString("cameraMake")
        val rawModel = jo.optString("cameraModel")
        val rawLensModel = jo.optString("lensModel")
        // A zero default means the field is absent. Only positive numbers are formatted below.
        val iso = jo.optDouble("iso", 0.0)
        val shutter = jo.optDouble("shutter", 0.0)
        val aperture = jo.optDouble("aperture", 0.0)
        val focalLength = jo.optDouble("focalLen", 0.0)
        val timestamp = jo.optLong("timestamp", 0L)
        val focusMode = jo.optString("focusMode")
        val serialNumber = jo.optString("serialNumber")
        // optInt defaults to 0, which the width and height checks below treat as missing.
        val width = jo.optInt("width")
        val height = jo.optInt("height")
        // The -1 defaults mark absent fields. 0 is a real code here, and colorSpaceLabel maps it
        // to the raw label.
        val rawColorSpace = jo.optInt("colorSpace", -1)
        val rawWhiteBalance = jo.optInt("whiteBalance", -1)
        val shutterCount = SharedHelpers.readShutterCount(context, uri, filePath, rawMake)

        // org.json's optString turns JSON null into the text "null", so that text is treated as
        // absent along with blank strings.
        val make = if (rawMake.isBlank() || rawMake == "null") null else rawMake
        val model = if (rawModel.isBlank() || rawModel == "null") null else rawModel
        val lensModel = if (rawLensModel.isBlank() || rawLensModel == "null") null else rawLensModel
        // ISO is truncated to a whole number, so 100.0 gives "100".
        val isoText = if (iso > 0) "${iso.toInt()}" else null
        val apertureText = if (aperture > 0) "f/${"%.1f".format(aperture)}" else null
        val shutterText = if (shutter > 0) formatShutterSpeed(shutter.toFloat()) else null
        val focalText = if (focalLength > 0) "${focalLength.toInt()}mm" else null
        // The timestamp is in seconds and is multiplied by 1000 for Date. It is formatted in the
        // default time zone. Example: 0 or a missing field gives null.
        val dateText = if (timestamp > 0)
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(Date(timestamp * 1000)) else null
        val widthText = if (width > 0) width.toString() else null
        val heightText = if (height > 0) height.toString() else null
        // MetadataEngine's "N/A" focus mode is treated as absent.
        val focusModeText = if (focusMode.isBlank() || focusMode == "N/A") null else focusMode
        val serialText = if (serialNumber.isBlank() || serialNumber == "null") null else serialNumber
        val fileSize = queryFileSize(context, uri)
        val mimeType = context.contentResolver.getType(uri)
        val shutterCountText = shutterCount?.toString()
        val colorSpaceName = if (rawColorSpace >= 0) colorSpaceLabel(rawColorSpace) else null
        val whiteBalanceName = if (rawWhiteBalance >= 0) whiteBalanceLabel(rawWhiteBalance) else null

        // This path alone fills focusMode and serialNumber, and it sets formatName to "RAW".
        return ImageMetadata(
            cameraMake = make,
            cameraModel = model,
            lensModel = lensModel,
            iso = isoText,
            aperture = apertureText,
            shutterSpeed = shutterText,
            focalLength = focalText,
            dateTaken = dateText,
            width = widthText,
            height = heightText,
            whiteBalance = whiteBalanceName,
            shutterCount = shutterCountText,
            colorSpace = colorSpaceName,
            formatName = "RAW",
            focusMode = focusModeText,
            serialNumber = serialText,
            fileSize = fileSize,
            mimeType = mimeType,
        )
    } catch (e: Exception) {
        Log.e("ExifReader", "MetadataEngine 集成读取失败", e)
        return null
    }
}

fun readForeignKeyMappings(statement: SqlStatement): List<ForeignKeyMapping> {
    // Column positions are looked up once by name, so the loop does not depend on the order of the
    // result's columns.
    val idIndex = StatementUtils.columnIndexOf(statement, "id")
    val seqIndex = StatementUtils.columnIndexOf(statement, "seq")
    val fromIndex = StatementUtils.columnIndexOf(statement, "from")
    val toIndex = StatementUtils.columnIndexOf(statement, "to")
    // Rows of a composite foreign key share the same id and are ordered by seq. The result is
    // sorted with ForeignKeyMapping's own ordering.
    return buildList {
        while (statement.step()) {
            // id and seq are read as longs and narrowed to Int.
            val id = statement.getLong(idIndex).toInt()
            val seq = statement.getLong(seqIndex).toInt()
            val from = statement.getText(fromIndex)
            val to = statement.getText(toIndex)
            add(ForeignKeyMapping(from, to, id, seq))
        }
    }.sorted()
}

/** 读取索引信息；所需列缺失时返回 null */
fun readIndex(connection: SqlConnection, name: String, unique: Boolean): IndexInfo? {
    // The index name is quoted in backticks so names with special characters still parse.
    val statement = connection.prepare("PRAGMA index_xinfo(`$name`)")
    // use closes the statement on every path, including the early null return.
    statement.use {
        val seqnoIndex = StatementUtils.columnIndexOf(statement, "seqno")
        val cidIndex = StatementUtils.columnIndexOf(statement, "cid")
        val nameIndex = StatementUtils.columnIndexOf(statement, "name")
        val descIndex = StatementUtils.columnIndexOf(statement, "desc")
        // If any of the four columns is missing, the method returns null instead of reading rows.
        if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
            return null
        }
        // Keyed by seqno, so a repeated seqno would overwrite the earlier column and order.
        val columnsMap = LinkedHashMap<Int, String>()
        val ordersMap = LinkedHashMap<Int, String>()
        while (statement.step()) {
            // In index_xinfo, cid -1 marks the rowid and -2 marks an expression. Both are skipped,
            // so only named columns remain.
            if (statement.getLong(cidIndex).toInt() < 0) {
                continue
            }
            val seq = statement.getLong(seqnoIndex).toInt()
            val columnName = statement.getText(nameIndex)
            // A positive desc value means a descending column. Zero means ascending.
            val order = if (statement.getLong(descIndex) > 0L) "DESC" else "ASC"
            columnsMap[seq] = columnName
            ordersMap[seq] = order
        }
        // Columns and sort orders are rebuilt in seqno order, so the two lists stay in step.
        val columns = columnsMap.entries.sortedBy { it.key }.map { it.value }.toList()
        val orders = ordersMap.entries.sortedBy { it.key }.map { it.value }.toList()
        return IndexInfo(name, unique, columns, orders)
    }
}

/**
 * 按候选标签顺序读取快门计数类字段，返回第一个非空值。
 */
fun getSerialNumber(exif: ExifInterface): String? {
    // The first tag present in this order wins, even when a later tag also has a value.
    val tagCandidates = listOf("ShutterCount", "ImageCount", "ImageNumber", "InternalSerialNumber")
    for (tag in tagCandidates) {
        val value = exif.getAttribute(tag)
        if (value != null) return value
    }
    return null
}

fun requestMediaPermission(context: Context, onResult: (List<String>, Boolean) -> Unit) {
    // On API 33 and later this is the same single permission that getMediaPermissions returns.
    val permissions = if (Build.VERSION.SDK_INT >= 33) {
        listOf("android.permission.READ_MEDIA_IMAGES")
    } else {
        getMediaPermissions()
    }
    // BridgeCallback carries onResult, so the result is delivered through the caller's lambda.
    XXPermissions.with(context).permission(permissions).request(BridgeCallback(onResult))
}

fun toStateHolder(
    source: BridgeCallback,
    scope: TaskScope,
    started: SharingStart,
    initialValue: Float?,
): ReadonlyState {
    val config = SharingConfig(14, source, false, EmptyCoroutineContext)
    val state = FlowInternals.stateFlowOf(initialValue)
    val context = config.context
    val upstream = config.upstream
    // Eager sharing launches with the default start. Any other strategy starts undispatched, so
    // the sharing coroutine runs in the caller's thread until its first suspension.
    val job = CoroutineLaunch.launch(
        scope,
        context,
        if (started == EagerStart.INSTANCE) StartMode.DEFAULT else StartMode.UNDISPATCHED,
        SharingBlock(started, upstream, state, initialValue, null, 9),
    )
    // The launched job travels with the state, so the state holder can be tied to the sharing
    // coroutine.
    return ReadonlyState(state, job)
}

/** 把动画帧的值、速度与时间戳同步到动画状态 */
fun applyToState(frame: AnimationFrame, state: AnimationRecord) {
    val value = frame.valueState.value
    // The value is copied first. The velocity, times and running flag follow, so the state mirrors
    // the frame field by field.
    state.valueState.value = value
    val target = state.velocityVector
    val source = frame.velocityVector
    val size = target.size()
    // Values are copied into the state's existing velocity vector instead of replacing it. The
    // source must be at least as long as the target.
    for (index in 0 until size) {
        target.set(index, source.get(index))
    }
    state.finishedTime = frame.finishedTime
    state.lastFrameTime = frame.lastFrameTime
    // isRunning takes the frame's running flag, which applyFrame clears once the animation
    // finishes.
    state.isRunning = frame.runningState.value
}

suspend fun firstMatching(flow: ValueFlow, predicate: suspend (Any?) -> Boolean): Any? {
    val noValue = FlowInternals.NO_VALUE
    val result = ResultHolder(0)
    result.value = noValue
    // If collection ends while result still holds NO_VALUE, no emitted value passed the predicate
    // and the throw below runs.
    val collector = MatchingCollector(1, predicate, result)
    try {
        flow.collect(collector)
    } catch (e: AbortFlowException) {
        if (e.owner !== collector) {
            throw e
        }
        // As in firstElement, an abort owned by this collector counts as success, unless the
        // coroutine was cancelled meanwhile.
        ensureContextActive(coroutineContext)
    }
    val value = result.value
    if (value !== noValue) {
        return value
    }
    throw NoSuchElementException("Expected at least one element matching the predicate")
}

suspend fun firstOrNullElement(flow: ValueFlow): Any? {
    val result = ResultHolder(0)
    val collector = FirstValueCollector(result, 1)
    try {
        flow.collect(collector)
    } catch (e: AbortFlowException) {
        if (e.owner !== collector) {
            throw e
        }
        ensureContextActive(coroutineContext)
    }
    // No sentinel is set here, so an empty flow returns the holder's initial value instead of
    // throwing.
    return result.value
}

/** 格式化光圈字符串：如 "2.8" → "f/2.8" */
fun formatAperture(value: String?): String? {
    // Null input gives null output, without attempting to parse.
    if (value == null) return null
    val num = value.toDoubleOrNull()
    // Only plain decimal strings parse. Example: "2.8" gives "f/2.8". A string such as "28/10"
    // gives null.
    if (num != null) return "f/${"%.1f".format(num)}"
    return null
}

/** 色彩空间标签 → 可读名称 */
fun colorSpaceLabel(value: Int): String? = when (value) {
    0 -> "exif_val_cs_raw"
    1 -> "exif_val_cs_srgb"
    2 -> "exif_val_cs_adobe_rgb"
    3 -> "exif_val_cs_wide_gamut"
    4 -> "exif_val_cs_pro_photo"
    5 -> "exif_val_cs_xyz"
    6 -> "exif_val_cs_aces"
    7 -> "exif_val_cs_p3"
    8 -> "exif_val_cs_rec2020"
    // 2 and 255 both give the Adobe RGB label. Unknown positive codes are shown raw, and 0 is
    // mapped, not null.
    255 -> "exif_val_cs_adobe_rgb"
    // 65535 is the uncalibrated code, matching the value used in readExifFromStreamOrPath.
    65535 -> "exif_val_cs_uncalibrated"
    else -> if (value > 0) "COLORSPACE $value" else null
}

/** 格式化 EXIF 日期：yyyy:MM:dd → yyyy-MM-dd，解析失败时返回原文 */
fun formatExifDate(value: String?): String? {
    if (value == null) return null
    return try {
        // A colon-separated EXIF date becomes dash-separated. Unparsable text is returned
        // unchanged, and a null parse result gives null.
        val date = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault()).parse(value)
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // The formatter is built first, but a null parse result still returns null before it is
        // used.
        if (date == null) return null
        formatter.format(date)
    } catch (_: Exception) {
        value
    }
}

fun createImageBitmap(width: Int, height: Int, config: Int): BitmapImage {
    val colorSpace = ColorSpaces.Srgb
    ComposeHelpers.toBitmapConfig(config)
    val bitmapConfig = ComposeHelpers.toBitmapConfig(config)
    val space: ColorSpace = when {
        // Each predefined ColorSpaces entry maps to the platform's named space of the same kind,
        // and the first branch that matches decides.
        colorSpace == colorSpace -> ColorSpace.get(ColorSpace.Named.SRGB)
        colorSpace == ColorSpaces.Aces -> ColorSpace.get(ColorSpace.Named.ACES)
        colorSpace == ColorSpaces.Acescg -> ColorSpace.get(ColorSpace.Named.ACESCG)
        colorSpace == ColorSpaces.AdobeRgb -> ColorSpace.get(ColorSpace.Named.ADOBE_RGB)
        colorSpace == ColorSpaces.Bt2020 -> ColorSpace.get(ColorSpace.Named.BT2020)
        colorSpace == ColorSpaces.Bt709 -> ColorSpace.get(ColorSpace.Named.BT709)
        colorSpace == ColorSpaces.CieLab -> ColorSpace.get(ColorSpace.Named.CIE_LAB)
        colorSpace == ColorSpaces.CieXyz -> ColorSpace.get(ColorSpace.Named.CIE_XYZ)
        colorSpace == ColorSpaces.DciP3 -> ColorSpace.get(ColorSpace.Named.DCI_P3)
        colorSpace == ColorSpaces.DisplayP3 -> ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
        colorSpace == ColorSpaces.ExtendedSrgb -> ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
        colorSpace == ColorSpaces.LinearExtendedSrgb -> ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
        colorSpace == ColorSpaces.LinearSrgb -> ColorSpace.get(ColorSpace.Named.LINEAR_SRGB)
        colorSpace == ColorSpaces.Ntsc1953 -> ColorSpace.get(ColorSpace.Named.NTSC_1953)
        colorSpace == ColorSpaces.ProPhotoRgb -> ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB)
        colorSpace == ColorSpaces.SmpteC -> ColorSpace.get(ColorSpace.Named.SMPTE_C)
        else -> {
            val sdkInt = Build.VERSION.SDK_INT
            var resolved: ColorSpace? = null
            // The HLG and PQ named spaces need API 34, and OK_LAB needs API 36. On older versions
            // they fall through to the custom build below.
            if (sdkInt >= 34) {
                resolved = when {
                    colorSpace == ColorSpaces.Bt2020Hlg -> ColorSpace.get(ColorSpace.Named.BT2020_HLG)
                    colorSpace == ColorSpaces.Bt2020Pq -> ColorSpace.get(ColorSpace.Named.BT2020_PQ)
                    else -> null
                }
            }
            if (resolved == null && sdkInt >= 36) {
                resolved = if (colorSpace == ColorSpaces.Oklab) ColorSpace.get(ColorSpace.Named.OK_LAB) else null
            }
            resolved ?: if (colorSpace != null) {
                // 非预设色彩空间：按其参数构建平台 Rgb 色彩空间
                val name = colorSpace.name
                // The platform Rgb constructors take the white point as an XYZ array, so it is
                // converted here.
                val whitePoint = colorSpace.whitePoint.toXyz()
                val params = colorSpace.transferParams
                // The seven parameters are passed in the platform's order: a, b, c, d, e, f and
                // then gamma.
                val transferParameters = if (params != null) {
                    ColorSpace.Rgb.TransferParameters(
                        params.coefA, params.coefB, params.coefC, params.coefD,
                        params.coefE, params.coefF, params.gamma,
                    )
                } else {
                    null
                }
                val transform = colorSpace.transform
                if (transferParameters != null) {
                    val rgb = ColorSpace.Rgb(name, colorSpace.primaries, whitePoint, transferParameters)
                    // A valid stored transform that differs from the one derived from the
                    // primaries replaces it, so the stored matrix is kept exactly.
                    if (!transform[0].isNaN() && !rgb.transform.contentEquals(transform)) {
                        ColorSpace.Rgb(name, transform, transferParameters)
                    } else {
                        rgb
                    }
                } else {
                    // Without parametric transfer values, the space's own OETF and EOTF are
                    // wrapped as operators, together with its value range.
                    ColorSpace.Rgb(
                        name,
                        colorSpace.primaries,
                        whitePoint,
                        TransferOperator(0, colorSpace.oetf),
                        TransferOperator(1, colorSpace.eotf),
                        colorSpace.minValue,
                        colorSpace.maxValue,
                    )
                }
            } else {
                // A null colour space falls back to sRGB.
                ColorSpace.get(ColorSpace.Named.SRGB)
            }
        }
    }
    // The bitmap is created with an alpha channel and no display metrics.
    val bitmap = Bitmap.createBitmap(null, width, height, bitmapConfig, true, space)
    return BitmapImage(bitmap)
}

/** 格式化曝光补偿：如 "-1/3" → "-0.3 EV" */
fun formatExposureBias(value: String?): String? {
    if (value == null) return null
    // 可能是 "-1/3" 或 "0" 格式
    val parts = value.split("/")
    // Text that is not a two-part fraction, such as "0", is returned unchanged.
    if (parts.size != 2) return value
    val num = parts[0].toDoubleOrNull()
    val den = parts[1].toDoubleOrNull()
    // A missing or zero denominator, or unparsable parts, return the text unchanged. Example:
    // "2/3" gives "+0.7 EV".
    if (num == null || den == null || den == 0.0) return value
    // "-1/3" gives -0.333…, shown as "-0.3 EV". A zero numerator gives "0 EV".
    val ev = num / den
    return when {
        ev > 0 -> "+${"%.1f".format(ev)} EV"
        ev < 0 -> "${"%.1f".format(ev)} EV"
        else -> "0 EV"
    }
}

/** 曝光程序 EXIF 标签 → 可读名称 */
fun exposureProgramLabel(value: Int): String? = when (value) {
    // Unlike the table in readJpegMetadata, codes above 8 give null rather than a raw "PROG"
    // label.
    0 -> "exif_val_prog_undefined"
    1 -> "exif_val_prog_manual"
    2 -> "exif_val_prog_auto"
    3 -> "exif_val_prog_aperture"
    4 -> "exif_val_prog_shutter"
    5 -> "exif_val_prog_creative"
    6 -> "exif_val_prog_action"
    7 -> "exif_val_prog_portrait"
    8 -> "exif_val_prog_landscape"
    else -> null
}

/** 将整数放入 Long 的高 32 位 */
fun packHigh(value: Int): Long {
    // Example: 5 gives 0x0000000500000000. The low 32 bits stay zero.
    return value.toLong() shl 32
}

/** 格式化文件大小 */
fun formatFileSize(bytes: Long): String {
    // Binary units are used. Example: 1536 gives "1.50 KB", with the decimal separator from the
    // default locale.
    return when {
        bytes < 1024 -> "$bytes B"
        // Example: 5,242,880 bytes reaches the next branch and shows as "5.00 MB". The thresholds
        // fit in Int, and the largest is 1,073,741,824.
        bytes < 1024 * 1024 -> String.format("%.2f KB", bytes / 1024.0)
        bytes < 1024 * 1024 * 1024 -> String.format("%.2f MB", bytes / (1024.0 * 1024.0))
        else -> String.format("%.2f GB", bytes / (1024.0 * 1024.0 * 1024.0))
    }
}

/**
 * lifecycleOwner defaults to the composition local's current host, so callers usually pass only
 * the keys and the effect.
 */
@Composable
fun LifecycleStartEffect(
    key1: Boolean?,
    key2: Any?,
    lifecycleOwner: LifecycleHost = LifecycleLocals.LocalLifecycleHost.current,
    effects: (StartStopScope) -> Any?,
) {
    // A new scope is made whenever a key or the owner changes. Because the scope is also a
    // DisposableEffect key, the effect restarts.
    val scope = remember(key1, key2, lifecycleOwner) { StartStopScope(lifecycleOwner.lifecycle) }
    // The remembered scope and the owner become the keys of the DisposableEffect in
    // LifecycleStartEffectImpl.
    LifecycleStartEffectImpl(lifecycleOwner, scope, effects)
}

/** 格式化焦距字符串：如 "8/1" → "8mm" */
fun formatFocalLength(value: String?): String? {
    if (value == null) return null
    // 可能是 "8/1" 格式
    val parts = value.split("/")
    if (parts.size == 2) {
        val num = parts[0].toDoubleOrNull()
        val den = parts[1].toDoubleOrNull()
        if (num != null && den != null && den != 0.0) {
            // The result is truncated, so "47/10" gives "4mm". Non-fraction text gets "mm"
            // appended as is, so "4.5" gives "4.5mm".
            val mm = (num / den).toInt()
            return "${mm}mm"
        }
    }
    // A denominator of 0 also falls through to here, so "8/0" gives "8/0mm".
    return "${value}mm"
}

@Composable
fun LifecycleStartEffectImpl(
    lifecycleOwner: LifecycleHost,
    scope: StartStopScope,
    effects: (StartStopScope) -> Any?,
) {
    // Keyed on both the owner and the scope, so the effect is disposed and run again when either
    // changes.
    DisposableEffect(lifecycleOwner, scope, StartEffectLambda(lifecycleOwner, scope, effects, 15))
}

/** 对比度/饱和度/锐度 EXIF 标签 → 可读名称 */
fun adjustmentLabel(value: Int): String? = when (value) {
    // Only 0, 1 and 2 have labels. A missing tag, read as -1, and any other code give null.
    0 -> "exif_val_adj_normal"
    1 -> "exif_val_adj_soft"
    2 -> "exif_val_adj_hard"
    else -> null
}

fun rectFromOffsetAndSize(offset: Long, size: Long): FloatRect {
    // Both longs pack two floats: the high 32 bits hold x or width, and the low 32 bits hold y or
    // height. Example: offset (10, 20) and size (5, 5) give the rectangle 10, 20, 15, 25.
    val left = Float.fromBits((offset shr 32).toInt())
    val top = Float.fromBits((offset and 0xffffffffL).toInt())
    val right = Float.fromBits((size shr 32).toInt()) + left
    val bottom = Float.fromBits((size and 0xffffffffL).toInt()) + top
    return FloatRect(left, top, right, bottom)
}

/** 格式化快门数值字符串：如 "0.001" → "1/1000s" */
fun formatShutterSpeedText(value: String?): String? {
    if (value == null) return null
    // Only plain decimal text parses, so a fraction such as "1/250" gives null.
    val num = value.toDoubleOrNull() ?: return null
    // Whole seconds are truncated, so 2.5 gives "2s". Below one second the reciprocal is
    // truncated, so 0.003 gives "1/333s".
    if (num >= 1.0) return "${num.toInt()}s"
    if (num > 0) {
        val den = (1.0 / num).toInt()
        return "1/${den}s"
    }
    // Zero and negative durations give null.
    return null
}

@Composable
fun SkippableItem(itemSource: LazyItemSource, saveableStateHolder: Any?, index: Int, key: Any) {
    (saveableStateHolder as SaveableStateHolder).SaveableStateProvider(key) {
        itemSource.Item(index, key)
    }
}

/** 格式化快门速度：≥1s 显示为 Xs，<1s 显示为 1/Xs */
fun formatShutterSpeed(value: Float): String? {
    // Zero or a negative value gives null. Example: 0.001 gives "1/1000s".
    if (value <= 0) return null
    if (value >= 1f) return "${value.toInt()}s"
    // The reciprocal is truncated, so 0.003 gives "1/333s".
    val den = (1f / value).toInt()
    return "1/${den}s"
}

@Composable
fun Spacer(modifier: UiModifier) {
    val measurePolicy = SpacerPolicy.INSTANCE
    // The composite key hash is written into the node, tying it to this position in the
    // composition.
    val compositeKeyHash = currentCompositeKeyHashCode.hashCode()
    val materialized = ComposeHelpers.materializeModifier(currentComposer, modifier)
    val localMap = currentComposer.currentCompositionLocalMap
    // The update block's set calls apply a value when the node is created and again only when that
    // value changes between recompositions.
    ReusableComposeNode<UiNode, Applier<Any>>(
        factory = UiNode.Constructor,
        update = {
            set(measurePolicy, SharedKeys.SET_MEASURE_POLICY)
            set(localMap, SharedKeys.SET_LOCAL_MAP)
            reconcile(SharedKeys.RECONCILE_NODE)
            set(materialized, SharedKeys.SET_MODIFIER)
            set(compositeKeyHash, SharedKeys.SET_KEY_HASH)
        },
    )
}

/** 白平衡 EXIF 标签 → 可读名称 */
fun whiteBalanceLabel(value: Int): String? = when (value) {
    // Positive codes other than 0 and 1 are shown raw, so 2 gives "WB 2". Negative codes give
    // null.
    0 -> "exif_val_wb_auto"
    1 -> "exif_val_wb_manual"
    else -> if (value > 0) "WB $value" else null
}

/** 为非空选区添加“处理文本”菜单项，首尾各加一个分隔项 */
fun addProcessTextItems(menu: MenuBuilder, context: Context, editable: Boolean, text: String, selection: Long) {
    // A collapsed selection or empty text adds nothing. Dividers are added only when at least one
    // activity is found.
    if (!TextRanges.isCollapsed(selection) && text.length != 0) {
        val packageManager = context.packageManager
        // The query result is read as a list of ResolveInfo, one per activity that can process
        // text.
        val activities = TextActionQueries.processTextActivities.invoke(context) as List<*>
        if (!activities.isEmpty()) {
            val items = menu.items
            val divider = MenuDivider.INSTANCE
            items.add(divider)
            val size = activities.size
            for (index in 0 until size) {
                val info = activities[index] as ResolveInfo
                // Each item's key is its position in the activity list, so keys run from 0 in the
                // query's order.
                val key = MenuItemKey(index)
                val label = info.loadLabel(packageManager).toString()
                // The action captures the text, the selection and the editable flag as they were
                // when the menu was built.
                val action = ProcessTextAction(context, info, editable, text, selection)
                items.add(MenuEntry(key, label, 0, action))
            }
            // The same divider instance is added before and after the activity items.
            items.add(divider)
        }
    }
}

fun handshakeOf(session: SSLSession): TlsHandshake? {
    val cipherSuite = session.cipherSuite
    // checkNotNull throws IllegalStateException with this message if the session has no cipher
    // suite.
    checkNotNull(cipherSuite) { "cipherSuite == null" }
    // A NULL cipher suite means no handshake has completed, so the session is rejected.
    if (cipherSuite == "TLS_NULL_WITH_NULL_NULL" || cipherSuite == "SSL_NULL_WITH_NULL_NULL") {
        HandshakeChecks.reject("cipherSuite == $cipherSuite")
        return null
    }
    val suite = CipherSuiteType.lookup(cipherSuite)
    val protocol = session.protocol
    checkNotNull(protocol) { "tlsVersion == null" }
    if ("NONE" == protocol) {
        HandshakeChecks.reject("tlsVersion == NONE")
        return null
    }
    // The protocol string, such as "TLSv1.3", is parsed into a TLS version after the "NONE" case
    // has been ruled out.
    val tlsVersion = TlsVersions.parse(protocol)
    // An unverified peer yields an empty certificate list instead of failing. The list is copied
    // once, before the lambda captures it.
    val peerCertificates = try {
        CertLists.copyOf(session.peerCertificates)
    } catch (e: SSLPeerUnverifiedException) {
        emptyList()
    }
    // Local certificates are read directly without a catch. The peer list computed above is what
    // the lambda returns.
    return TlsHandshake(tlsVersion, suite, CertLists.copyOf(session.localCertificates)) { peerCertificates }
}

suspend fun animateFloat(
    initialValue: Float,
    targetValue: Float,
    initialVelocity: Float,
    animationSpec: AnimSpec,
    block: (Float, Float) -> Unit,
) {
    val converter = VectorConverters.FLOAT
    val toVector = converter.toVector
    // If the initial velocity converts to null, a new vector is made from the converted initial
    // value.
    val velocity = toVector(initialVelocity) as FloatVector?
    val velocityVector = velocity ?: (toVector(initialValue) as FloatVector).newVector()
    val animation = TargetAnimation(animationSpec, converter, initialValue, targetValue, velocityVector)
    // Long.MIN_VALUE tells runAnimation to take the start time from the first frame.
    runAnimation(
        AnimationRecord(converter, initialValue, velocityVector),
        animation,
        Long.MIN_VALUE,
        FrameCallback(1, block),
    )
}

fun getMediaPermissions(): List<String> {
    val sdkInt = Build.VERSION.SDK_INT
    // API 33 and later use READ_MEDIA_IMAGES. API 29 to 32 need read access only. Older versions
    // also need write access.
    return if (sdkInt >= 33) {
        listOf("android.permission.READ_MEDIA_IMAGES")
    } else if (sdkInt >= 29) {
        listOf("android.permission.READ_EXTERNAL_STORAGE")
    } else {
        listOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
    }
}

/**
 * 逐帧驱动动画直到结束；取消时把帧与状态标记为停止后重新抛出。
 * startTimeNanos 为 Long.MIN_VALUE 时以下一帧时间作为起点。
 */
suspend fun runAnimation(
    state: AnimationRecord,
    animation: TimedAnimation,
    startTimeNanos: Long,
    onFrame: (AnimationFrame) -> Unit,
) {
    // The value and velocity at play time 0 seed the first frame, whichever start path is taken.
    val initialValue = animation.valueAt(0L)
    val initialVelocity = animation.velocityAt(0L)
    // frameHolder stays empty until the first frame exists. The cancellation handler below checks
    // it for null.
    val frameHolder = ResultHolder(0)
    try {
        // Long.MIN_VALUE means no start time was given, so the first frame's own timestamp becomes
        // the start time.
        if (startTimeNanos == Long.MIN_VALUE) {
            val durationScale = durationScaleOf(coroutineContext)
            // The loop below casts frameHolder.value to a frame, so this callback must leave the
            // first frame in frameHolder.
            val firstFrame = InitialFrameCallback(
                frameHolder, initialValue, animation, initialVelocity, state, durationScale, onFrame,
            )
            // Infinite animations run through an InfiniteAnimationPolicy when the context has one,
            // so that policy can intercept them.
            if (animation.isInfinite()) {
                val policy = coroutineContext[InfiniteAnimationPolicy]
                if (policy == null) {
                    withFrameNanos(firstFrame)
                } else {
                    policy.onInfiniteOperation { withFrameNanos(firstFrame) }
                }
            } else {
                withFrameNanos(FrameTimeAdapter(6, firstFrame))
            }
        } else {
            // With a known start time, the first frame is built and advanced at once at that time,
            // without waiting for a frame tick.
            val frame = AnimationFrame(
                initialValue,
                animation.converter(),
                initialVelocity,
                startTimeNanos,
                animation.target(),
                startTimeNanos,
                CancelCallback(state, 0),
            )
            val durationScale = durationScaleOf(coroutineContext)
            applyFrame(frame, startTimeNanos, durationScale, animation, state, onFrame)
            frameHolder.value = frame
        }
        // applyFrame clears runningState once the animation reports it has finished at the current
        // play time, which ends this loop.
        while ((frameHolder.value as AnimationFrame).runningState.value) {
            val durationScale = durationScaleOf(coroutineContext)
            val nextFrame = NextFrameCallback(frameHolder, durationScale, animation, state, onFrame)
            if (animation.isInfinite()) {
                val policy = coroutineContext[InfiniteAnimationPolicy]
                if (policy == null) {
                    withFrameNanos(nextFrame)
                } else {
                    policy.onInfiniteOperation { withFrameNanos(nextFrame) }
                }
            } else {
                withFrameNanos(FrameTimeAdapter(6, nextFrame))
            }
        }
    } catch (e: CancellationException) {
        // On cancellation the frame is always marked stopped. The shared state is marked not
        // running only if its lastFrameTime still equals this frame's. A different value means
        // something else has written to the state since then, so its running flag is left alone.
        val frame = frameHolder.value as AnimationFrame?
        if (frame != null) {
            frame.runningState.value = false
        }
        val lastFrame = frameHolder.value as AnimationFrame?
        if (lastFrame != null && lastFrame.lastFrameTime == state.lastFrameTime) {
            state.isRunning = false
        }
        // Cancellation is always rethrown after the cleanup.
        throw e
    }
}

fun durationScaleOf(context: CoroutineContext): Float {
    // A context without a motion scale element uses 1.0. Negative factors are reported through
    // StateChecks.fail.
    val scaleFactor = context[SharedKeys.MOTION_SCALE]?.scaleFactor ?: 1.0f
    if (scaleFactor >= 0.0f) {
        return scaleFactor
    }
    StateChecks.fail("negative scale factor")
    return scaleFactor
}

suspend fun animateRecordDecay(
    state: AnimationRecord,
    decay: DecayCurve,
    sequentialAnimation: Boolean,
    block: (AnimationFrame) -> Unit,
) {
    // The decay starts from the state's current value and velocity, so it continues from where an
    // earlier animation left off.
    val value = state.valueState.value
    val velocityVector = state.velocityVector
    val converter = state.converter
    runAnimation(
        state,
        DecayMotion(decay, converter, value, velocityVector),
        if (sequentialAnimation) state.lastFrameTime else Long.MIN_VALUE,
        block,
    )
}

/** 从 MediaStore Uri 查询文件大小 */
fun queryFileSize(context: Context, uri: Uri): String? {
    // A query that throws or returns no cursor gives null.
    val cursor = try {
        context.contentResolver.query(uri, null, null, null, null) ?: return null
    } catch (e: Exception) {
        return null
    }
    return try {
        cursor.use { c ->
            val sizeIndex = c.getColumnIndex("_size")
            // Only the first row is read. A missing "_size" column or an empty cursor gives null.
            if (sizeIndex >= 0 && c.moveToFirst()) {
                formatFileSize(c.getLong(sizeIndex))
            } else {
                null
            }
        }
    } catch (e: Exception) {
        null
    }
}

suspend fun animateRecordTo(
    state: AnimationRecord,
    targetValue: Float?,
    animationSpec: AnimSpec,
    sequentialAnimation: Boolean,
    block: (AnimationFrame) -> Unit,
) {
    // The target animation starts from the state's current value and velocity, so motion carries
    // over smoothly.
    val value = state.valueState.value
    val converter = state.converter
    val velocityVector = state.velocityVector
    runAnimation(
        state,
        TargetAnimation(animationSpec, converter, value, targetValue, velocityVector),
        if (sequentialAnimation) state.lastFrameTime else Long.MIN_VALUE,
        block,
    )
}

/** 读取 EXIF 中的纬度文本 */
fun getLatitudeText(exif: ExifInterface): String? {
    return try {
        val latLong = FloatArray(2)
        // getLatLong returns false when GPS tags are absent or unreadable, and then the text is
        // null.
        if (exif.getLatLong(latLong)) {
            // The sign from getLatLong is kept, so a southern latitude prints with a minus. Six
            // decimals use the default locale's separator.
            val lat = latLong[0]
            "%.6f°".format(lat.toDouble())
        } else null
    } catch (_: Exception) { null }
}

fun asReadonlyState(flow: MutableValueFlow): ReadonlyState {
    // The state has no job, since nothing is launched to feed the flow.
    return ReadonlyState(flow, null)
}

/** 读取 EXIF 中的经度文本 */
fun getLongitudeText(exif: ExifInterface): String? {
    return try {
        val latLong = FloatArray(2)
        if (exif.getLatLong(latLong)) {
            // Index 1 of the array filled by getLatLong holds the longitude, and it is formatted
            // like the latitude.
            val lon = latLong[1]
            "%.6f°".format(lon.toDouble())
        } else null
    } catch (_: Exception) { null }
}

/** 等待直到当前事件中没有任何按下的指针 */
suspend fun awaitAllPointersUp(scope: PointerScope, pass: PointerPass) {
    // The current event is checked first, so this returns at once if nothing is pressed.
    var changes = scope.handler.currentEvent.changes
    while (true) {
        var anyPressed = false
        // A single pressed pointer is enough to keep waiting.
        for (index in 0 until changes.size) {
            if ((changes[index] as TouchChange).pressed) {
                anyPressed = true
                break
            }
        }
        if (!anyPressed) {
            return
        }
        // Each later check uses the next event delivered on the given pass.
        changes = scope.awaitEvent(pass).changes
    }
}

fun requireJob(context: CoroutineContext): WorkJob {
    // A missing job throws IllegalStateException that names the context.
    return context[SharedKeys.JOB] ?: error("Current context doesn't contain Job in it: $context")
}

suspend fun runPointerScope(host: PointerInputHost, block: suspend (Any?) -> Unit) {
    val context = coroutineContext
    // The block is bound to the caller's coroutine context before the pointer node runs it.
    val scopedBlock = ContextBoundBlock(context, block, null, 1)
    (host as PointerInputNodeImpl).awaitScope(scopedBlock)
}

/** 依次尝试各厂商的照片风格标签 */
fun getPictureStyle(exif: ExifInterface): String? {
    return try {
        // The first non-null tag wins, in this order.
        exif.getAttribute("PictureStyle")
            ?: exif.getAttribute("PictureControl")
            ?: exif.getAttribute("CreativeStyle")
            ?: exif.getAttribute("ColorMode")
    } catch (_: Exception) {
        null
    }
}

fun bufferFlow(flow: ValueFlow, capacity: Int): ValueFlow {
    // Valid values are -1 (CONFLATED), -2 (BUFFERED) or any non-negative size.
    require(capacity >= 0 || capacity == -2 || capacity == -1) {
        "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
    }
    var bufferCapacity = capacity
    val onOverflow: OverflowMode
    // CONFLATED becomes a zero-size buffer that drops the oldest value, so the latest value always
    // wins.
    if (capacity == -1) {
        bufferCapacity = 0
        onOverflow = OverflowMode.DROP_OLDEST
    } else {
        onOverflow = OverflowMode.SUSPEND
    }
    // A fusible flow takes the new buffer settings itself, so no second channel is stacked on top.
    if (flow is MergeableFlow) {
        return flow.fuse(EmptyCoroutineContext, bufferCapacity, onOverflow)
    }
    // Example: capacity -2, BUFFERED, keeps -2 with SUSPEND and is wrapped in a new channel-backed
    // flow.
    return ChannelBackedFlow(flow, EmptyCoroutineContext, bufferCapacity, onOverflow)
}

/**
 * 获取 Uri 对应的文件路径：非 content:// 直接取 path，否则查询 _data 列。
 */
fun getFilePathFromUri(context: Context, uri: Uri): String? {
    val cursor = try {
        // Any non-content Uri returns its path component directly.
        if (uri.scheme != "content") {
            if (uri.scheme == "file") {
                return uri.path
            }
            return uri.path
        }
        // A content Uri is queried, and a null cursor gives null.
        context.contentResolver.query(uri, null, null, null, null) ?: return null
    } catch (e: Exception) {
        Log.e("ExifReader", "获取文件路径失败", e)
        return null
    }
    return try {
        cursor.use {
            if (it.moveToFirst()) {
                // The "_data" column may be absent or null, and either way the result is null.
                val pathIndex = it.getColumnIndex("_data")
                if (pathIndex >= 0) it.getString(pathIndex) else null
            } else {
                null
            }
        }
    } catch (e: Exception) {
        Log.e("ExifReader", "获取文件路径失败", e)
        null
    }
}

/**
 * 递归写出字节串前缀树：多个分支时写选择节点，共同前缀时写扫描节点，子节点写入单独缓冲区后追加。
 */
fun buildTrie(
    nodeOffset: Long,
    node: TrieBuffer,
    byteStringOffset: Int,
    byteStrings: ArrayList<*>,
    fromIndex: Int,
    toIndex: Int,
    indexes: ArrayList<*>,
) {
    // Entries in [fromIndex, toIndex) must be sorted, because runs of equal bytes at one offset
    // are grouped as neighbours and the first and last entries stand for the whole range. Every
    // entry must also be at least byteStringOffset long.
    require(fromIndex < toIndex)
    for (index in fromIndex until toIndex) {
        require((byteStrings[index] as ByteSeq).size() >= byteStringOffset)
    }
    var offset = byteStringOffset
    var from = fromIndex
    var fromValue = byteStrings[from] as ByteSeq
    val toValue = byteStrings[toIndex - 1] as ByteSeq
    var prefixIndex = -1
    // The first entry ends exactly at this offset, so it is a prefix of every other entry. Its
    // index becomes this node's prefixIndex and it leaves the range. Otherwise prefixIndex stays
    // -1.
    if (offset == fromValue.size()) {
        // After this step from must still be below toIndex, so a range whose only entry ends at
        // offset cannot reach this point.
        prefixIndex = (indexes[from] as Number).toInt()
        from++
        fromValue = byteStrings[from] as ByteSeq
    }
    // In a sorted range, a different byte at `offset` in the first and last entries means the
    // range branches here, so a select node is written. Otherwise every entry shares this byte and
    // a scan node is written.
    if (fromValue.byteAt(offset) != toValue.byteAt(offset)) {
        // The count is the number of runs of equal bytes at offset. Example: bytes a, a, b, c give
        // 3 choices.
        var selectChoiceCount = 1
        for (index in from + 1 until toIndex) {
            if ((byteStrings[index - 1] as ByteSeq).byteAt(offset) != (byteStrings[index] as ByteSeq).byteAt(offset)) {
                selectChoiceCount++
            }
        }
        // Positions are counted in 4-byte ints. A select node takes 2 header ints plus one byte
        // and one reference per choice, so its children start right after it. Example: empty node,
        // nodeOffset 0 and 3 choices give children at int 2 + 3 * 2 = 8.
        val childNodesOffset = node.size / 4L + nodeOffset + 2L + selectChoiceCount * 2
        // selectChoiceCount is always at least 2 here. A positive first int therefore marks a
        // select node, and a negative one marks a scan node.
        node.writeInt(selectChoiceCount)
        node.writeInt(prefixIndex)
        for (index in from until toIndex) {
            val rangeByte = (byteStrings[index] as ByteSeq).byteAt(offset)
            // One byte is written per run, in sorted order, so the choice bytes line up with the
            // references written below.
            if (index == from || rangeByte != (byteStrings[index - 1] as ByteSeq).byteAt(offset)) {
                // Bytes are stored unsigned, in the range 0 to 255.
                node.writeInt(rangeByte.toInt() and 0xff)
            }
        }
        val childNodes = TrieBuffer()
        var rangeStart = from
        // Each run [rangeStart, rangeEnd) shares one byte at offset and gets exactly one reference
        // or index.
        while (rangeStart < toIndex) {
            val rangeByte = (byteStrings[rangeStart] as ByteSeq).byteAt(offset)
            var rangeEnd = toIndex
            for (index in rangeStart + 1 until toIndex) {
                if (rangeByte != (byteStrings[index] as ByteSeq).byteAt(offset)) {
                    rangeEnd = index
                    break
                }
            }
            // A run of one entry that ends right after this byte needs no child. Its index, which
            // is non-negative, is written directly in place of a reference.
            if (rangeStart + 1 == rangeEnd && offset + 1 == (byteStrings[rangeStart] as ByteSeq).size()) {
                node.writeInt((indexes[rangeStart] as Number).toInt())
            } else {
                // Child references are stored negated so they cannot be mistaken for a terminal
                // index. Example: a child at int 8 is written as -8.
                node.writeInt((childNodes.size / 4L + childNodesOffset).toInt() * -1)
                // The child is built in its own buffer, with childNodesOffset as its base, so its
                // internal references are already absolute.
                buildTrie(childNodesOffset, childNodes, offset + 1, byteStrings, rangeStart, rangeEnd, indexes)
            }
            rangeStart = rangeEnd
        }
        // Children are appended right after this node's choices, at the position that
        // childNodesOffset assumed.
        node.writeAll(childNodes)
        return
    }
    // The scan count is the common prefix of the first and last entries. Since the range is
    // sorted, every entry in between shares it, and it is at least 1 here.
    val min = Math.min(fromValue.size(), toValue.size())
    var scanByteCount = 0
    var index = offset
    while (index < min && fromValue.byteAt(index) == toValue.byteAt(index)) {
        scanByteCount++
        index++
    }
    // A scan node takes 2 header ints, one int per scanned byte and one trailing reference or
    // index.
    val childNodesOffset = node.size / 4L + nodeOffset + 2L + scanByteCount + 1L
    // Example: an empty node at nodeOffset 0 that scans 3 bytes places its child at int 2 + 3 + 1
    // = 6, after -3, prefixIndex, three bytes and the reference.
    node.writeInt(-scanByteCount)
    node.writeInt(prefixIndex)
    val scanEnd = offset + scanByteCount
    while (offset < scanEnd) {
        node.writeInt(fromValue.byteAt(offset).toInt() and 0xff)
        offset++
    }
    // Only one entry is left. It must end exactly at scanEnd, so its index is written instead of a
    // child reference.
    if (from + 1 == toIndex) {
        check(scanEnd == (byteStrings[from] as ByteSeq).size())
        node.writeInt((indexes[from] as Number).toInt())
        return
    }
    val childNodes = TrieBuffer()
    // childNodes is still empty, so this writes -childNodesOffset.
    node.writeInt((childNodes.size / 4L + childNodesOffset).toInt() * -1)
    // The child continues from scanEnd over the same entries, with the prefix entry already
    // removed.
    buildTrie(childNodesOffset, childNodes, scanEnd, byteStrings, from, toIndex, indexes)
    node.writeAll(childNodes)
}

fun lookaheadRootCoordinates(coordinates: LookaheadCoordinates): LookaheadCoordinates {
    // The search starts from the layout node behind the coordinates' coordinator.
    var node = coordinates.coordinator.layoutNode
    // This climbs to the outermost ancestor lookahead root.
    while (node.parent()?.lookaheadRoot != null) {
        node = node.parent()!!.lookaheadRoot!!
    }
    // The outermost root's outer coordinator supplies the result, and the !! throws if it has no
    // lookahead coordinates.
    return (node.nodes.outerCoordinator as Coordinator).lookaheadCoordinates()!!
}

fun cancelContext(context: CoroutineContext, cause: CancellationException?) {
    // A context with no job makes this do nothing.
    context[SharedKeys.JOB]?.cancel(cause)
}

fun attachCompletionHandler(job: WorkJob, invokeImmediately: Boolean, handler: CompletionNode): Detachable {
    // A JobSupportImpl attaches the node directly. Other jobs go through onCompletion.
    if (job is JobSupportImpl) {
        return job.attach(invokeImmediately, handler)
    }
    // handler.onCancelling() chooses whether the handler runs at cancelling or only at final
    // completion.
    return job.onCompletion(handler.onCancelling(), invokeImmediately, handler::invoke)
}

/** 收集上游并捕获其异常；下游或取消引起的异常继续抛出，上游异常作为结果返回 */
suspend fun catchCollect(flow: ValueFlow, collector: ValueCollector): Throwable? {
    val downstreamHolder = ResultHolder(0)
    try {
        // CatchingCollector is given downstreamHolder, and an exception recorded there is treated
        // as coming from downstream.
        flow.collect(CatchingCollector(collector, downstreamHolder))
    } catch (e: Throwable) {
        val downstreamError = downstreamHolder.value as Throwable?
        if (downstreamError == null || downstreamError != e) {
            val job = coroutineContext[SharedKeys.JOB]
            val cancellation = if (job != null && job.isCancelled) job.cancellationCause() else null
            // The job's own cancellation cause is rethrown rather than treated as an upstream
            // error.
            if (cancellation == null || cancellation != e) {
                if (downstreamError == null) {
                    // Only an exception with no downstream error behind it is treated as an
                    // upstream failure and returned to the caller.
                    return e
                }
                // When both errors exist, a cancellation is attached to the downstream error as
                // suppressed. Any other exception carries the downstream error as suppressed.
                if (e is CancellationException) {
                    downstreamError.addSuppressed(e)
                    throw downstreamError
                }
                e.addSuppressed(downstreamError)
                throw e
            }
        }
        // This is reached when e is the downstream error itself or the job's cancellation cause,
        // and either is rethrown as is.
        throw e
    }
    return null
}

fun isContextActive(context: CoroutineContext): Boolean {
    // A context without a job counts as active.
    return context[SharedKeys.JOB]?.isActive ?: true
}

suspend fun collectLatestValues(flow: ValueFlow, action: suspend (Any?) -> Unit) {
    // The transform flow is made with BUFFERED and SUSPEND. bufferFlow with 0 then fuses a
    // zero-size buffer into it or wraps it, and NoOpCollector drops whatever reaches the end.
    val transform = LatestTransform(action, null)
    bufferFlow(TransformFlow(transform, flow, EmptyCoroutineContext, -2, OverflowMode.SUSPEND), 0)
        .collect(NoOpCollector.INSTANCE)
}

fun hasMediaPermissions(context: Context): Boolean {
    // This checks the same API-dependent list that getMediaPermissions builds.
    return XXPermissions.isGranted(context, *getMediaPermissions().toTypedArray())
}

suspend fun runInTransaction(database: TransactionalDatabase, block: suspend () -> Any?): Any? {
    // In compatibility mode, an open database already inside a transaction runs the block
    // directly.
    if (database.inCompatibilityMode() && database.isOpenInternal && database.inTransaction()) {
        return block()
    }
    // A transaction marker in the context means the caller is already inside a transaction block,
    // so the block runs inline.
    if (coroutineContext[TransactionMarker.KEY] != null) {
        return block()
    }
    val transactionBlock = TransactionBlock(block, null, 3)
    // An existing transaction dispatcher in the context is reused, so nested calls stay on the
    // same transaction thread.
    val dispatcher = coroutineContext[TransactionContextElement.KEY]?.dispatcher
    if (dispatcher != null) {
        return CoroutineLaunch.runWithContext(transactionBlock, dispatcher)
    }
    // Otherwise a thread is taken from transactionExecutor, and the caller suspends until
    // TransactionRunnable resumes it.
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        val cancellable = CancellableTask(1, continuation.intercepted())
        // Cancellability is set up before the task is queued, so cancelling the caller can resume
        // it even while it waits for a thread.
        cancellable.initCancellability()
        try {
            database.transactionExecutor.execute(TransactionRunnable(cancellable, database, transactionBlock))
        } catch (e: RejectedExecutionException) {
            // If the executor refuses the task, the suspended caller resumes with an
            // IllegalStateException.
            cancellable.cancel(
                IllegalStateException("Unable to acquire a thread to perform the database transaction.", e)
            )
        }
        // This is the value of the suspend block: either an immediate result or the marker that
        // keeps the caller suspended.
        cancellable.getResult()
    }
}

fun lerpShadow(start: ShadowSpec, stop: ShadowSpec, fraction: Float): ShadowSpec {
    // Colour, offset and blur are each interpolated with the same fraction.
    val color = ColorMath.lerp(start.color, stop.color, fraction)
    val startOffset = start.offset
    val stopOffset = stop.offset
    val x = SharedHelpers.lerp(
        Float.fromBits((startOffset shr 32).toInt()),
        Float.fromBits((stopOffset shr 32).toInt()),
        fraction,
    )
    val y = SharedHelpers.lerp(
        Float.fromBits((startOffset and 0xffffffffL).toInt()),
        Float.fromBits((stopOffset and 0xffffffffL).toInt()),
        fraction,
    )
    // x is packed into the high 32 bits and y into the low 32 bits. Example: fraction 0.5 between
    // offsets (0, 0) and (4, 8) gives (2, 4).
    val offset = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    // Blur is interpolated linearly like the offset. Example: 2 and 6 at fraction 0.5 give 4.
    val blur = SharedHelpers.lerp(start.blur, stop.blur, fraction)
    return ShadowSpec(color, offset, blur)
}

fun ensureDistinct(flow: ValueFlow): ValueFlow {
    // State flows and flows already wrapped are returned as they are, so they are never wrapped
    // twice.
    if (flow is StateValueFlow) {
        return flow
    }
    if (flow is DistinctFlow) {
        return flow
    }
    return DistinctFlow(flow)
}

fun filterVisibleKeys(map: Map<*, *>, predicate: (String) -> Boolean): ArrayList<Any?> {
    val visible = LinkedHashMap<Any?, Any?>()
    for (entry in map.entries) {
        val value = entry.value as PreferenceEntry?
        val missing = if (value != null) false else null
        if (!missing!! && !value!!.excluded) {
            visible[entry.key] = entry.value
        }
    }
    // Key order follows the input map. Excluded entries are dropped before the predicate runs.
    return visible.keys.filterTo(ArrayList()) { predicate(it as String) }
}

/** 按帧时间推进动画帧，结束时停止运行，并同步状态后回调 */
fun applyFrame(
    frame: AnimationFrame,
    frameTimeNanos: Long,
    durationScale: Float,
    animation: TimedAnimation,
    state: AnimationRecord,
    onFrame: (AnimationFrame) -> Unit,
) {
    // A duration scale of 0 jumps straight to the full duration, so the animation finishes on its
    // first frame. Otherwise elapsed time is divided by the scale. Example: 300 ms after start
    // with scale 1.5 gives a play time of 200 ms.
    val playTimeNanos = if (durationScale == 0.0f) {
        animation.durationNanos()
    } else {
        ((frameTimeNanos - frame.startTime) / durationScale).toLong()
    }
    // lastFrameTime is set first, so finishedTime below copies this frame's time.
    frame.lastFrameTime = frameTimeNanos
    frame.valueState.value = animation.valueAt(playTimeNanos)
    frame.velocityVector = animation.velocityAt(playTimeNanos)
    // Once finished, the running flag is cleared. runAnimation's loop reads that flag and stops.
    if (animation.isFinishedAt(playTimeNanos)) {
        frame.finishedTime = frame.lastFrameTime
        frame.runningState.value = false
    }
    // The state is synced before onFrame runs, so the callback sees a state that already matches
    // the frame.
    applyToState(frame, state)
    onFrame(frame)
}

/**
 * 从 Uri 读取图像 EXIF 元数据的统一入口。
 *
 * 根据文件扩展名选择读取策略：
 * - **RAW 格式**（DNG/CR2/CR3/NEF/ARW/ORF/RW2/RAF）或 [fromLegacyPath] 为 `true` → MetadataEngine
 * - **其他格式** → metadata-extractor，并用 ExifInterface 的结果补全缺失字段
 * - 以上失败时回退到 ExifInterface
 *
 * @param context Android 上下文
 * @param uri 图片的 content:// 或 file:// URI
 * @param fromLegacyPath `true` 时按 RAW 方式读取
 * @return [ImageMetadata] 或 null（读取失败时）
 */
fun readImageMetadata(
    context: Context, uri: Uri, fromLegacyPath: Boolean = false
): ImageMetadata? {
    uri.toString()
    context.contentResolver.getType(uri)
    try {
        // The path is found first, because both the file name and the choice of reader depend on
        // it.
        val filePath = getFilePathFromUri(context, uri)
        val baseName = if (filePath != null) {
            // A path without '/' is used whole as the file name.
            filePath.substringAfterLast("/", filePath)
        } else {
            // Without a path, the Uri's last segment names the file, or "unknown" when there is
            // none.
            uri.lastPathSegment ?: "unknown"
        }
        // A name without a dot gives an empty extension, which is read as a non-RAW file.
        val fileExtension = baseName.substringAfterLast(".", "").lowercase()

        // fromLegacyPath forces the RAW route whatever the extension. Example: "IMG_01.CR3" gives
        // "cr3" after lowercasing and also goes to MetadataEngine.
        if (!fromLegacyPath && !listOf("dng", "cr2", "cr3", "nef", "arw", "orf", "rw2", "raf").contains(fileExtension)) {
            // 其他格式：先用 metadata-extractor 读取，再用 ExifInterface 补全
            val jpegMeta = readJpegMetadata(context, uri, filePath)
            // A metadata-extractor result counts only if it has a make, a model or an ISO.
            // Otherwise reading falls back to ExifInterface.
            if (jpegMeta != null && (jpegMeta.cameraMake != null || jpegMeta.cameraModel != null || jpegMeta.iso != null)) {
                // The same image is read a second time with ExifInterface, only to fill fields
                // that metadata-extractor left empty.
                val exifMeta = readExifFromStreamOrPath(context, uri, filePath, fromLegacyPath)
                if (exifMeta != null) {
                    // Values from metadata-extractor win, and ExifInterface fills only the fields
                    // that are still null.
                    return jpegMeta.copy(
                        fileName = baseName,
                        lensMake = jpegMeta.lensMake ?: exifMeta.lensMake,
                        lensModel = jpegMeta.lensModel ?: exifMeta.lensModel,
                        aperture = jpegMeta.aperture ?: exifMeta.aperture,
                        shutterSpeed = jpegMeta.shutterSpeed ?: exifMeta.shutterSpeed,
                        focalLength = jpegMeta.focalLength ?: exifMeta.focalLength,
                        exposureBias = jpegMeta.exposureBias ?: exifMeta.exposureBias,
                        latitude = jpegMeta.latitude ?: exifMeta.latitude,
                        longitude = jpegMeta.longitude ?: exifMeta.longitude,
                        orientation = jpegMeta.orientation ?: exifMeta.orientation,
                        pictureStyle = jpegMeta.pictureStyle ?: exifMeta.pictureStyle,
                        flash = jpegMeta.flash ?: exifMeta.flash,
                        shutterCount = jpegMeta.shutterCount ?: exifMeta.shutterCount,
                    )
                }
                // If ExifInterface fails, the metadata-extractor result is returned alone, with
                // only the file name added.
                return jpegMeta.copy(fileName = baseName)
            }
            // metadata-extractor 未读到任何有效 EXIF，回退到 ExifInterface
            Log.w("ExifReader", "metadata-extractor 未读到有效 EXIF（结果为空或全 null），回退到 ExifInterface")
        } else {
            // RAW 格式：使用 MetadataEngine
            val rawMeta = readRawMetadata(context, uri, filePath)
            if (rawMeta != null) {
                // The RAW result gets the file name. On failure, the code falls through to
                // ExifInterface.
                return rawMeta.copy(fileName = baseName)
            }
            Log.w("ExifReader", "RAW 读取失败")
        }
        // This runs when the first reader fails or returns nothing useful, and it always passes
        // fromLegacyPath through.
        val fallback = readExifFromStreamOrPath(context, uri, filePath, fromLegacyPath)
        // The fallback result also gets the file name, so every non-null return carries it.
        if (fallback != null) {
            return fallback.copy(fileName = baseName)
        }
    } catch (e: IOException) {
        // Exceptions are only logged, and control reaches the final null return.
        Log.e("ExifReader", "读取 EXIF 失败: IOException", e)
    } catch (e: Exception) {
        Log.e("ExifReader", "读取 EXIF 失败: 未知异常", e)
    }
    return null
}
