/*
 * Writes ImageData to JPEG or 16-bit PNG through NativeLib, calling NativeLib.init when the
 * adapter is built and running each write on Dispatchers.IO.
 */
package app.elvabex.app.adapter

import app.elvabex.app.libraw.NativeLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.elvabex.shared.domain.model.ImageData
import app.elvabex.shared.domain.port.ExportPort

/**
 * Adaptador JNI para exportação.
 * Inicializa NativeLib e executa as gravações no dispatcher de IO.
 */
class JniExportAdapter : ExportPort {
    init { NativeLib.init() }

    override suspend fun saveJpeg(buffer: ImageData, outputPath: String, quality: Int): Result<Unit> =
        withContext(Dispatchers.IO) {
            // runCatching<Unit> drops the native return value and turns any thrown error into a
            // failed Result.
            runCatching<Unit> { NativeLib.saveJpeg(buffer, outputPath, quality) }
        }

    override suspend fun save16BitPng(buffer: ImageData, outputPath: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching<Unit> { NativeLib.save16BitPng(buffer, outputPath) }
        }
}
