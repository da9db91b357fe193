/*
 * Abstracts writing an image to a file path. Failures are reported through Result instead of being
 * thrown.
 */
package app.elvabex.shared.domain.port

import app.elvabex.shared.domain.model.ImageData

/**
 * Suspending export port; both methods write the given image to the given path.
 */
interface ExportPort {
    suspend fun save16BitPng(image: ImageData, path: String): Result<Unit>

    /**
     * Quality is passed through unchecked, so its accepted range is up to the implementation.
     */
    suspend fun saveJpeg(image: ImageData, path: String, quality: Int): Result<Unit>
}
