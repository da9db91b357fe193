/*
 * Wraps one open raw-file handle behind ImageDecoderPort. openFile and openFileDescriptor build a
 * fresh LibRaw, decode into it, and only on success close the previous handle and store the new
 * one in libRaw. decode, decodeHalfSize, extractThumbnail and getMetadata then read from that
 * stored handle and fail with "Not initialized" until an open has succeeded, while width, height
 * and orientation report 0. Native work runs on Dispatchers.IO, and runCatching turns exceptions
 * into failed Results; close() frees the handle and clears the field.
 */
package app.elvabex.app.adapter

import android.graphics.Bitmap
import app.elvabex.app.libraw.LibRaw
import app.elvabex.app.libraw.NativeLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.elvabex.shared.data.raw.RawMetadata
import app.elvabex.shared.domain.model.ImageData
import app.elvabex.shared.domain.port.ImageDecoderPort

class JniImageDecoder : ImageDecoderPort {
    @JvmField
    var libRaw: LibRaw? = null

    init {
        NativeLib.init()
    }

    override suspend fun openFile(path: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val lr = LibRaw()
            try {
                lr.decodeFile(path)
            } catch (e: Throwable) {
                // A failed decode frees only the new handle and rethrows, so runCatching returns
                // the failure and any file opened earlier stays loaded.
                lr.recycle()
                lr.close()
                throw e
            }
            // Reached only after a successful decode, so the old handle is freed here before the
            // field is overwritten rather than dropped while still open.
            close()
            libRaw = lr
        }
    }

    override suspend fun openFileDescriptor(fd: Int): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val lr = LibRaw()
            try {
                lr.decodeFd(fd)
            } catch (e: Throwable) {
                lr.recycle()
                lr.close()
                throw e
            }
            close()
            libRaw = lr
        }
    }

    override suspend fun decode(fd: Int): Result<ImageData> = withContext(Dispatchers.IO) {
        runCatching {
            val lr = libRaw ?: throw IllegalStateException("Not initialized")
            // The pixels come from whatever file was last opened successfully.
            ImageData(lr.get16BitPixels(), lr.width, lr.height)
        }
    }

    override val width: Int get() = libRaw?.width ?: 0
    override val height: Int get() = libRaw?.height ?: 0
    override val orientation: Int get() =
        libRaw?.orientation?.let { LibRaw.toDegrees(it) } ?: 0

    override fun close() {
        libRaw?.recycle()
        libRaw?.close()
        libRaw = null
    }

    override suspend fun decodeHalfSize(): Result<ImageData> = withContext(Dispatchers.IO) {
        runCatching {
            val lr = libRaw ?: throw IllegalStateException("Not initialized")
            // decodeHalf runs on the stored handle before the pixels and dimensions are read, so
            // ImageData reflects that call's output.
            lr.decodeHalf()
            ImageData(lr.get16BitPixels(), lr.width, lr.height)
        }
    }

    override suspend fun extractThumbnail(): Result<ByteArray> = withContext(Dispatchers.IO) {
        runCatching {
            val lr = libRaw ?: throw IllegalStateException("Not initialized")
            val size = lr.extractThumb()
            // A size of zero or less counts as no thumbnail; if getThumbnailBytes then returns
            // null, the !! throws inside runCatching and also yields a failure.
            if (size <= 0) throw IllegalStateException("No thumbnail")
            lr.getThumbnailBytes()!!
        }
    }

    override suspend fun getMetadata(): Result<RawMetadata> = withContext(Dispatchers.IO) {
        runCatching {
            val lr = libRaw ?: throw IllegalStateException("Not initialized")
            RawMetadata(
                width = lr.width,
                height = lr.height,
                cameraMake = lr.cameraMake ?: "",
                cameraModel = lr.cameraModel ?: "",
                iso = lr.iso.toInt(),
                shutter = formatShutter(lr.shutter),
                aperture = lr.aperture,
                focalLen = lr.focalLen,
                rotation = LibRaw.toDegrees(lr.orientation),
                colorSpace = lr.colorspace
            )
        }
    }

    /**
     * Values below 1 become a rounded reciprocal, for example 0.004 gives 250 + 0.5 = 250.5, which
     * truncates to "1/250". Values of 1 or more print as is, for example "2.0s", and zero or
     * negative values give "".
     */
    fun formatShutter(shutter: Float): String {
        if (shutter <= 0) return ""
        return if (shutter < 1) "1/${(1 / shutter + 0.5f).toInt()}" else "${shutter}s"
    }
}
