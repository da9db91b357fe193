package unnamed

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.elvabex.app.util.ExifReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * The EXIF / image info panel (the INFO tool; orig. ExifInfoPanel.kt, Java twin
 * ExifInfoPanelContent with its sections 0-5 and the "not available" shutter-count row of
 * ComposableSingletons$ExifInfoPanelKt in ComposeLambdaHolder). The record is ExifReader's
 * ShotMetadata, some of whose fields the twin reads under other names (shutter = shutterSpeed,
 * cameraModel = model, imageFormat = fileFormat, exposureBias = exposureCompensation, latitude /
 * longitude = gpsLatitude / gpsLongitude).
 */

/** Reads the image's EXIF off the main thread through ExifReader.readExif and shows its sections. */
@Composable
fun ExifInfoPanel(uri: Uri, isRaw: Boolean) {
    val context = LocalContext.current
    // null while reading; then the record, or Unit when the reader found nothing.
    val result by produceState<Any?>(null, uri, isRaw) {
        value = withContext(Dispatchers.IO) { ExifReader.readExif(context, uri, isRaw) } ?: Unit
    }
    Column(Modifier.fillMaxWidth().heightIn(max = 320.dp).verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(stringResource(StringIds.exif_image_info), style = MaterialTheme.typography.titleMedium)
        when (val exif = result) {
            null -> CircularProgressIndicator()
            is ShotMetadata -> ExifSections(exif)
            else -> Text(stringResource(StringIds.exif_unable_to_read), color = MaterialTheme.colorScheme.error)
        }
    }
}

@Composable
private fun ExifSections(exif: ShotMetadata) {
    InfoSection(StringIds.exif_capture_params) {
        infoRow(stringResource(StringIds.exif_aperture), exif.aperture)
        infoRow(stringResource(StringIds.exif_shutter), exif.shutterSpeed)
        infoRow(stringResource(StringIds.exif_focal_length), exif.focalLength)
        // An ISO value is shown after the ISO label, e.g. "ISO 200".
        infoRow(stringResource(StringIds.exif_iso), exif.iso?.let { stringResource(StringIds.exif_iso) + " " + it })
        infoRow(stringResource(StringIds.exif_lens), exif.lensModel)
        infoRow(stringResource(StringIds.exif_white_balance), localizedValue(exif.whiteBalance))
    }
    InfoSection(StringIds.exif_image_details) {
        infoRow(stringResource(StringIds.exif_filename), exif.filename)
        // Shown only when both are known, e.g. "6000 × 4000".
        val dimensions = if (exif.imageWidth != null && exif.imageHeight != null) exif.imageWidth + " × " + exif.imageHeight else null
        infoRow(stringResource(StringIds.exif_dimensions), dimensions)
        infoRow(stringResource(StringIds.exif_date_time), exif.dateTime)
        infoRow(stringResource(StringIds.exif_camera_model), exif.model)
        infoRow(stringResource(StringIds.exif_exposure_program), localizedValue(exif.exposureProgram))
        infoRow(stringResource(StringIds.exif_image_format), exif.fileFormat)
        infoRow(stringResource(StringIds.exif_color_space), localizedValue(exif.colorSpace))
    }
    InfoSection(StringIds.exif_raw_info) {
        infoRow(stringResource(StringIds.exif_picture_style), exif.pictureStyle)
        infoRow(stringResource(StringIds.exif_contrast), localizedValue(exif.contrast))
        infoRow(stringResource(StringIds.exif_saturation), localizedValue(exif.saturation))
        infoRow(stringResource(StringIds.exif_sharpness), localizedValue(exif.sharpness))
    }
    InfoSection(StringIds.exif_camera_status) {
        if (exif.shutterCount != null) {
            infoRow(stringResource(StringIds.exif_shutter_count), exif.shutterCount, emphasized = true)
        } else {
            infoRow(stringResource(StringIds.exif_shutter_count), stringResource(StringIds.exif_not_available), dimmed = true)
        }
    }
    InfoSection(StringIds.exif_other_info) {
        infoRow(stringResource(StringIds.exif_exposure_bias), exif.exposureCompensation)
        infoRow(stringResource(StringIds.exif_scene_type), localizedValue(exif.sceneType))
        infoRow(stringResource(StringIds.exif_flash), localizedValue(exif.flash))
        infoRow(stringResource(StringIds.exif_metering_mode), localizedValue(exif.meteringMode))
        infoRow(stringResource(StringIds.exif_file_size), exif.fileSize)
        infoRow(stringResource(StringIds.exif_software), exif.software)
    }
    InfoSection(StringIds.exif_location_info) {
        infoRow(stringResource(StringIds.exif_latitude), localizedValue(exif.gpsLatitude))
        infoRow(stringResource(StringIds.exif_longitude), localizedValue(exif.gpsLongitude))
    }
}

@Composable
private fun InfoSection(title: Int, rows: @Composable ColumnScope.() -> Unit) {
    Text(stringResource(title), Modifier.padding(top = 12.dp, bottom = 4.dp), style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.primary)
    Column(Modifier.fillMaxWidth(), content = rows)
}

/** One label / value row; a row whose value is unknown (null) is not shown. */
@Composable
fun infoRow(label: String, value: String?, emphasized: Boolean = false, dimmed: Boolean = false) {
    if (value == null) return
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
        Text(
            value, style = MaterialTheme.typography.bodySmall,
            fontWeight = if (emphasized) FontWeight.Bold else null,
            color = if (dimmed) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
        )
    }
}

/**
 * ExifReader gives coded values as the names of their strings ("exif_val_flash_off"): such a value
 * is shown as that string; any other value as it is.
 */
@Composable
fun localizedValue(value: String?): String? {
    if (value == null || !value.startsWith("exif_val_")) return value
    val context = LocalContext.current
    val id = context.resources.getIdentifier(value, "string", context.packageName)
    return if (id != 0) stringResource(id) else value
}
