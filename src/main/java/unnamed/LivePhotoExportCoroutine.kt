/*
 * Exports a watermarked live photo to the gallery and returns its Uri, using the view model's
 * application context, config builder and BriteNia instance.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.net.Uri
import com.britenia.BriteNia
import com.britenia.TextEntry
import java.io.File

class LivePhotoExportCoroutine(
    private val exporter: WatermarkViewModel,
    private val width: Int,
    private val height: Int,
    private val overlays: List<TextEntry>,
) {
    suspend operator fun invoke(inputPath: String, watermarkText: String): Uri {
        val context: Context = exporter.getApplication<Application>()
        // One timestamp names both the temporary file and the gallery entry, for example
        // watermark_live_<t>.jpg and IMG_<t>.jpg.
        val timestamp = System.currentTimeMillis()
        // Falls back to the cache dir when no external files dir is available
        val appOutputDir = context.getExternalFilesDir(null) ?: context.cacheDir
        val cacheOutput = File(appOutputDir, "watermark_live_${timestamp}.jpg")
        // The finally block deletes the temporary file whether export succeeds or throws, and
        // swallows deletion errors so they never replace the export's result or exception.
        try {
            val config: BriteNia.VideoConfig = exporter.buildVideoConfig(inputPath, watermarkText, cacheOutput.absolutePath, width, height, overlays, 3.0)
            return exporter.briteNia.generateLivePhotoToGallery(context, config, "IMG_${timestamp}.jpg",
                ProgressBridge(exporter, 1))
        } finally { try { if (cacheOutput.exists()) cacheOutput.delete() } catch (_: Throwable) {} }
    }
}
