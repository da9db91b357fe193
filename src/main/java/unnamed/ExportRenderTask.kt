package unnamed

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/** The file format of an export. */
enum class ExportFormat { JPEG, PNG }

/** A finished export: the gallery row's Uri and the even-rounded output size. */
data class ExportResult(val uri: Uri, val width: Int, val height: Int)

/**
 * The export's IO step, as ExportTask2 runs it on the IO dispatcher: ExportTask.run over the
 * values in ExportTask's own order (the quality, the target size, the centre crop, the progress
 * sink, the state, the source, whether the safety scale is skipped, the format and the colour
 * profile); null when the export failed.
 */
class ExportRenderTask(
    private val host: ExportRenderer,
    private val quality: Int,
    private val targetWidth: Int,
    private val targetHeight: Int,
    private val centerCrop: Boolean,
    private val progress: (String) -> Any?,
    private val editState: EditState,
    private val sourceUri: Uri,
    private val skipSafetyScale: Boolean,
    private val format: ExportFormat,
    private val colorSpace: ColorProfile,
) : suspend (CoroutineScope) -> ExportResult? {
    override suspend fun invoke(scope: CoroutineScope): ExportResult? =
        ExportTask(host, quality, targetWidth, targetHeight, centerCrop, { progress(it) }, editState, sourceUri, skipSafetyScale, format, colorSpace)
            .run(scope)
}
