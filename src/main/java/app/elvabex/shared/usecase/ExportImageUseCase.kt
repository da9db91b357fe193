/*
 * Saves an image to a path in the format named by the export limits, checking the JPEG quality
 * before writing.
 */
package app.elvabex.shared.usecase

import app.elvabex.shared.domain.port.ExportPort

import app.elvabex.shared.domain.model.ImageData
import app.elvabex.shared.engine.ExportLimits

class ExportImageUseCase(private val exportPort: ExportPort) {
    // Dispatches on the format's ordinal: 0 and 2 both write a 16-bit PNG, 1 writes a JPEG.
    suspend fun execute(image: ImageData, path: String, format: ExportLimits) = when (format.format.ordinal) {
        0 -> exportPort.save16BitPng(image, path)
        1 -> {
            // A quality outside 10..100, such as 5, throws IllegalArgumentException before
            // anything is written.
            require(format.quality in 10..100) { "JPEG 质量必须在 10..100 之间（当前: ${format.quality}）" }
            exportPort.saveJpeg(image, path, format.quality)
        }
        2 -> exportPort.save16BitPng(image, path)
        else -> throw NoWhenBranchMatchedException()
    }
}
