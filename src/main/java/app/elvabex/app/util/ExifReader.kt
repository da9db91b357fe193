/*
 * Reads camera and shot metadata for an image URI and returns it as a ShotMetadata record holding
 * display strings or label keys. readExif resolves a file path and name, then picks one of two
 * primary readers by extension or the isRaw flag: metadata-extractor for ordinary images, or
 * LibRaw for raw formats. When the chosen reader yields null, readExif falls back to the AndroidX
 * ExifInterface reader. The RAW reader also fills a missing aperture, shutter speed or focal
 * length by parsing the URI again with metadata-extractor. Numeric codes become string keys
 * through lookup maps, rationals, dates and sizes become formatted text, and the object keeps no
 * state between calls.
 */
package app.elvabex.app.util

import android.content.Context
import androidx.exifinterface.media.ExifInterface
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log

import app.elvabex.app.libraw.LibRaw

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import unnamed.SharedHelpers
import unnamed.ShotMetadata

/**
 * Each reader builds a ShotMetadata record and never throws to the caller. Failures are logged and yield
 * null, so a caller sees only a filled record or null.
 */
object ExifReader {
    /**
     * Log tag used by every error message in this object.
     */
    private const val TAG = "ExifReader"

    /**
     * A null result comes only after both the primary reader and the ExifInterface fallback fail
     * or throw. Whenever a record is returned, its filename is replaced with the name from the
     * resolved path, or else the URI's last segment, or else unknown.
     */
    fun readExif(context: Context, uri: Uri, isRaw: Boolean = false): ShotMetadata? {
        var exifData: ShotMetadata? = null

        try {
            // This can be null for content URIs without a data column. The readers then open the
            // URI through the content resolver instead, except the RAW reader, which needs a path.
            val realPath = getRealPathFromUri(context, uri)
            val fileName = realPath?.substringAfterLast("/") ?: (uri.lastPathSegment ?: "unknown")
            // This is the text after the last dot, lowercased, so IMG_01.CR2 gives cr2. A name
            // with no dot gives an empty extension, so such a file takes the JPEG route unless
            // isRaw is set.
            val extension = fileName.substringAfterLast(".", "").lowercase()

            // The caller's isRaw flag forces the LibRaw route even for a non-raw extension. The
            // flag is also passed to the fallback, where it only chooses the fileFormat label.
            val useRawMethod = isRaw || extension in listOf("dng", "cr2", "cr3", "nef", "arw", "orf", "rw2", "raf")

            if (!useRawMethod) {
                // A null from the JPEG reader is not returned here; control drops to the
                // ExifInterface fallback below.
                exifData = readExifFromJpeg(context, uri, realPath)?.copy(filename = fileName)
                if (exifData != null) {
                    return exifData
                }
            } else {
                // Null here covers a missing path, a LibRaw creation or open failure, and any
                // caught exception; each of them leads to the fallback.
                val rawResult = readExifFromRaw(context, uri, realPath)
                if (rawResult != null) {
                    exifData = rawResult.copy(filename = fileName)
                    return exifData
                }
            }

            // This line is reached only when the primary reader gave null. For a raw file, the
            // fallback labels the record as RAW only if isRaw was passed, not when raw was
            // inferred from the extension.
            exifData = readExifFromExifInterface(context, uri, realPath, isRaw)?.copy(filename = fileName)

        } catch (e: java.io.IOException) {
            Log.e(TAG, "读取 EXIF 失败: IOException", e)
        } catch (e: Exception) {
            Log.e(TAG, "读取 EXIF 失败: 未知异常", e)
        }
        return exifData
    }

    /**
     * Reads with metadata-extractor from the resolved path when there is one, and from a
     * content-resolver stream otherwise. Lens make, exposure compensation, GPS, orientation and
     * flash are left null. Any exception, including a missing file at realPath, is logged and
     * gives null, so readExif can fall back.
     */
    private fun readExifFromJpeg(
        context: Context,
        uri: Uri,
        realPath: String?
    ): ShotMetadata? {
        try {
            // The elvis return applies to the whole if expression, but only openInputStream can
            // yield null here. FileInputStream throws instead, and the outer catch turns that into
            // null.
            val inputStream = if (realPath != null) {
                java.io.FileInputStream(realPath)
            } else {
                context.contentResolver.openInputStream(uri)
            } ?: return null

            // use closes the stream when the lambda ends, including on an exception. The later
            // shutter-count, size and MIME lookups go through uri or realPath, not through this
            // stream.
            return inputStream.use { stream ->
                val metadata = com.drew.imaging.ImageMetadataReader.readMetadata(stream)

                // IFD0 supplies make, model, software and a fallback size, and the sub-IFD
                // supplies the exposure values. Either directory may be absent, in which case
                // every value read from it is null.
                val baseDir = metadata.getFirstDirectoryOfType(com.drew.metadata.exif.ExifIFD0Directory::class.java)
                val exifDir = metadata.getFirstDirectoryOfType(com.drew.metadata.exif.ExifSubIFDDirectory::class.java)

                val make = baseDir?.getString(com.drew.metadata.exif.ExifIFD0Directory.TAG_MAKE)
                val model = baseDir?.getString(com.drew.metadata.exif.ExifIFD0Directory.TAG_MODEL)
                val software = baseDir?.getString(com.drew.metadata.exif.ExifIFD0Directory.TAG_SOFTWARE)

                val iso = exifDir?.getInteger(com.drew.metadata.exif.ExifSubIFDDirectory.TAG_ISO_EQUIVALENT)
                val fNumber = exifDir?.getDoubleObject(com.drew.metadata.exif.ExifSubIFDDirectory.TAG_FNUMBER)
                val exposureTime = exifDir?.getDoubleObject(com.drew.metadata.exif.ExifSubIFDDirectory.TAG_EXPOSURE_TIME)
                val focalLength = exifDir?.getDoubleObject(com.drew.metadata.exif.ExifSubIFDDirectory.TAG_FOCAL_LENGTH)
                val dateTimeOriginal = exifDir?.getDate(com.drew.metadata.exif.ExifSubIFDDirectory.TAG_DATETIME_ORIGINAL)
                // The sub-IFD pixel size is preferred, and the IFD0 size is used only when the
                // first is absent; height follows the same order.
                val width = exifDir?.getInteger(com.drew.metadata.exif.ExifSubIFDDirectory.TAG_EXIF_IMAGE_WIDTH)
                    ?: baseDir?.getInteger(com.drew.metadata.exif.ExifIFD0Directory.TAG_IMAGE_WIDTH)
                val height = exifDir?.getInteger(com.drew.metadata.exif.ExifSubIFDDirectory.TAG_EXIF_IMAGE_HEIGHT)
                    ?: baseDir?.getInteger(com.drew.metadata.exif.ExifIFD0Directory.TAG_IMAGE_HEIGHT)
                val exposureProgramInt = exifDir?.getInteger(com.drew.metadata.exif.ExifSubIFDDirectory.TAG_EXPOSURE_PROGRAM)
                val meteringModeInt = exifDir?.getInteger(com.drew.metadata.exif.ExifSubIFDDirectory.TAG_METERING_MODE)
                val whiteBalanceInt = exifDir?.getInteger(com.drew.metadata.exif.ExifSubIFDDirectory.TAG_WHITE_BALANCE_MODE)
                val colorSpaceInt = exifDir?.getInteger(com.drew.metadata.exif.ExifSubIFDDirectory.TAG_COLOR_SPACE)

                val lensDir = metadata.getFirstDirectoryOfType(com.drew.metadata.exif.ExifSubIFDDirectory::class.java)
                // Lens model tag (0xA434)
                val lensModel = lensDir?.getString(42036)

                // The make argument is null here, whereas the RAW path passes LibRaw's camera
                // make.
                val shutterCount = SharedHelpers.readShutterCount(context, uri, realPath, null)
                val fileSize = getFileSize(context, uri)
                val mimeType = context.contentResolver.getType(uri)

                // An f-number of 2.8 gives f/2.8, a focal length of 23.5 gives 23mm because toInt
                // truncates, and 0.004 s gives 1/250s. Coded tags go through the FromRaw and
                // FromExif formatters, so an unknown positive code shows as PROG n, MODE n, WB n
                // or COLORSPACE n. The date formatter is pinned to UTC, so its output does not
                // depend on the device zone setting.
                ShotMetadata(
                    make = make?.trim()?.toString(),
                    model = model?.trim()?.toString(),
                    lensMake = null,
                    lensModel = lensModel?.trim()?.toString(),
                    iso = iso?.toString(),
                    aperture = fNumber?.let { "f/" + String.format("%.1f", it) },
                    shutterSpeed = exposureTime?.let {
                        // The Double is narrowed to Float so that it can use the rounding
                        // formatter shared with the RAW path.
                        formatShutterSpeedFromSeconds(it.toFloat())
                    },
                    focalLength = focalLength?.let { it.toInt().toString() + "mm" },
                    exposureCompensation = null,
                    dateTime = dateTimeOriginal?.let { date ->
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
                    },
                    gpsLatitude = null,
                    gpsLongitude = null,
                    imageWidth = width?.toString(),
                    imageHeight = height?.toString(),
                    orientation = null,
                    software = software?.trim()?.toString(),
                    exposureMode = null,
                    exposureProgram = exposureProgramInt?.let { formatExposureProgramFromRaw(it) },
                    meteringMode = meteringModeInt?.let { formatMeteringModeFromRaw(it) },
                    sceneType = null,
                    pictureStyle = null,
                    whiteBalance = whiteBalanceInt?.let { formatWhiteBalanceFromExif(it) },
                    flash = null,
                    shutterCount = shutterCount?.toString(),
                    colorSpace = colorSpaceInt?.let { formatColorSpaceFromRaw(it) },
                    fileFormat = "JPEG/PNG",
                    fileSize = fileSize,
                    mimeType = mimeType
                )
            }
        } catch (e: Exception) {
            Log.e(TAG, "使用 metadata-extractor 读取 JPEG EXIF 失败", e)
            return null
        }
    }

    /**
     * Needs a real file path, because LibRaw is opened by path; a null path returns null at once
     * so that readExif falls back to ExifInterface. Numeric values of zero or less are treated as
     * missing. For aperture, shutter speed and focal length, such values fall back to
     * metadata-extractor reads of the URI.
     */
    private fun readExifFromRaw(
        context: Context,
        uri: Uri,
        realPath: String?
    ): ShotMetadata? {
        try {
            if (realPath == null) {
                return null
            }

            // Creation failures are caught on their own, so they are logged and turned into null
            // before use is reached.
            val rawProcessor = try {
                LibRaw.newInstance()
            } catch (e: Exception) {
                Log.e(TAG, "使用 LibRaw 读取 EXIF 失败", e)
                return null
            }

            // use closes the processor on every exit from the block. This includes the early
            // return after a failed open, because use is inline and that return leaves the whole
            // method.
            return rawProcessor.use { processor ->
                val openResult = processor.open(realPath)
                // Any non-zero status from open counts as failure, and the status code is only
                // logged.
                if (openResult != 0) {
                    Log.e(TAG, "LibRaw 打开文件失败: $openResult")
                    return null
                }

                val make = processor.cameraMake
                val camera = processor.cameraModel
                val iso = processor.isoSpeed
                val shutterSpeed = processor.shutterSpeed
                val aperture = processor.aperture
                val focalLength = processor.focalLength
                val timestamp = processor.timestamp
                val lensModel = processor.lensName
                val description = processor.imageDescription
                val artist = processor.artist
                val width = processor.width
                val height = processor.height
                val exposureMode = processor.exposureMode
                val exposureProgram = processor.exposureProgram
                val meteringMode = processor.meteringMode
                val colorSpace = processor.exifColorSpace

                // The camera make is passed on here, which the JPEG path does not do.
                val shutterCount = SharedHelpers.readShutterCount(context, uri, realPath, make)

                ShotMetadata(
                    make = make?.takeIf { it.isNotBlank() },
                    model = camera?.takeIf { it.isNotBlank() },
                    lensMake = null,
                    lensModel = lensModel?.takeIf { it.isNotBlank() },
                    iso = iso.takeIf { it > 0 }?.toInt()?.toString(),
                    aperture = aperture.takeIf { it > 0 }?.let { "f/" + String.format("%.1f", it) }
                        ?: readFNumberFromExif(context, uri),
                    shutterSpeed = shutterSpeed.takeIf { it > 0 }?.let {
                        // The value goes straight to the seconds formatter, so 0.0125 gives a
                        // rounded 80, shown as 1/80s.
                        formatShutterSpeedFromSeconds(it)
                    } ?: readShutterSpeedFromExif(context, uri),
                    focalLength = focalLength.takeIf { it > 0 }?.let { it.toInt().toString() + "mm" }
                        ?: readFocalLengthFromExif(context, uri),
                    exposureCompensation = null,
                    dateTime = timestamp.takeIf { it > 0 }?.let {
                        // The timestamp is taken as seconds; multiplying by 1000L gives
                        // milliseconds in a Long, so large values cannot overflow an Int. No zone
                        // is set, so the text is in the device's default time zone.
                        val date = Date(it * 1000L)
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)
                    },
                    gpsLatitude = null,
                    gpsLongitude = null,
                    imageWidth = width.toString(),
                    imageHeight = height.toString(),
                    orientation = null,
                    software = description?.takeIf { it.isNotBlank() },
                    copyright = artist?.takeIf { it.isNotBlank() },
                    exposureMode = formatExposureModeFromRaw(exposureMode),
                    exposureProgram = formatExposureProgramFromRaw(exposureProgram),
                    meteringMode = formatMeteringModeFromRaw(meteringMode),
                    sceneType = null,
                    pictureStyle = null,
                    whiteBalance = null,
                    flash = null,
                    shutterCount = shutterCount?.toString(),
                    colorSpace = formatColorSpaceFromRaw(colorSpace),
                    fileFormat = "RAW (DNG/CR2/NEF/ARW)",
                    fileSize = getFileSize(context, uri),
                    mimeType = context.contentResolver.getType(uri)
                )
            }
        } catch (e: Exception) {
            Log.e(TAG, "使用 LibRaw 读取 EXIF 失败", e)
            return null
        }
    }

    /**
     * Fallback for the RAW path. It parses the whole URI again with metadata-extractor and formats
     * the numeric tag from the sub-IFD as f/x.x, so 5.6 gives f/5.6. A null stream, a missing
     * directory or tag, or any exception gives null.
     */
    private fun readFNumberFromExif(context: Context, uri: Uri): String? {
        return try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                val metadata = com.drew.imaging.ImageMetadataReader.readMetadata(stream)
                val exifDir = metadata.getFirstDirectoryOfType(com.drew.metadata.exif.ExifSubIFDDirectory::class.java)
                exifDir?.getDoubleObject(33437)?.let { f ->
                    "f/" + String.format("%.1f", f)
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Uses the same reparse as readFNumberFromExif. The value is treated as seconds and goes
     * through the rounding formatter, so 0.5 gives 1/2s and 2.0 gives 2s.
     */
    private fun readShutterSpeedFromExif(context: Context, uri: Uri): String? {
        return try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                val metadata = com.drew.imaging.ImageMetadataReader.readMetadata(stream)
                val exifDir = metadata.getFirstDirectoryOfType(com.drew.metadata.exif.ExifSubIFDDirectory::class.java)
                val shutterSpeed = exifDir?.getDoubleObject(33434)?.toFloat()
                shutterSpeed?.let { formatShutterSpeedFromSeconds(it) }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Uses the same reparse again. The value is truncated, so 18.7 gives 18mm.
     */
    private fun readFocalLengthFromExif(context: Context, uri: Uri): String? {
        return try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                val metadata = com.drew.imaging.ImageMetadataReader.readMetadata(stream)
                val exifDir = metadata.getFirstDirectoryOfType(com.drew.metadata.exif.ExifSubIFDDirectory::class.java)
                exifDir?.getDoubleObject(37386)?.let { fl ->
                    fl.toInt().toString() + "mm"
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Formats six decimals plus a degree sign, so 48.8584 gives 48.858400°. String.format gets no
     * locale, so the decimal separator follows the default locale.
     */
    private fun formatGPS(value: Double?): String? {
        return value?.let { String.format("%.6f°", it) }
    }

    /**
     * Last resort for readExif, built on AndroidX ExifInterface. It is the only reader here that
     * fills lens make, GPS, orientation, exposure compensation and flash. Integer tags are read
     * with a default of -1, and these come out null when absent, because the lookup maps have no
     * -1 key and formatFlash rejects negatives.
     */
    private fun readExifFromExifInterface(
        context: Context,
        uri: Uri,
        realPath: String?,
        isRaw: Boolean
    ): ShotMetadata? {
        return try {
            // A file path is used only when the file exists on disk; otherwise the content stream
            // is used. use closes that stream as soon as the constructor returns, so the reads
            // below depend on ExifInterface loading the attributes during construction.
            val exif: ExifInterface = try {
                if (realPath != null && File(realPath).exists()) {
                    ExifInterface(realPath)
                } else {
                    // The return null inside run leaves the whole method, not just this
                    // expression.
                    context.contentResolver.openInputStream(uri)?.use { inputStream ->
                        ExifInterface(inputStream)
                    } ?: run {
                        Log.e(TAG, "无法打开输入流")
                        return null
                    }
                }
            } catch (e: java.io.IOException) {
                Log.e(TAG, "读取 EXIF 失败: IOException", e)
                return null
            } catch (e: Exception) {
                Log.e(TAG, "读取 EXIF 失败: 未知异常", e)
                return null
            }

            // The local formatters return the key for a known code and null for anything else. The
            // file-level FromRaw versions instead turn an unknown positive code into text such as
            // PROG 9.
            fun formatExposureProgram(value: Int): String? {
                val literalMap = mapOf(
                    0 to "exif_val_prog_undefined",
                    1 to "exif_val_prog_manual",
                    2 to "exif_val_prog_auto",
                    3 to "exif_val_prog_aperture",
                    4 to "exif_val_prog_shutter",
                    5 to "exif_val_prog_creative",
                    6 to "exif_val_prog_action",
                    7 to "exif_val_prog_portrait",
                    8 to "exif_val_prog_landscape"
                )
                return literalMap[value]
            }

            // Maps the codes 0 to 3 of the attribute read as SceneCaptureType.
            fun formatSceneType(value: Int): String? {
                val literalMap = mapOf(
                    0 to "exif_val_scene_standard",
                    1 to "exif_val_scene_landscape",
                    2 to "exif_val_scene_portrait",
                    3 to "exif_val_scene_night"
                )
                return literalMap[value]
            }

            // Shared by contrast, saturation and sharpness, which all use the codes 0 to 2.
            fun formatImageAdjustment(value: Int): String? {
                val literalMap = mapOf(
                    0 to "exif_val_adj_normal",
                    1 to "exif_val_adj_soft",
                    2 to "exif_val_adj_hard"
                )
                return literalMap[value]
            }

            fun formatWhiteBalance(value: Int): String? {
                val literalMap = mapOf(
                    0 to "exif_val_wb_auto",
                    1 to "exif_val_wb_manual"
                )
                return literalMap[value]
            }

            // Code 0 has no entry here, so it gives null, whereas formatMeteringModeFromRaw maps 0
            // to exif_val_meter_unknown.
            fun formatMeteringMode(value: Int): String? {
                val literalMap = mapOf(
                    1 to "exif_val_meter_average",
                    2 to "exif_val_meter_center",
                    3 to "exif_val_meter_spot",
                    4 to "exif_val_meter_multi_segment",
                    5 to "exif_val_meter_matrix",
                    6 to "exif_val_meter_partial"
                )
                return literalMap[value]
            }

            // Only the lowest bit decides the result. 16 gives off because 16 and 1 is 0, 25 gives
            // on, and the -1 default for a missing tag gives null.
            fun formatFlash(value: Int): String? {
                if (value < 0) return null
                return if (value and 0x01 == 0) "exif_val_flash_off" else "exif_val_flash_on"
            }

            // Only codes 1 and 65535 are known; any other value, including the -1 default, gives
            // null.
            fun formatColorSpace(value: Int): String? {
                val literalMap = mapOf(
                    1 to "exif_val_cs_srgb",
                    65535 to "exif_val_cs_uncalibrated"
                )
                return literalMap[value]
            }

            // getLatLong fills the array as latitude, then longitude, and returns false when no
            // usable position is stored. This helper and getGpsLongitude each call it separately.
            fun getGpsLatitude(exif: ExifInterface): String? {
                return try {
                    val latLong = FloatArray(2)
                    if (exif.getLatLong(latLong)) {
                        formatGPS(latLong[0].toDouble())
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
            }

            fun getGpsLongitude(exif: ExifInterface): String? {
                return try {
                    val latLong = FloatArray(2)
                    if (exif.getLatLong(latLong)) {
                        formatGPS(latLong[1].toDouble())
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
            }

            fun getLensMake(exif: ExifInterface): String? {
                return try {
                    exif.getAttribute(ExifInterface.TAG_LENS_MAKE)
                } catch (e: Exception) {
                    null
                }
            }

            // Falls back to the attribute named LensSpecification when the lens model is absent.
            fun getLensModel(exif: ExifInterface): String? {
                return try {
                    exif.getAttribute(ExifInterface.TAG_LENS_MODEL)
                        ?: exif.getAttribute("LensSpecification")
                } catch (e: Exception) {
                    null
                }
            }

            // Falls back to the attribute named PhotographicSensitivity when the ISO rating is
            // absent.
            fun getIso(exif: ExifInterface): String? {
                return try {
                    exif.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS)
                        ?: exif.getAttribute("PhotographicSensitivity")
                        ?: exif.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS)
                } catch (e: Exception) {
                    null
                }
            }

            val fileSize = getFileSize(context, uri)
            val mimeType = context.contentResolver.getType(uri)

            // Strings from getAttribute are stored as ExifInterface returns them, except those
            // passed through a formatter. The orientation default is normal, so a missing tag
            // reads as exif_val_ori_normal. dateTime prefers the original capture time over the
            // general date tag.
            ShotMetadata(
                make = exif.getAttribute(ExifInterface.TAG_MAKE),
                model = exif.getAttribute(ExifInterface.TAG_MODEL),
                lensMake = getLensMake(exif),
                lensModel = getLensModel(exif),
                iso = getIso(exif),
                aperture = formatAperture(
                    exif.getAttribute(ExifInterface.TAG_F_NUMBER) ?: exif.getAttribute(ExifInterface.TAG_APERTURE_VALUE)
                ),
                shutterSpeed = formatShutterSpeed(
                    exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME) ?: exif.getAttribute(ExifInterface.TAG_SHUTTER_SPEED_VALUE)
                ),
                focalLength = formatFocalLength(exif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH)),
                exposureCompensation = formatExposureCompensation(exif.getAttribute(ExifInterface.TAG_EXPOSURE_BIAS_VALUE)),
                dateTime = formatDateTime(exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL) ?: exif.getAttribute(ExifInterface.TAG_DATETIME)),
                gpsLatitude = getGpsLatitude(exif),
                gpsLongitude = getGpsLongitude(exif),
                imageWidth = exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH) ?: exif.getAttribute(ExifInterface.TAG_PIXEL_X_DIMENSION),
                imageHeight = exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH) ?: exif.getAttribute(ExifInterface.TAG_PIXEL_Y_DIMENSION),
                orientation = formatOrientation(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)),
                software = exif.getAttribute(ExifInterface.TAG_SOFTWARE),
                copyright = exif.getAttribute(ExifInterface.TAG_COPYRIGHT),
                exposureMode = formatExposureMode(exif.getAttributeInt(ExifInterface.TAG_EXPOSURE_MODE, -1)),
                exposureProgram = formatExposureProgram(exif.getAttributeInt(ExifInterface.TAG_EXPOSURE_PROGRAM, -1)),
                sceneType = formatSceneType(exif.getAttributeInt("SceneCaptureType", -1)),
                pictureStyle = getPictureStyle(exif),
                contrast = formatImageAdjustment(exif.getAttributeInt(ExifInterface.TAG_CONTRAST, -1)),
                saturation = formatImageAdjustment(exif.getAttributeInt(ExifInterface.TAG_SATURATION, -1)),
                sharpness = formatImageAdjustment(exif.getAttributeInt(ExifInterface.TAG_SHARPNESS, -1)),
                whiteBalance = formatWhiteBalance(exif.getAttributeInt(ExifInterface.TAG_WHITE_BALANCE, -1)),
                flash = formatFlash(exif.getAttributeInt(ExifInterface.TAG_FLASH, -1)),
                meteringMode = formatMeteringMode(exif.getAttributeInt("MeteringMode", -1)),
                shutterCount = readShutterCount(exif),
                colorSpace = formatColorSpace(exif.getAttributeInt(ExifInterface.TAG_COLOR_SPACE, -1)),
                fileFormat = (if (isRaw) "RAW (DNG/CR2/NEF/ARW)" else "JPEG/PNG"),
                fileSize = fileSize,
                mimeType = mimeType
            )
        } catch (e: java.io.IOException) {
            Log.e(TAG, "读取 EXIF 失败: IOException", e)
            null
        } catch (e: Exception) {
            Log.e(TAG, "读取 EXIF 失败: 未知异常", e)
            null
        }
    }

    /**
     * Non-positive input gives null. Values under one second become a reciprocal rounded to an
     * integer, so 0.003 s gives 1/333s and 0.008 s 1/125s.
     */
    private fun formatShutterSpeedFromSeconds(seconds: Float): String? {
        if (seconds <= 0) return null
        return if (seconds >= 1) {
            // Whole seconds are truncated, so 2.5 s gives 2s.
            seconds.toInt().toString() + "s"
        } else {
            // Math.round on a Float returns an Int, so 1/3 s gives round(3.0) = 3, shown as 1/3s.
            val result = Math.round(1 / seconds)
            "1/" + result + "s"
        }
    }

    /**
     * A code missing from the map becomes COLORSPACE n when positive, so 9 gives COLORSPACE 9.
     * Zero is mapped, so only unknown negatives give null. Codes 2 and 255 share the Adobe RGB
     * key.
     */
    private fun formatColorSpaceFromRaw(value: Int): String? {
        val literalMap = mapOf(
            0 to "exif_val_cs_raw",
            1 to "exif_val_cs_srgb",
            2 to "exif_val_cs_adobe_rgb",
            3 to "exif_val_cs_wide_gamut",
            4 to "exif_val_cs_pro_photo",
            5 to "exif_val_cs_xyz",
            6 to "exif_val_cs_aces",
            7 to "exif_val_cs_p3",
            8 to "exif_val_cs_rec2020",
            255 to "exif_val_cs_adobe_rgb",
            65535 to "exif_val_cs_uncalibrated"
        )
        return literalMap[value] ?: if (value > 0) "COLORSPACE $value" else null
    }

    /**
     * Uses the same map as the local formatter in readExifFromExifInterface, but an unknown
     * positive code such as 9 gives PROG 9 instead of null. Negatives give null.
     */
    private fun formatExposureProgramFromRaw(value: Int): String? {
        val literalMap = mapOf(
            0 to "exif_val_prog_undefined",
            1 to "exif_val_prog_manual",
            2 to "exif_val_prog_auto",
            3 to "exif_val_prog_aperture",
            4 to "exif_val_prog_shutter",
            5 to "exif_val_prog_creative",
            6 to "exif_val_prog_action",
            7 to "exif_val_prog_portrait",
            8 to "exif_val_prog_landscape"
        )
        return literalMap[value] ?: if (value > 0) "PROG $value" else null
    }

    /**
     * An unknown positive code such as 3 gives MODE 3, and negatives give null.
     */
    private fun formatExposureModeFromRaw(value: Int): String? {
        val literalMap = mapOf(
            0 to "exif_val_exp_auto",
            1 to "exif_val_exp_manual",
            2 to "exif_val_exp_bracket"
        )
        return literalMap[value] ?: if (value > 0) "MODE $value" else null
    }

    /**
     * Unlike the local formatMeteringMode, this maps 0 to an unknown key, and an unknown positive
     * code such as 7 gives MODE 7.
     */
    private fun formatMeteringModeFromRaw(value: Int): String? {
        val literalMap = mapOf(
            0 to "exif_val_meter_unknown",
            1 to "exif_val_meter_average",
            2 to "exif_val_meter_center",
            3 to "exif_val_meter_spot",
            4 to "exif_val_meter_multi_segment",
            5 to "exif_val_meter_matrix",
            6 to "exif_val_meter_partial"
        )
        return literalMap[value] ?: if (value > 0) "MODE $value" else null
    }

    /**
     * Used by the JPEG path with metadata-extractor's integer. A code of 2 gives WB 2, and
     * negatives give null.
     */
    private fun formatWhiteBalanceFromExif(value: Int): String? {
        val literalMap = mapOf(
            0 to "exif_val_wb_auto",
            1 to "exif_val_wb_manual"
        )
        return literalMap[value] ?: if (value > 0) "WB $value" else null
    }

    /**
     * Tries four attribute names in order and returns the first one present; which name carries a
     * value depends on what the file stores.
     */
    private fun getPictureStyle(exif: ExifInterface): String? {
        return try {
            exif.getAttribute("PictureStyle")
                ?: exif.getAttribute("PictureControl")
                ?: exif.getAttribute("CreativeStyle")
                ?: exif.getAttribute("ColorMode")
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns the first tag in list order that has a value, so a file with both ShutterCount and
     * ImageCount reports ShutterCount. The raw attribute text is returned unparsed. Only the
     * ExifInterface path uses this; the other two readers call SharedHelpers.readShutterCount.
     */
    private fun readShutterCount(exif: ExifInterface): String? {
        val tags = listOf("ShutterCount", "ImageCount", "ImageNumber", "InternalSerialNumber")
        for (tag in tags) {
            val value = exif.getAttribute(tag)
            if (value != null) {
                return value
            }
        }
        return null
    }

    /**
     * Reads the SIZE column through the content resolver. The result is null when the query
     * returns no cursor, the column is absent, there is no row, or anything throws.
     */
    private fun getFileSize(context: Context, uri: Uri): String? {
        return try {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (sizeIndex >= 0 && cursor.moveToFirst()) {
                    val size = cursor.getLong(sizeIndex)
                    formatFileSize(size)
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Uses 1024-based units with two decimals: 1023 gives 1023 B, 1536 gives 1.50 KB, and 5242880
     * gives 5.00 MB. The limits are Int products, and the largest, 1024 cubed, still fits in an
     * Int.
     */
    private fun formatFileSize(size: Long): String {
        return when {
            size < 1024 -> "$size B"
            size < 1024 * 1024 -> String.format("%.2f KB", size / 1024.0)
            size < 1024 * 1024 * 1024 -> String.format("%.2f MB", size / (1024.0 * 1024.0))
            else -> String.format("%.2f GB", size / (1024.0 * 1024.0 * 1024.0))
        }
    }

    /**
     * For content URIs this reads the MediaStore DATA column of the first row, and a missing row
     * or column yields null. Any other scheme returns uri.path as is, which need not exist on
     * disk; readExifFromExifInterface checks existence before using it.
     */
    private fun getRealPathFromUri(context: Context, uri: Uri): String? {
        return try {
            if (uri.scheme == "content") {
                context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex(android.provider.MediaStore.Images.Media.DATA)
                        if (columnIndex >= 0) {
                            // Returning here leaves the method from inside use, which still closes
                            // the cursor.
                            return cursor.getString(columnIndex)
                        }
                    }
                }
            } else {
                return uri.path
            }
            // Reached for a content URI when no path was returned above.
            null
        } catch (e: Exception) {
            Log.e(TAG, "获取文件路径失败", e)
            null
        }
    }

    /**
     * Parses a plain decimal string, so 2.8 gives f/2.8. Text that does not parse as a double,
     * such as a fraction, gives null.
     */
    private fun formatAperture(value: String?): String? {
        return value?.toDoubleOrNull()?.let { "f/" + String.format("%.1f", it) }
    }

    /**
     * Truncates the reciprocal instead of rounding it: 0.008 gives 1/125s, 0.003 gives 333.33 and
     * so 1/333s, and 2.7 gives 2s. Null, unparsable text such as 1/250, zero and negatives give
     * null.
     */
    private fun formatShutterSpeed(value: String?): String? {
        if (value == null) return null
        val parsed = value.toDoubleOrNull() ?: return null
        return if (parsed >= 1) {
            parsed.toInt().toString() + "s"
        } else if (parsed > 0) {
            val denominator = (1 / parsed).toInt()
            "1/" + denominator + "s"
        } else {
            null
        }
    }

    /**
     * Handles both fractions and plain text: 50/1 gives 50mm, 185/10 gives 18mm after truncation,
     * and 35 gives 35mm. Text that is not a two-part fraction, or has an unparsable part or a zero
     * denominator, is returned unchanged with mm appended.
     */
    private fun formatFocalLength(value: String?): String? {
        if (value == null) return null
        val parts = value.split("/")
        if (parts.size == 2) {
            val numerator = parts[0].toDoubleOrNull()
            val denominator = parts[1].toDoubleOrNull()
            if (numerator != null && denominator != null && denominator != 0.0) {
                return (numerator / denominator).toInt().toString() + "mm"
            }
        }
        return value + "mm"
    }

    /**
     * A numerator/denominator string becomes signed EV with one decimal: -2/3 gives -0.7 EV, 1/3
     * gives +0.3 EV, and 0/1 gives 0 EV. Other text is returned as is, and the decimal separator
     * follows the default locale.
     */
    private fun formatExposureCompensation(value: String?): String? {
        if (value == null) return null
        val parts = value.split("/")
        if (parts.size == 2) {
            val numerator = parts[0].toDoubleOrNull()
            val denominator = parts[1].toDoubleOrNull()
            if (numerator != null && denominator != null && denominator != 0.0) {
                val result = numerator / denominator
                return when {
                    result > 0 -> "+" + String.format("%.1f", result) + " EV"
                    result < 0 -> String.format("%.1f", result) + " EV"
                    else -> "0 EV"
                }
            }
        }
        return value
    }

    /**
     * Converts colon-separated EXIF date text to hyphenated form. Both formatters use the default
     * zone, so the clock time is kept. Text that fails to parse is returned unchanged.
     */
    private fun formatDateTime(value: String?): String? {
        return value?.let {
            try {
                val format = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault())
                val date = format.parse(it)
                date?.let { parsed ->
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(parsed)
                }
            } catch (e: Exception) {
                it
            }
        }
    }

    /**
     * Only the six listed orientation codes get their own key, and every other code falls to the
     * else branch. A missing tag does not reach else, because the caller passes ORIENTATION_NORMAL
     * as the default.
     */
    private fun formatOrientation(value: Int): String? {
        return when (value) {
            ExifInterface.ORIENTATION_NORMAL -> "exif_val_ori_normal"
            ExifInterface.ORIENTATION_ROTATE_90 -> "exif_val_ori_90"
            ExifInterface.ORIENTATION_ROTATE_180 -> "exif_val_ori_180"
            ExifInterface.ORIENTATION_ROTATE_270 -> "exif_val_ori_270"
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> "exif_val_ori_flip_h"
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> "exif_val_ori_flip_v"
            else -> "exif_val_meter_unknown"
        }
    }

    /**
     * Used by the ExifInterface path. The -1 default for a missing tag and any code above 2 give
     * null.
     */
    private fun formatExposureMode(value: Int): String? {
        val literalMap = mapOf(
            0 to "exif_val_exp_auto",
            1 to "exif_val_exp_manual",
            2 to "exif_val_exp_bracket"
        )
        return literalMap[value]
    }
}
