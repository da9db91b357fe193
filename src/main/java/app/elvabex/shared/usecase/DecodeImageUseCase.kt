/*
 * Opens the file through the decoder and returns that failure if opening failed; otherwise it
 * returns the decoder's full decode, half-size decode or metadata result.
 */
package app.elvabex.shared.usecase

import app.elvabex.shared.domain.port.ImageDecoderPort

class DecodeImageUseCase(private val decoder: ImageDecoderPort) {
    /**
     * Opening comes first on every call, and its error skips the decode.
     */
    suspend fun execute(path: String) =
        decoder.openFile(path).exceptionOrNull()?.let { Result.failure<Nothing>(it) } ?: decoder.decode()

    suspend fun executeHalfSize(path: String) =
        decoder.openFile(path).exceptionOrNull()?.let { Result.failure<Nothing>(it) } ?: decoder.decodeHalfSize()

    suspend fun readMetadata(path: String) =
        decoder.openFile(path).exceptionOrNull()?.let { Result.failure<Nothing>(it) } ?: decoder.getMetadata()
}
