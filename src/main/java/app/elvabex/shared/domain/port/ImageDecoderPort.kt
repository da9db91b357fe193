package app.elvabex.shared.domain.port

import app.elvabex.shared.domain.model.ImageData

/**
 * Image decoder port — platform-specific image loading.
 */
interface ImageDecoderPort {
    /** Open a raw/image file for reading */
    suspend fun openFile(path: String): Result<Unit>
    /** 打开 file descriptor 进行解码 */
    suspend fun openFileDescriptor(fd: Int) : Result<Unit>
    /** Decode image with half-size optimization */
    suspend fun decodeHalfSize(): Result<ImageData>
    /** Decode full size image */
    suspend fun decode(preMultiplierOrThreads: Int = 12): Result<ImageData>
    /**
     * Like the decode calls, failures arrive as a failed Result rather than a thrown exception.
     */
    suspend fun getMetadata(): Result<app.elvabex.shared.data.raw.RawMetadata>
    /** Extract embedded thumbnail */
    suspend fun extractThumbnail(): Result<ByteArray>
    /** Get image dimensions */
    val width: Int
    /**
     * Dimensions are only meaningful after a file or descriptor has been opened successfully.
     */
    val height: Int
    /** Get image orientation */
    val orientation: Int
    /** Close the decoder and release resources */
    fun close()
}
