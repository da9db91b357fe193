/*
 * Turns the export sheet's confirm into an export. The enum and the settings class describe the
 * sheet's choices. The handler is a six-argument function object: it stores the chosen format,
 * quality and centre crop in the view model, closes the sheet, then starts the export.
 */
package unnamed

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * The export sheet's size choices, in the order ExportSettingsAction reads their ordinals: the
 * image's size, a half, a quarter, an eighth, or a custom size.
 */
enum class ExportSize { ORIGINAL, LARGE, MEDIUM, SMALL, CUSTOM }

/** The current export settings: what the last export chose, which the sheet starts from and save copy and overwrite use. */
data class ExportSettings(
    val format: ExportFormat = ExportFormat.JPEG,
    val quality: Int = 95,
    val centerCrop: Boolean = false,
)

/**
 * The export sheet's confirm, as EditScreen hands it to ExportDialog (ExportSettingsAction calls it
 * with the width, height, centre crop, format, whether the size is custom, and the JPEG quality):
 * keeps the choice as the current export settings, closes the sheet and starts the export of the
 * image at [path] (PhotoEditViewModel.loadBitmap), a custom size skipping the safety scale.
 * [scope] and [snackbarHostState] are the screen's; the export reports through the view model.
 */
class ExportRequestHandler(
    private val viewModel: PhotoEditViewModel,
    private val context: Context,
    private val path: String,
    @Suppress("UNUSED_PARAMETER") scope: CoroutineScope,
    @Suppress("UNUSED_PARAMETER") snackbarHostState: SnackbarHostState,
) : (Int, Int, Boolean, ExportFormat, Boolean, Int) -> Unit {
    override fun invoke(width: Int, height: Int, centerCrop: Boolean, format: ExportFormat, customSize: Boolean, quality: Int) {
        // Only format, quality and centre crop are kept here. Width, height and the custom flag go
        // to loadBitmap alone.
        viewModel.exportSettings.value = ExportSettings(format, quality, centerCrop)
        viewModel.dismissExportDialog()
        viewModel.loadBitmap(context, path, width, height, centerCrop, format, customSize, quality)
    }
}
