package app.elvabex.shared.usecase

import app.elvabex.shared.domain.port.ExportPort

import unnamed.i31
import unnamed.mn0

class ExportImageUseCase(private val exportPort: ExportPort) {
    // Dispatches on the format's ordinal: 0 and 2 both write a 16-bit PNG, 1 writes a JPEG.
    suspend fun execute(image: i31, path: String, format: mn0) = when (format.a.ordinal) {
        0 -> exportPort.save16BitPng(image, path)
        1 -> {
            // JPEG quality outside 10..100 throws IllegalArgumentException before anything is
            // written.
            require(format.b in 10..100) { "JPEG 质量必须在 10..100 之间（当前: ${format.b}）" }
            exportPort.saveJpeg(image, path, format.b)
        }
        2 -> exportPort.save16BitPng(image, path)
        else -> throw NoWhenBranchMatchedException()
    }
}
