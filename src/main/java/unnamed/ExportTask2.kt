package unnamed

import android.content.Context
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportTask2(
    private val context: Context,
    private val sourceUri: String,
    private val outWidth: Int,
    private val outHeight: Int,
    private val centerCrop: Boolean,
    private val editViewModel: PhotoEditViewModel,
    private val format: ExportFormat,
    private val skipSafetyScale: Boolean,
    private val quality: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Renders the export on the IO dispatcher, then hands the result to ExportTask3 on the main
     * dispatcher. Any exception is logged, reported as an "ExportError" event and handed to the
     * failure step on the main dispatcher instead.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        try {
            val export = ExportRenderer(context)
            val uri = Uri.parse(sourceUri)
            val editState = editViewModel.getEditState()
            // The progress sink: EditorActionHandler's message kind, which shows each step in the
            // view model's status (the first commit names it ProgressCallback here).
            val progress = EditorActionHandler(editViewModel, 7)

            val result = withContext(
                Dispatchers.IO,
                ExportRenderTask(
                    export,
                    quality,
                    outWidth,
                    outHeight,
                    centerCrop,
                    progress,
                    editState,
                    uri,
                    skipSafetyScale,
                    format,
                    ColorProfile.SRGB
                )
            )

            // The success handler only runs after the IO render returns, so it never sees a
            // partial result.
            withContext(Dispatchers.Main) { ExportTask3(editViewModel, result, format, context, 2).invoke(this) }
        } catch (e: Exception) {
            Log.e("EditViewModel", "导出失败", e)
            // A null exception message is replaced so the event is always logged with some text.
            AnalyticsLogger.reportError("ExportError", e.message ?: "Unknown export error")
            // The failure step is BitmapUploadCoroutine case 5, which PhotoEditCoroutine writes out.
            withContext(Dispatchers.Main, PhotoEditCoroutine(editViewModel, context, null, 5))
        }
    }
}
