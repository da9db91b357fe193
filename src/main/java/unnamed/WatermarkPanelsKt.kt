/*
 * Builds the Compose UI of a watermark editor that places styled text entries over a picked image
 * or video and exports the result, plus standalone helpers for gestures, text styles, header
 * checks and view model lookup. WatermarkVideoScreen collects state flows from the view models and
 * keeps panel and dialog flags in remembered state. It shows at most one bottom panel at a time.
 * The panels hold no state of their own and report choices through callbacks, which the screen
 * forwards to the view model. Export actions go through exportWithPermission, which hides the
 * export panel before running the export. The helpers further down share no state and can be
 * called in any order.
 */
package unnamed

import okhttp3.internal.isSensitiveHeader
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Animation
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Preview
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.elvabex.app.R
import com.britenia.TextEntry
import com.hjq.permissions.XXPermissions
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.reflect.KClass
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

var cachedImageVector: ImageVector? = null

/**
 * Bottom sheet of animation chips for the selected entry; it keeps no state and reports the picked
 * code through onSelect.
 */
@Composable
fun AnimationPanel(
    selectedEntry: TextEntry,
    onSelect: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // Pairs each animation code with its label. The code is what onSelect reports and what is
    // compared with selectedEntry.animationType to pick the highlighted chip, so the numbers are
    // stored codes, not list positions.
    val options = listOf(
        0 to stringResource(StringIds.watermark_video_anim_none),
        1 to stringResource(StringIds.watermark_video_anim_fade),
        2 to stringResource(StringIds.watermark_video_anim_wipe),
        3 to stringResource(StringIds.watermark_video_anim_typewriter),
        4 to stringResource(StringIds.watermark_video_anim_wave),
    )
    Surface(
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = MaterialTheme.colorScheme.surface,
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
            // Drag-handle bar that doubles as a close control: tapping it calls onDismiss, and
            // nothing else inside the panel closes it.
            Box(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .align(Alignment.CenterHorizontally)
                    .width(40.dp)
                    .height(4.dp)
                    .background(Color(0xFF424242), shape = MaterialTheme.shapes.extraSmall)
                    .clickable { onDismiss() },
            )
            LazyRow(
                contentPadding = PaddingValues(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Destructures each pair. The chip takes the highlight color when its code equals
                // the entry's animationType; for example, a type of 2 highlights the wipe chip.
                items(options) { (value, label) ->
                    Surface(
                        onClick = { onSelect(value) },
                        shape = RoundedCornerShape(8.dp),
                        color = if (selectedEntry.animationType == value) {
                            Color(0xFF4DCEAD)
                        } else {
                            MaterialTheme.colorScheme.surfaceVariant
                        },
                    ) {
                        Text(
                            text = label,
                            fontSize = 12.sp,
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Row of five actions. Both plain exports follow enabled, Live Photo also needs showPreview, and
 * settings and close are always active.
 */
@Composable
fun BottomToolBar(
    enabled: Boolean,
    showPreview: Boolean,
    onExportVideo: () -> Unit,
    onExportFrame: () -> Unit,
    onExportLivePhoto: () -> Unit,
    onSettings: () -> Unit,
    onDismiss: () -> Unit,
) {
    Surface(color = MaterialTheme.colorScheme.surface, shadowElevation = 0.dp) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            ToolBarItem(
                icon = Icons.Default.Movie,
                label = stringResource(StringIds.watermark_video_export_video),
                enabled = enabled,
                onClick = onExportVideo,
            )
            ToolBarItem(
                icon = Icons.Default.Image,
                label = stringResource(StringIds.watermark_video_export_frame),
                enabled = enabled,
                onClick = onExportFrame,
            )
            // Live Photo is active only when enabled and showPreview are both true. With enabled
            // set but no preview, ToolBarItem draws it gray and ignores taps.
            ToolBarItem(
                icon = Icons.Default.PlayArrow,
                label = stringResource(StringIds.watermark_video_export_live_photo),
                enabled = enabled && showPreview,
                onClick = onExportLivePhoto,
            )
            // Settings and close ignore the enabled flag, so they stay usable while exports are
            // off.
            ToolBarItem(
                icon = Icons.Default.Settings,
                label = stringResource(R.string.watermark_video_settings),
                enabled = true,
                onClick = onSettings,
            )
            ToolBarItem(
                icon = Icons.Default.Close,
                label = stringResource(StringIds.watermark_video_close),
                enabled = true,
                onClick = onDismiss,
            )
        }
    }
}

/**
 * Bottom sheet of text effect chips for the selected entry, built like the animation panel but
 * matched against textEffect.
 */
@Composable
fun EffectPanel(
    selectedEntry: TextEntry,
    onSelect: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // Effect codes 0 to 3. StylePanel reads the same codes, treating 2 as its stroke toggle and 3
    // as its background toggle, so these numbers are shared by both panels.
    val options = listOf(
        0 to stringResource(StringIds.watermark_video_effect_none),
        1 to stringResource(StringIds.watermark_video_effect_shadow),
        2 to stringResource(StringIds.watermark_video_effect_stroke),
        3 to stringResource(StringIds.watermark_video_effect_background),
    )
    Surface(
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = MaterialTheme.colorScheme.surface,
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
            Box(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .align(Alignment.CenterHorizontally)
                    .width(40.dp)
                    .height(4.dp)
                    .background(Color(0xFF424242), shape = MaterialTheme.shapes.extraSmall)
                    .clickable { onDismiss() },
            )
            LazyRow(
                contentPadding = PaddingValues(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // The chip for the entry's current textEffect is highlighted. Picking a chip only
                // reports its code through onSelect, so the highlight moves only when an updated
                // selectedEntry comes back.
                items(options) { (value, label) ->
                    Surface(
                        onClick = { onSelect(value) },
                        shape = RoundedCornerShape(8.dp),
                        color = if (selectedEntry.textEffect == value) {
                            Color(0xFF4DCEAD)
                        } else {
                            MaterialTheme.colorScheme.surfaceVariant
                        },
                    ) {
                        Text(
                            text = label,
                            fontSize = 12.sp,
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * One row of the export sheet. A disabled row drops icon and text to 0.38 alpha and its background
 * to 0.6, ignores taps and can show disabledHint below its description.
 */
@Composable
fun ExportOptionItem(
    icon: ImageVector,
    title: String,
    description: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    disabledHint: String? = null,
) {
    val alpha = if (enabled) 1f else 0.38f
    // Clip comes before background so the rounded corners also cut the fill. The click modifier is
    // added only when enabled, so a disabled row has neither ripple nor handler.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = if (enabled) 1f else 0.6f))
            .then(if (enabled) Modifier.clickable { onClick() } else Modifier)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color(0xFF4DCEAD).copy(alpha = alpha),
        )
        Spacer(Modifier.width(14.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = Color.White.copy(alpha = alpha),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text = description,
                fontSize = 11.sp,
                color = Color.Gray.copy(alpha = alpha),
            )
            // The hint appears only for a disabled row that has a hint; an enabled row or a null
            // hint adds nothing.
            if (!enabled && disabledHint != null) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = disabledHint,
                    fontSize = 10.sp,
                    color = Color(0xFFFF8A65),
                )
            }
        }
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.Gray.copy(alpha = alpha),
        )
    }
}

/**
 * Bottom sheet listing the video, frame and Live Photo exports. Only Live Photo can be disabled,
 * through livePhotoSupported, and it then shows its unsupported hint.
 */
@Composable
fun ExportOptionsPanel(
    livePhotoSupported: Boolean,
    onExportVideo: () -> Unit,
    onExportFrame: () -> Unit,
    onExportLivePhoto: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            // Swallows taps so they do not reach the preview behind the panel
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {},
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = MaterialTheme.colorScheme.surface,
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Box(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .align(Alignment.CenterHorizontally)
                    .width(40.dp)
                    .height(4.dp)
                    .background(Color(0xFF424242), shape = MaterialTheme.shapes.extraSmall)
                    .clickable { onDismiss() },
            )
            ExportOptionItem(
                icon = Icons.Default.Movie,
                title = stringResource(StringIds.watermark_video_export_video),
                description = stringResource(StringIds.watermark_video_export_video_desc),
                onClick = onExportVideo,
            )
            ExportOptionItem(
                icon = Icons.Default.Image,
                title = stringResource(StringIds.watermark_video_export_frame),
                description = stringResource(StringIds.watermark_video_export_frame_desc),
                onClick = onExportFrame,
            )
            ExportOptionItem(
                icon = Icons.Default.PlayArrow,
                title = stringResource(StringIds.watermark_video_export_live_photo),
                description = stringResource(StringIds.watermark_video_export_live_photo_desc),
                onClick = onExportLivePhoto,
                enabled = livePhotoSupported,
                disabledHint = stringResource(R.string.watermark_video_live_photo_unsupported),
            )
        }
    }
}

/**
 * Preview tile for one font. The sample text is drawn in the downloaded typeface when there is
 * one, taps are blocked while downloading, and a delete icon appears on downloaded fonts that are
 * not selected.
 */
@Composable
fun FontCard(
    font: FontItem,
    isSelected: Boolean,
    previewText: String,
    onClick: () -> Unit,
    onDelete: () -> Unit,
) {
    val state = font.downloadState
    val path = font.path
    val isDownloaded = state == FontDownloadState.DOWNLOADED
    val isDownloading = state == FontDownloadState.DOWNLOADING
    // Remembered by path and download state, so the file is loaded once per change. A null path,
    // any state other than DOWNLOADED, or a file that Typeface.createFromFile rejects all fall
    // back to Typeface.DEFAULT.
    val typeface = remember(path, state) {
        if (isDownloaded && path != null) {
            try {
                Typeface.createFromFile(path)
            } catch (e: Exception) {
                Typeface.DEFAULT
            }
        } else {
            Typeface.DEFAULT
        }
    }
    // Selection wins over download state. A selected font is highlighted whatever its state, a
    // downloaded one uses surfaceVariant, and anything else uses the plain surface color.
    val cardColor = if (isSelected) {
        Color(0xFF4DCEAD)
    } else if (isDownloaded) {
        MaterialTheme.colorScheme.surfaceVariant
    } else {
        MaterialTheme.colorScheme.surface
    }
    // Clicks are turned off during a download, so a font that is still being fetched cannot be
    // chosen.
    Surface(
        modifier = Modifier
            .width(120.dp)
            .height(80.dp)
            .clickable(enabled = !isDownloading) { onClick() },
        shape = RoundedCornerShape(8.dp),
        color = cardColor,
    ) {
        Box(modifier = Modifier.padding(8.dp)) {
            // Black on the highlight and white elsewhere keep the sample readable, and maxLines 2
            // keeps long entry text inside the 80 dp tile.
            Text(
                text = previewText,
                fontFamily = FontFamily(typeface),
                color = if (isSelected) Color.Black else Color.White,
                maxLines = 2,
                modifier = Modifier.align(Alignment.Center),
            )
            if (isDownloading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.TopEnd),
                    strokeWidth = 2.dp,
                )
            } else if (isDownloaded && !isSelected) {
                // Shown only for a font that is downloaded, not downloading and not the selected
                // one.
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = null,
                    tint = Color.Gray,
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.TopEnd)
                        .clickable { onDelete() },
                )
            }
        }
    }
}

/**
 * Font picker sheet with a header, a button that downloads a preview for the current sample text,
 * and a wrapping row of FontCards that all draw the same sample.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FontPanel(
    fonts: List<FontItem>,
    selectedFontPath: String,
    selectedEntry: TextEntry?,
    currentPreset: String,
    onFontSelect: (String) -> Unit,
    onPreviewDownload: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Sample text for every card. It is the selected entry's text, or currentPreset when there is
    // no entry or its text is null or empty; for example, an entry with text "" shows the preset.
    val previewText = (selectedEntry?.text ?: "").ifEmpty { currentPreset }
    Surface(
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = MaterialTheme.colorScheme.surface,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Box(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .align(Alignment.CenterHorizontally)
                    .width(40.dp)
                    .height(4.dp)
                    .background(Color(0xFF424242), shape = MaterialTheme.shapes.extraSmall)
                    .clickable { onDismiss() },
            )
            Text(
                text = stringResource(R.string.watermark_video_select_font),
                fontSize = 14.sp,
                color = Color.White,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            )
            Text(
                text = stringResource(R.string.watermark_video_fonts_desc),
                fontSize = 11.sp,
                color = Color(0xFF9E9E9E),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
            )
            Row(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.watermark_video_preview_selected_font, previewText),
                    fontSize = 11.sp,
                    color = Color(0xFF4FC3F7),
                    modifier = Modifier.weight(1f),
                )
                // Sends the current sample text to onPreviewDownload, which the screen forwards to
                // fontViewModel.downloadPreview together with the context.
                Surface(
                    onClick = { onPreviewDownload(previewText) },
                    shape = MaterialTheme.shapes.medium,
                    color = MaterialTheme.colorScheme.onSurface,
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = Icons.Default.Preview,
                            contentDescription = stringResource(R.string.watermark_video_preview_font_download),
                            tint = Color(0xFF4FC3F7),
                            modifier = Modifier.size(14.dp),
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(
                            text = stringResource(R.string.watermark_video_preview_font_download),
                            fontSize = 11.sp,
                            color = Color(0xFF4FC3F7),
                        )
                    }
                }
            }
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // A card counts as selected when its path equals selectedFontPath. A font with a
                // null path never equals the empty string the screen passes when nothing is
                // selected, and tapping it does nothing because onFontSelect runs only through let
                // on a non-null path.
                fonts.forEach { font ->
                    FontCard(
                        font = font,
                        isSelected = selectedFontPath == font.path,
                        previewText = previewText,
                        onClick = { font.path?.let(onFontSelect) },
                        onDelete = {},
                    )
                }
            }
        }
    }
}

/**
 * Square label button whose enabled flag only picks the colors; the click handler is attached in
 * both cases.
 */
@Composable
fun FormatButton(
    label: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val color = if (enabled) Color(0xFF4DCEAD) else MaterialTheme.colorScheme.surfaceVariant
    Surface(
        modifier = Modifier
            .size(40.dp)
            .clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        color = color,
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = label,
                color = if (enabled) Color.Black else Color.White,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * Style sheet for the selected entry: color swatches, stroke and background toggles, a size button
 * and a link to the font panel, each wired to its own callback.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun StylePanel(
    selectedEntry: TextEntry,
    onColorSelect: (String) -> Unit,
    onSizeStart: () -> Unit,
    onFontOpen: () -> Unit,
    onDismiss: () -> Unit,
    onOutlineToggle: (Boolean) -> Unit,
    onBgToggle: () -> Unit,
) {
    // Each swatch pairs the string code stored on the entry with the color drawn for it. A swatch
    // counts as selected only when its string equals selectedEntry.fontColor exactly, so a stored
    // code written any other way matches no swatch.
    val colors = listOf(
        "&H00FFFFFF" to Color(0xFFFFFFFF),
        "&H004040FF" to Color(0xFFFF4040),
        "&H000080FF" to Color(0xFFFF8000),
        "&H0000FFFF" to Color(0xFFFFFF00),
        "&H0000FF00" to Color(0xFF00FF00),
        "&H00FFCC00" to Color(0xFF00CCFF),
        "&H00FF0000" to Color(0xFF0000FF),
        "&H00FF00FF" to Color(0xFFFF00FF),
        "&H00000000" to Color(0xFF000000),
    )
    Surface(
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = MaterialTheme.colorScheme.surface,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Box(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .align(Alignment.CenterHorizontally)
                    .width(40.dp)
                    .height(4.dp)
                    .background(Color(0xFF424242), shape = MaterialTheme.shapes.extraSmall)
                    .clickable { onDismiss() },
            )
            // Puts at most the first 24 characters of the entry text into the prefix string; a
            // null text gives an empty prefix.
            Text(
                text = stringResource(
                    R.string.watermark_video_text_prefix,
                    (selectedEntry.text ?: "").take(24),
                ),
                fontSize = 12.sp,
                color = Color(0xFF9E9E9E),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                maxLines = 1,
            )
            Text(
                text = stringResource(R.string.watermark_video_font_color),
                fontSize = 11.sp,
                color = Color.Gray,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
            )
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The border is chained after clip and background so the ring follows the circle.
                // Tapping reports the string code, not the Compose color.
                colors.forEach { (assCode, composeColor) ->
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(composeColor)
                            .then(
                                if (selectedEntry.fontColor == assCode) {
                                    Modifier.border(2.dp, Color(0xFF4FC3F7), CircleShape)
                                } else {
                                    Modifier
                                },
                            )
                            .clickable { onColorSelect(assCode) },
                    )
                }
            }
            LazyRow(
                contentPadding = PaddingValues(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                item {
                    // Stroke counts as on when textEffect is 2. The callback gets the opposite
                    // state, so tapping while it is on passes false.
                    val active = selectedEntry.textEffect == 2
                    Surface(
                        modifier = Modifier
                            .height(40.dp),
                        onClick = { onOutlineToggle(!active) },
                        color = if (active) Color(0xFF69F0AE).copy(alpha = 0.15f) else MaterialTheme.colorScheme.surfaceVariant,
                    ) {
                        Text(
                            text = stringResource(R.string.watermark_video_stroke),
                            fontSize = 11.sp,
                            color = if (active) Color(0xFF69F0AE) else MaterialTheme.colorScheme.onSurface,
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                        )
                    }
                }
                item {
                    // Background counts as on when textEffect is 3. Unlike the stroke chip,
                    // onBgToggle gets no argument, and the view model decides the new state.
                    val active = selectedEntry.textEffect == 3
                    Surface(
                        modifier = Modifier
                            .height(40.dp),
                        onClick = onBgToggle,
                        color = if (active) Color(0xFFFFD740).copy(alpha = 0.15f) else MaterialTheme.colorScheme.surfaceVariant,
                    ) {
                        Text(
                            text = stringResource(R.string.watermark_video_background),
                            fontSize = 11.sp,
                            color = if (active) Color(0xFFFFD740) else MaterialTheme.colorScheme.onSurface,
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                        )
                    }
                }
                // The label formats selectedEntry.scale into the size string. Tapping calls
                // onSizeStart and does not change the scale here.
                item {
                    Surface(
                        modifier = Modifier
                            .height(40.dp),
                        onClick = onSizeStart,
                        color = MaterialTheme.colorScheme.onSurface,
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = stringResource(
                                    R.string.watermark_video_size_x,
                                    selectedEntry.scale,
                                ),
                                fontSize = 11.sp,
                                color = Color(0xFF69F0AE),
                            )
                        }
                    }
                }
                // Opens the font panel. The screen closes the style panel first because its panel
                // choice ranks style above font, so the font panel would stay hidden otherwise.
                item {
                    Surface(
                        modifier = Modifier
                            .height(40.dp),
                        onClick = onFontOpen,
                        color = MaterialTheme.colorScheme.onSurface,
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = stringResource(StringIds.watermark_video_font),
                                fontSize = 11.sp,
                                color = MaterialTheme.colorScheme.primary,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Icon over a label in one clickable column. When disabled, both turn gray and taps are ignored;
 * the label also serves as the icon's content description.
 */
@Composable
fun ToolBarItem(
    icon: ImageVector,
    label: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .clickable(enabled = enabled) { onClick() }
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = label,
            modifier = Modifier.size(24.dp),
            tint = if (enabled) Color.White else Color.Gray,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = label,
            color = if (enabled) Color.White else Color.Gray,
            fontSize = 10.sp,
        )
    }
}

/**
 * Editor screen that collects state from the view models, keeps panel and dialog flags in
 * remembered state, and routes user actions to view model calls.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WatermarkVideoScreen(
    onBack: () -> Unit,
    viewModel: WatermarkViewModel = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }.let { owner ->
        createViewModel(WatermarkViewModel::class, owner, null, defaultCreationExtras(owner))
    },
    fontViewModel: WatermarkViewModel = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }.let { owner ->
        createViewModel(WatermarkViewModel::class, owner, null, defaultCreationExtras(owner))
    },
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Each collectAsState subscribes to a view model flow and recomposes the screen whenever a new
    // value arrives.
    val textEntries by viewModel.textEntriesState.collectAsState()
    val previewBitmap by viewModel.mediaInfoState.collectAsState()
    val selectedEntry by viewModel.selectedEntry.collectAsState()
    val selectedFontPath by viewModel.selectedFontPathState.collectAsState()
    val isProcessing by viewModel.isProcessing.collectAsState()
    val videoPath by viewModel.videoPath.collectAsState()
    val hasChanges by viewModel.hasChanges.collectAsState()
    val exportState by viewModel.exportState.collectAsState()
    viewModel.progressState.collectAsState()
    val errorMessage by viewModel.errorState.collectAsState()
    val videoDurationMs by viewModel.videoDurationMs.collectAsState()
    val exportedPath by viewModel.exportedPath.collectAsState()
    // Starts as false and becomes the result of checkLivePhotoSupport once that finishes, so Live
    // Photo export stays disabled until then. The check runs again if the context changes.
    val livePhotoSupported by produceState(initialValue = false, context) {
        value = checkLivePhotoSupport(context)
    }
    // The font list, default preview text and preview download progress and error all come from
    // fontViewModel.
    val fonts by fontViewModel.fontItemsState.collectAsState()
    val presetText by fontViewModel.defaultTextFlow.collectAsState()
    val downloadingPreview by fontViewModel.downloadingPreview.collectAsState()
    val downloadProgress by fontViewModel.downloadProgress.collectAsState()
    val downloadError by fontViewModel.downloadError.collectAsState()
    // The gallery the picture is picked from (WatermarkVideoScreen.kt:318): PermissionViewModel's albums and images.
    val permissionViewModel: PermissionViewModel = viewModel()
    // These picker states decide between the permission request and the album grid shown before
    // any picture is loaded.
    val granted by permissionViewModel.permissionGranted.collectAsState()
    val permanentlyDenied by permissionViewModel.permanentlyDenied.collectAsState()
    val folders by permissionViewModel.folders.collectAsState()
    val selectedFolder by permissionViewModel.selectedFolder.collectAsState()
    val images by permissionViewModel.images.collectAsState()

    // The player starts as null. The effects keyed on it below only poll positions and release
    // resources for a non-null player.
    var player by remember { mutableStateOf<VideoPlayer?>(null) }
    var previewSize by remember { mutableStateOf<IntSize?>(null) }
    var showStylePanel by remember { mutableStateOf(false) }
    var showFontPanel by remember { mutableStateOf(false) }
    var showEffectPanel by remember { mutableStateOf(false) }
    var showAnimationPanel by remember { mutableStateOf(false) }
    // Kept as a MutableState object rather than a delegated var, because exportWithPermission
    // needs the state itself to hide the panel.
    val exportPanelVisible = remember { mutableStateOf(false) }
    var showTextDialog by remember { mutableStateOf(false) }
    var inputText by remember { mutableStateOf("") }
    // -1 is the value Add text sets before opening the dialog, and it is what updateText receives
    // for a new entry.
    var editingIndex by remember { mutableStateOf(-1) }
    var showDeleteConfirm by remember { mutableStateOf(false) }
    var isSaving by remember { mutableStateOf(false) }
    // Like exportPanelVisible, pendingFrame and playbackSeconds are passed as state objects to
    // exportWithPermission. It reads their values only when the export actually runs.
    val pendingFrame = remember { mutableStateOf<Bitmap?>(null) }
    val playbackSeconds = remember { mutableDoubleStateOf(0.0) }
    // Last path handed to the player, so the same videoPath is not loaded twice.
    var loadedVideoPath by remember { mutableStateOf<String?>(null) }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Refreshes the font list on every ON_RESUME, for example after returning from another screen.
    // The observer is removed when the lifecycle owner changes or the screen leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                fontViewModel.refresh(context)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    LaunchedEffect(Unit) {}
    // Shows each error once. clearError resets the state, so a later identical message changes the
    // key again and is shown again.
    LaunchedEffect(errorMessage) {
        errorMessage?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            viewModel.clearError()
        }
    }
    // Keyed on exportState only. exportedPath is read when exportState changes, and a toast
    // appears only if both are non-null.
    LaunchedEffect(exportState) {
        val path = exportedPath
        if (exportState != null && path != null) {
            Toast.makeText(context, path, Toast.LENGTH_LONG).show()
        }
    }
    // The preview size follows the bitmap only while there is no player; for example, a 1080 x
    // 1920 bitmap gives IntSize(1080, 1920).
    LaunchedEffect(previewBitmap) {
        val bitmap = previewBitmap ?: return@LaunchedEffect
        if (player == null) {
            previewSize = IntSize(bitmap.width, bitmap.height)
        }
    }
    // Polls the player every 100 ms while this effect lives, about ten times a second. A position
    // of 2500 ms stores 2.5 seconds and reports 2500 to the view model with the duration and
    // preview size. Replacing the player cancels this loop and starts a new one.
    LaunchedEffect(player) {
        val current = player ?: return@LaunchedEffect
        while (isActive) {
            playbackSeconds.doubleValue = current.currentPositionMs / 1000.0
            viewModel.onPlaybackPosition(current.currentPositionMs, videoDurationMs, previewSize)
            delay(100)
        }
    }
    // A player's MediaPlayer is released when the player is replaced or the screen leaves composition.
    DisposableEffect(player) {
        // The player is captured here, so onDispose releases this one and not whichever player is
        // current when the effect ends.
        val current = player
        onDispose { current?.release() }
    }
    // A null path is ignored. A path different from the last loaded one is passed to load on the
    // current player and then recorded.
    LaunchedEffect(videoPath) {
        val path = videoPath ?: return@LaunchedEffect
        if (path != loadedVideoPath) {
            player?.load(path)
            loadedVideoPath = path
        }
    }
    // Export in the top bar needs changes, at least one text entry and a null exportState. It
    // clears the other panel flags first, because the panel choice below shows export only when no
    // earlier flag is set.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(StringIds.watermark_video_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    TextButton(
                        enabled = hasChanges && textEntries.isNotEmpty() && exportState == null,
                        onClick = {
                            showStylePanel = false
                            showFontPanel = false
                            showEffectPanel = false
                            showAnimationPanel = false
                            exportPanelVisible.value = true
                        },
                    ) {
                        Text(stringResource(StringIds.watermark_video_export))
                    }
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            // The preview is centered and fills the width; nothing is drawn while previewBitmap is
            // null.
            previewBitmap?.let { bitmap ->
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth(),
                )
            }
            // No picture yet: the permission gate, or the albums and images; a tapped image is loaded.
            if (!hasChanges) {
                // Without permission only the request view is shown. Granting goes through
                // requestMediaPermission, and a permanent denial opens the system settings page
                // through XXPermissions.startPermissionActivity.
                if (!(granted as Boolean)) {
                    Column(
                        modifier = Modifier.fillMaxSize().padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        PermissionRequest(permanentlyDenied as Boolean, onGrant = {
                            requestMediaPermission(context, permissionViewModel)
                        }, onGoToSettings = {
                            XXPermissions.startPermissionActivity(context, MediaUtils.mediaPermissions())
                        })
                    }
                } else {
                    // Three-column grid. The album list takes a whole row through
                    // GridItemSpan(maxLineSpan), then each image gets one cell, keyed by image id
                    // so cells keep their state when the list changes.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            AlbumList(folders as List<*>, selectedFolder as String) { id -> permissionViewModel.selectFolder(id) }
                        }
                        items(images as List<*>, key = { (it as MediaImage).id }) { item ->
                            val image = item as MediaImage
                            // Tapping a thumbnail passes its uri to loadImage. The second argument
                            // is true only when the selected folder is "RAW".
                            MediaThumbnail(image, selectedFolder == "RAW") { viewModel.loadImage(image.uri) }
                        }
                    }
                }
            }
            // One spinner covers both view model processing and the local isSaving flag that is
            // set while a frame export runs.
            if (isProcessing || isSaving) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
            // Bottom stack, from top to bottom: the replace row, download progress, download
            // error, at most one panel, then the toolbar. This keeps panels directly above the
            // toolbar.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
            ) {
                // WatermarkVideoScreen.kt:460: once a picture is loaded, "Replace image" clears it for a new pick.
                if (hasChanges) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.surface)
                            .padding(horizontal = 16.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Spacer(Modifier.weight(1f))
                        TextButton(onClick = { StateResetter(viewModel, 1).invoke() }) {
                            Text(stringResource(StringIds.watermark_video_replace_image), color = Color(0xFF4DCEAD), fontSize = 12.sp)
                        }
                    }
                }
                // While a font preview downloads, the bar shows downloadProgress as a fraction.
                if (downloadingPreview) {
                    LinearProgressIndicator(
                        progress = { downloadProgress },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                downloadError?.let {
                    Text(text = it, color = Color(0xFFFF8A65), fontSize = 11.sp)
                }
                // Copied to a local so the smart cast to non-null holds inside the when branches;
                // a delegated property cannot be smart cast.
                val entry = selectedEntry
                // The first true branch wins, in this order: style, font, effect, animation,
                // export. Style, effect and animation also need a selected entry, while the font
                // panel opens without one.
                when {
                    showStylePanel && entry != null -> StylePanel(
                        selectedEntry = entry,
                        onColorSelect = { viewModel.updateColor(it) },
                        onSizeStart = { viewModel.startResize() },
                        onFontOpen = {
                            showStylePanel = false
                            showFontPanel = true
                        },
                        onDismiss = { showStylePanel = false },
                        onOutlineToggle = { viewModel.setOutline(it) },
                        onBgToggle = { viewModel.toggleBackground() },
                    )
                    // A missing selected path is passed as the empty string, which no font card's
                    // path equals.
                    showFontPanel -> FontPanel(
                        fonts = fonts,
                        selectedFontPath = selectedFontPath ?: "",
                        selectedEntry = entry,
                        currentPreset = presetText,
                        onFontSelect = { viewModel.selectFont(it) },
                        onPreviewDownload = { fontViewModel.downloadPreview(context, it) },
                        onDismiss = { showFontPanel = false },
                    )
                    showEffectPanel && entry != null -> EffectPanel(
                        selectedEntry = entry,
                        onSelect = { viewModel.updateEffect(it) },
                        onDismiss = { showEffectPanel = false },
                    )
                    showAnimationPanel && entry != null -> AnimationPanel(
                        selectedEntry = entry,
                        onSelect = { viewModel.updateAnimation(it) },
                        onDismiss = { showAnimationPanel = false },
                    )
                    // Each export first hides this panel inside exportWithPermission. The frame
                    // export runs in the screen scope and keeps isSaving true until exportFrame
                    // returns. The video export ignores the frame and the seconds.
                    exportPanelVisible.value -> ExportOptionsPanel(
                        livePhotoSupported = livePhotoSupported,
                        onExportVideo = {
                            exportWithPermission(exportPanelVisible, pendingFrame, playbackSeconds, context) { _, _ ->
                                viewModel.exportVideo(context)
                            }
                        },
                        onExportFrame = {
                            exportWithPermission(exportPanelVisible, pendingFrame, playbackSeconds, context) { frame, seconds ->
                                scope.launch {
                                    isSaving = true
                                    viewModel.exportFrame(context, frame, seconds)
                                    isSaving = false
                                }
                            }
                        },
                        onExportLivePhoto = {
                            exportWithPermission(exportPanelVisible, pendingFrame, playbackSeconds, context) { _, seconds ->
                                viewModel.exportLivePhoto(context, seconds)
                            }
                        },
                        onDismiss = { exportPanelVisible.value = false },
                        modifier = Modifier,
                    )
                }
                // Bottom toolbar. Adding text is always available, and every other tool needs a
                // selected entry.
                Surface(color = MaterialTheme.colorScheme.surface) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                    ) {
                        // Prepares the dialog for a new, empty entry by setting editingIndex to -1
                        // and clearing the text.
                        ToolBarItem(
                            icon = Icons.Default.Add,
                            label = stringResource(StringIds.watermark_video_add_text),
                            enabled = true,
                            onClick = {
                                editingIndex = -1
                                inputText = ""
                                showTextDialog = true
                            },
                        )
                        // These buttons set only their own flag and leave the others untouched.
                        // When several flags are set, the when above shows the earliest one in its
                        // order.
                        ToolBarItem(
                            icon = Icons.Default.Edit,
                            label = stringResource(StringIds.watermark_video_style),
                            enabled = entry != null,
                            onClick = { showStylePanel = true },
                        )
                        ToolBarItem(
                            icon = Icons.Default.TextFields,
                            label = stringResource(StringIds.watermark_video_font),
                            enabled = entry != null,
                            onClick = { showFontPanel = true },
                        )
                        ToolBarItem(
                            icon = Icons.Default.AutoAwesome,
                            label = stringResource(StringIds.watermark_video_effect),
                            enabled = entry != null,
                            onClick = { showEffectPanel = true },
                        )
                        ToolBarItem(
                            icon = Icons.Default.Animation,
                            label = stringResource(StringIds.watermark_video_animation),
                            enabled = entry != null,
                            onClick = { showAnimationPanel = true },
                        )
                        ToolBarItem(
                            icon = Icons.Default.Delete,
                            label = stringResource(R.string.watermark_video_delete),
                            enabled = entry != null,
                            onClick = { showDeleteConfirm = true },
                        )
                    }
                }
            }
        }
    }
    // Confirming sends editingIndex and the typed text to updateText, then closes the dialog.
    // Dismissing keeps inputText, but Add text clears it before the next opening.
    if (showTextDialog) {
        AlertDialog(
            onDismissRequest = { showTextDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.updateText(editingIndex, inputText)
                        showTextDialog = false
                    },
                ) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            text = {
                OutlinedTextField(value = inputText, onValueChange = { inputText = it })
            },
        )
    }
    // Deletion waits for this confirmation. Confirming calls deleteSelected; cancel or dismiss
    // only hide the dialog.
    if (showDeleteConfirm) {
        AlertDialog(
            onDismissRequest = { showDeleteConfirm = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.deleteSelected()
                        showDeleteConfirm = false
                    },
                ) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteConfirm = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            text = { Text(stringResource(R.string.watermark_video_delete)) },
        )
    }
}

/**
 * Hides the export panel and runs the export; on Android 9 and below the legacy
 * storage permission is checked (and requested if missing) first.
 */
fun <T, R> exportWithPermission(
    panelVisible: MutableState<Boolean>,
    target: MutableState<T>,
    source: State<R>,
    context: Context,
    export: (T, R) -> Unit,
) {
    // Hidden before anything else, so the panel closes even while a permission request is still
    // pending.
    panelVisible.value = false
    // Wrapped in a lambda so the target and source values are read when the export runs, not when
    // the button was tapped. After a permission prompt, the current values are used.
    val action = { export(target.value, source.value) }
    // API 28 and below check the legacy storage permission first; newer versions run the export
    // straight away.
    if (Build.VERSION.SDK_INT <= 28) {
        if (hasLegacyStoragePermission(context)) {
            action()
            return
        }
        // When the permission is missing, the request is made with the export as its callback, and
        // this call returns without exporting itself.
        requestLegacyStoragePermission(context) { action() }
        return
    }
    action()
}

/**
 * Compares against the platform key code, so keyCode must be an Android KeyEvent code, not a
 * Compose Key value.
 */
fun isKey(keyCode: Int, event: KeyEvent): Boolean = event.key.nativeKeyCode == keyCode

/** Rotation angle of the offset in degrees, 0 for the zero offset. */
fun angleOf(offset: Offset): Float {
    // A zero offset returns 0 directly instead of passing (0, 0) to atan2.
    if (offset.x == 0f && offset.y == 0f) {
        return 0f
    }
    // atan2 takes x as its first argument and y as its second; the result is negated and converted
    // to degrees. (1, 0) gives -90, (0, 1) gives 0, and (0, -1) gives -180.
    return -atan2(offset.x, offset.y) * 180f / PI.toFloat()
}

/** Average position of the pointers that are down now and were down before. */
fun centroidOf(event: PointerEvent, useCurrent: Boolean): Offset {
    val changes = event.changes
    var sum = Offset.Zero
    var count = 0
    for (index in changes.indices) {
        val change = changes[index]
        // Only pointers pressed both now and at the previous event count, so a finger that just
        // went down or just lifted does not move the centroid.
        if (change.pressed && change.previousPressed) {
            // useCurrent picks this event's positions or the previous ones, so callers can compare
            // the two centroids.
            sum += if (useCurrent) change.position else change.previousPosition
            count++
        }
    }
    // When no pointer qualifies the result is Offset.Unspecified, which centroidSizeOf checks for.
    if (count == 0) {
        return Offset.Unspecified
    }
    // Mean position: pointers at (0, 0) and (10, 0) give (5, 0).
    return sum / count.toFloat()
}

/** Average distance of the pressed pointers from their centroid. */
fun centroidSizeOf(event: PointerEvent, useCurrent: Boolean): Float {
    val centroid = centroidOf(event, useCurrent)
    // An Unspecified centroid means no qualifying pointer and yields 0, which also keeps the
    // division below from using a zero count.
    if (centroid == Offset.Unspecified) {
        return 0f
    }
    val changes = event.changes
    var distance = 0f
    var count = 0
    for (index in changes.indices) {
        val change = changes[index]
        if (change.pressed && change.previousPressed) {
            val position = if (useCurrent) change.position else change.previousPosition
            // Uses the same pointer filter as centroidOf, so count here is at least one. For
            // example, (0, 0) and (10, 0) around (5, 0) give (5 + 5) / 2 = 5.
            distance += (position - centroid).getDistance()
            count++
        }
    }
    return distance / count
}

/**
 * Appends the name as given and the value with surrounding whitespace trimmed, as two consecutive
 * list entries, so " a b " is stored as "a b". Neither is passed through checkHeaderName or
 * checkHeaderValue here.
 */
fun addLenient(builder: HeaderBuilder, name: String, value: String) {
    val namesAndValues = builder.namesAndValues
    namesAndValues.add(name)
    namesAndValues.add(value.trim())
}

/**
 * Compares a default value with another, also accepting the value wrapped in one
 * pair of surrounding parentheses.
 */
fun defaultValueEquals(current: String, other: String?): Boolean {
    // Equal strings match at once, including two empty ones. After this a null other can never
    // match, because the final comparison is against a non-null substring.
    if (current == other) {
        return true
    }
    // An empty current cannot be wrapped in parentheses.
    if (current.isEmpty()) {
        return false
    }
    var openCount = 0
    for (index in current.indices) {
        val c = current[index]
        // The first character must be '(' for the string to be a wrapped form.
        if (index == 0 && c != '(') {
            return false
        }
        if (c == '(') {
            openCount++
        } else if (c == ')') {
            // A ')' that closes the first '(' before the last character means the outer pair does
            // not wrap the whole string; for example, "(a)+(b)" fails here.
            openCount--
            if (openCount == 0 && index != current.length - 1) {
                return false
            }
        }
    }
    // When balanced, one outer pair is stripped and the rest trimmed: "( 5 )" matches "5". "((5))"
    // only becomes "(5)", so it does not match "5". Unbalanced input such as "((5)" ends with a
    // positive count and fails.
    if (openCount == 0) {
        return current.substring(1, current.length - 1).trim() == other
    }
    return false
}

fun joinIndentedLines(collection: Collection<*>): String {
    if (collection.isNotEmpty()) {
        // Each element goes on its own indented line, followed by an indented closing. For ["a",
        // "b"] the joined text "\na,\nb\n" indents to "    \n    a,\n    b\n    " and then gets
        // "},".
        return collection.joinToString(separator = ",\n", prefix = "\n", postfix = "\n").prependIndent() + "},"
    }
    // An empty collection gives " }" with no lines at all.
    return " }"
}

fun checkHeaderName(name: String) {
    // An empty name is rejected with IllegalArgumentException.
    require(name.isNotEmpty()) { "name is empty" }
    for (i in name.indices) {
        val c = name[i]
        // Allowed characters run from 0x21 to 0x7e, which is printable ASCII without space. The
        // message pads the hex code to two digits, so a newline is reported as 0x0a.
        require(c in '\u0021'..'\u007e') {
            val hex = c.code.toString(16)
            "Unexpected char 0x${if (hex.length < 2) "0$hex" else hex} at $i in header name: $name"
        }
    }
}

fun checkHeaderValue(value: String, name: String) {
    for (i in value.indices) {
        val c = value[i]
        // Values also allow tab and space. An empty value passes because the loop never runs.
        require(c == '\t' || c in '\u0020'..'\u007e') {
            // The value is left out of the message when isSensitiveHeader(name) is true, so such
            // values do not appear in exception text.
            val hex = c.code.toString(16)
            "Unexpected char 0x${if (hex.length < 2) "0$hex" else hex} at $i in $name value" +
                (if (isSensitiveHeader(name)) "" else ": $value")
        }
    }
}

/**
 * Joins with bare commas and indents the result, then adds an indented " }". ["a", "b"] gives "
 * a,b" followed directly by "     }".
 */
fun joinIndentedClosing(collection: Collection<*>): String =
    collection.joinToString(separator = ",").prependIndent() + " }".prependIndent()

/**
 * Same as joinIndentedClosing, but the ending is "    }," so more text can follow.
 */
fun joinIndentedContinuing(collection: Collection<*>): String =
    collection.joinToString(separator = ",").prependIndent() + "},".prependIndent()

/** Fills every unset attribute of [style] with its default for the given layout direction. */
@OptIn(ExperimentalTextApi::class)
fun resolveTextStyleDefaults(style: TextStyle, direction: LayoutDirection): TextStyle {
    // A null shift, or an unspecified one whose multiplier is NaN, becomes 0 below.
    val baselineShift = style.baselineShift?.multiplier ?: 0f
    // Content and Unspecified are made concrete from the layout direction: Content under Rtl
    // becomes ContentOrRtl, and Unspecified under Ltr becomes Ltr. Explicit directions pass
    // through unchanged.
    val textDirection = when (style.textDirection) {
        TextDirection.Content -> when (direction) {
            LayoutDirection.Ltr -> TextDirection.ContentOrLtr
            LayoutDirection.Rtl -> TextDirection.ContentOrRtl
        }
        TextDirection.Unspecified -> when (direction) {
            LayoutDirection.Ltr -> TextDirection.Ltr
            LayoutDirection.Rtl -> TextDirection.Rtl
        }
        else -> style.textDirection
    }
    // Every unset attribute gets a fixed default; for example, an unspecified font size becomes 14
    // sp and an unspecified color becomes black. platformStyle and lineHeightStyle are copied as
    // they are.
    val resolved = TextStyle(
        color = style.color.takeOrElse { Color.Black },
        fontSize = if (style.fontSize.isUnspecified) 14.sp else style.fontSize,
        fontWeight = style.fontWeight ?: FontWeight.Normal,
        fontStyle = style.fontStyle ?: FontStyle.Normal,
        fontSynthesis = style.fontSynthesis ?: FontSynthesis.All,
        fontFamily = style.fontFamily ?: FontFamily.Default,
        fontFeatureSettings = style.fontFeatureSettings ?: "",
        letterSpacing = if (style.letterSpacing.isUnspecified) 0.sp else style.letterSpacing,
        baselineShift = BaselineShift(if (baselineShift.isNaN()) 0f else baselineShift),
        textGeometricTransform = style.textGeometricTransform ?: TextGeometricTransform(),
        localeList = style.localeList ?: LocaleList.current,
        background = style.background.takeOrElse { Color.Transparent },
        textDecoration = style.textDecoration ?: TextDecoration.None,
        shadow = style.shadow ?: Shadow.None,
        drawStyle = style.drawStyle ?: Fill,
        textAlign = if (style.textAlign == TextAlign.Unspecified) TextAlign.Start else style.textAlign,
        textDirection = textDirection,
        lineHeight = if (style.lineHeight.isUnspecified) TextUnit.Unspecified else style.lineHeight,
        textIndent = style.textIndent ?: TextIndent.None,
        platformStyle = style.platformStyle,
        lineHeightStyle = style.lineHeightStyle,
        lineBreak = if (style.lineBreak == LineBreak.Unspecified) LineBreak.Simple else style.lineBreak,
        hyphens = if (style.hyphens == Hyphens.Unspecified) Hyphens.None else style.hyphens,
        textMotion = style.textMotion ?: TextMotion.Static,
    )
    val brush = style.brush
    // A brush, if present, is merged on top with the style's alpha, because the style built above
    // carries only a plain color.
    return if (brush != null) resolved.merge(TextStyle(brush = brush, alpha = style.alpha)) else resolved
}

@Composable
fun <T : ViewModel> createViewModel(
    modelClass: KClass<T>,
    owner: ViewModelStoreOwner,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras,
): T {
    // An explicit factory wins. Otherwise the owner's default factory is used, or
    // NewInstanceFactory for owners without one, which needs a no-argument constructor.
    val resolvedFactory = factory
        ?: if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            ViewModelProvider.NewInstanceFactory.instance
        }
    val provider = ViewModelProvider.create(owner.viewModelStore, resolvedFactory, extras)
    // Local and anonymous classes have no qualified name, and requireNotNull then throws with this
    // message.
    val name = requireNotNull(modelClass.qualifiedName) { "Local and anonymous classes can not be ViewModels" }
    // The key uses the DefaultKey prefix that ViewModelProvider uses for class lookups. Repeated
    // calls with the same class and owner therefore return the instance already in that store
    // rather than a new one.
    return provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass]
}
