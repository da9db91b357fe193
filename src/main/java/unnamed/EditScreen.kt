/*
 * Builds the photo editor screen: the image load, the top bar, bottom bar and content inside a
 * Scaffold, and the dialogs and overlays around them. Most dialogs and overlays follow the view
 * model's state values, while the leave dialog and compare flags are local states handed down as
 * MutableState. A top-bar wrapper turns view model actions into plain lambdas for the stateless
 * bar. PhotoEditor renders the edit through HDRRenderer into a bitmap and feeds that frame to the
 * histogram and the eyedropper.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Redo
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.filled.Compare
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.elvabex.app.R
import app.elvabex.app.domain.impl.HDRRenderer
import app.elvabex.app.domain.impl.render.HistogramCalculator
import app.elvabex.shared.algorithm.ColorScience
import app.elvabex.shared.domain.model.ImageData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * The editor screen (route edit/{imageUri}), moved out of the merged RenderKeyFactory.kt
 * (EditScreen, l.93) with the parts of it whose jobs are in the build: the image load, the top bar
 * (Java twin WatermarkLambda case 0, EditScreen.kt:81), the content (ComposeLambda case 0,
 * EditScreen.kt:168) and the snackbar. The view model the first commit names EditViewModel here is
 * PhotoEditViewModel, the one its loadImage (MediaTaskContinuation label 1) runs on. The bottom
 * tool bar is EditBottomBar (EditBottomBar.kt). The leave dialog (E10) saves the edit state. The export
 * sheet (ExportDialog with ExportRequestHandler), the processing overlay while an export runs, the
 * snackbar's messages and the save options (SaveOptionsDialog) are EditScreen's as in the first
 * commit, under the view model's names: the size the load reads (imageSize) for exportSize, the
 * current export settings it keeps for editState().exportSettings, and the export's flag and
 * status that loadBitmap sets (isLoading, status) for isProcessing and processingMessage. After an
 * export the share preview shows its result, and the rating prompt shows when its gate lets it.
 */

@Composable
fun EditScreen(
    assetPath: String,
    onBack: () -> Unit,
    viewModel: PhotoEditViewModel = viewModel { PhotoEditViewModel() },
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Owned here and passed to the top bar as sheetState; back only raises it, and leaving happens
    // from the dialog.
    val showLeaveDialog = remember { mutableStateOf(false) }
    // Despite its name this is the compare flag: the top bar sets and clears it, and the content
    // passes it to the preview as showOriginal.
    val showToolPanel = remember { mutableStateOf(false) }
    // Keyed on assetPath, so a new path loads a new image while recompositions with the
    // same path do not reload it.
    LaunchedEffect(assetPath) {
        viewModel.loadImage(context, assetPath)
    }

    // Zero content insets mean the padding handed to the content covers only the Scaffold's bars,
    // not the system bars.
    Scaffold(
        topBar = {
            EditTopBar(
                viewModel, onBack, scope, context, assetPath,
                snackbarHostState, showLeaveDialog, showToolPanel,
            )
        },
        bottomBar = { EditBottomBar(viewModel, assetPath) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        EditContent(padding, viewModel, assetPath, context, showToolPanel)
    }

    if (showLeaveDialog.value) {
        // The first lambda is onDismiss, which only hides the dialog; the second is onSave.
        LeaveEditorDialog(
            { showLeaveDialog.value = false },
            {
                // Hidden first, so the dialog is gone while the save coroutine runs.
                showLeaveDialog.value = false
                // onBack runs in the same coroutine after saveEdits returns, so leaving
                // happens only after the save.
                scope.launch {
                    viewModel.saveEdits(context, assetPath, snackbarHostState)
                    onBack()
                }
            },
        )
    }

    // The dialog needs the image's size, so it stays hidden until a size is known, even while
    // showExportDialog is true.
    val exportSize = viewModel.imageSize.value
    if (viewModel.showExportDialog.value && exportSize != null) {
        // The dialog takes the image size as a width, height Pair.
        val imageSize = Pair(exportSize.width, exportSize.height)
        // Remembered so the same handler survives recomposition and is rebuilt only when
        // one of the keys changes.
        val exportHandler = remember(viewModel, context, assetPath, scope) {
            ExportRequestHandler(viewModel, context, assetPath, scope, snackbarHostState)
        }
        // Dismissal goes through the view model's dismissExportDialog rather than clearing the
        // flag here.
        ExportDialog(imageSize, viewModel.exportSettings.value, { viewModel.dismissExportDialog() }, exportHandler)
    }

    if (viewModel.isLoading.value) {
        // The overlay shows the view model's current status text and stays as long as isLoading is
        // true.
        ProcessingOverlay(viewModel.status.value)
    }

    val snackbarMessage = viewModel.snackbarMessage.value
    // showSnackbar suspends until the snackbar is dismissed, and only then is the message
    // cleared. Clearing resets the key to null, so posting the same text again still shows
    // it.
    LaunchedEffect(snackbarMessage) {
        if (snackbarMessage != null) {
            snackbarHostState.showSnackbar(snackbarMessage)
            viewModel.clearSnackbarMessage()
        }
    }

    if (viewModel.showSaveDialog.value) {
        // The three lambdas are, in order, save as a copy, overwrite the original and dismiss.
        SaveOptionsDialog(
            { viewModel.saveCopy(context) },
            { viewModel.overwriteOriginal(context) },
            { viewModel.dismissSaveDialog() },
        )
    }

    // The share preview of the exported image: share is AppEventHandler kind 0; the export has
    // already put the image in the gallery, so save to gallery, like back, closes the preview.
    val exportedUri = viewModel.exportedUri.value
    // Both the flag and a Uri are needed; with no Uri the preview stays hidden even while the flag
    // is set.
    if (viewModel.showExportResult.value && exportedUri != null) {
        // Starts at null and decodes again only when exportedUri changes; the decode runs on the
        // IO dispatcher so the file read stays off the main thread.
        val preview by produceState<Bitmap?>(null, exportedUri) {
            value = withContext(Dispatchers.IO) { decodePreview(context, exportedUri) }
        }
        // Remembered per context, so recompositions reuse the same handler.
        val onShare = remember(context) { AppEventHandler(context, 0) }
        // Arguments in order: the preview bitmap (null until decoded), the export info, back,
        // share and save to gallery.
        SharePreviewScreen(
            preview, viewModel.exportInfo.value,
            { viewModel.showExportResult.value = false },
            { onShare.invoke(exportedUri) },
            { viewModel.showExportResult.value = false },
        )
    }

    if (viewModel.rateDialogVisible.value) {
        // Kinds 0 and 1 of RateOrSupportAction serve rate and feedback, each remembered per view
        // model and context.
        val onRate = remember(viewModel, context) { RateOrSupportAction(viewModel, context, 0) }
        val onFeedback = remember(viewModel, context) { RateOrSupportAction(viewModel, context, 1) }
        // Dismiss only clears rateDialogVisible; the other two buttons run the remembered actions.
        RatingPromptDialog({ viewModel.rateDialogVisible.value = false }, { onRate.invoke() }, { onFeedback.invoke() })
    }
}

/** The exported image at [uri], decoded at most 1024 pixels on its longer edge for the share preview; null when unreadable. */
private fun decodePreview(context: Context, uri: android.net.Uri): Bitmap? = try {
    // The first pass reads only the dimensions; with inJustDecodeBounds, decodeStream fills
    // outWidth and outHeight and returns no bitmap.
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    var sample = 1
    // The sample doubles until the longer edge fits: 4000×3000 gives 4000 at 1, 2000 at 2 and 1000
    // at 4, so inSampleSize is 4. When the bounds were not read, both stay at or below 0 and the
    // sample stays 1.
    while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 1024) sample *= 2
    // A second stream is opened because the bounds pass consumed the first; a null stream yields
    // null.
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
} catch (e: Exception) {
    // Any exception during either pass gives null, the same result as an undecodable stream.
    null
}

/**
 * The dialog asking to save the edits before leaving the editor (RenderKeyFactory.kt EditScreen):
 * [onSave] saves and leaves, [onDismiss] closes it and stays. The first commit names no texts of
 * its own for it; its buttons use the strings the editor's code has for save (cd_save) and cancel.
 */
@Composable
fun LeaveEditorDialog(onDismiss: () -> Unit, onSave: () -> Unit) {
    // There is no title or text, only the two buttons; a dismiss request from outside the dialog
    // behaves like cancel.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onSave) { Text(stringResource(StringIds.cd_save)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(StringIds.cancel)) } },
    )
}

/**
 * The delete confirmation (DeleteConfirmationDialog, the EditDialogs.kt fragments in
 * ComposeLambdaDispatcher3 cases 15/16, ComposeLambdaHolder cases 8/9 and ComposeSlotLambda cases
 * 0/1): delete_title and delete_message, the confirm button in the accent colour with
 * delete_confirm, and cancel.
 */
@Composable
fun DeleteConfirmationDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // A dismiss request from outside runs onDismiss, the same as cancel; the confirm button takes
    // the theme's error colour.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(StringIds.delete_title)) },
        text = { Text(stringResource(StringIds.delete_message)) },
        confirmButton = {
            TextButton(onClick = onConfirm, colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error)) {
                Text(stringResource(StringIds.delete_confirm))
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(StringIds.cancel)) } },
    )
}

/**
 * The top bar's wiring (WatermarkLambda case 0, EditScreen.kt:81): back asks through the leave
 * dialog ([sheetState], StateAction 3), undo, redo and reset are ViewModelAction 0/1/2, copy and
 * paste of the edits LaunchAction 0/1 (the first commit's ScopeAction 0/1, same captures),
 * compare sets and clears [dialogState] (StateAction 4/5), which EditContent hands to the preview,
 * info shows the EXIF panel (the tool switch, EditorActionHandler kind 1), and delete asks through
 * DeleteConfirmationDialog before ImageEditTask block 3 (deleteImageTask) deletes the image and
 * leaves through [onBack]. Paste and save are
 * enabled by hasContent. Save opens the save options (showSaveDialog) and export the export sheet
 * (showExportDialog).
 */
@Composable
fun EditTopBar(
    viewModel: PhotoEditViewModel, onBack: () -> Unit, scope: CoroutineScope, context: Context, path: String,
    snackbarHostState: SnackbarHostState, sheetState: MutableState<Boolean>, dialogState: MutableState<Boolean>,
) {
    // Read during composition, so the enabled state of the undo and redo buttons follows the
    // snapshot stacks as they change.
    val history = viewModel.history
    // ViewModelAction kinds 0, 1 and 2 are undo, redo and reset, each remembered per view model.
    val onUndo = remember(viewModel) { ViewModelAction(viewModel, 0) }
    val onRedo = remember(viewModel) { ViewModelAction(viewModel, 1) }
    val onClear = remember(viewModel) { ViewModelAction(viewModel, 2) }
    // LaunchAction kinds 0 and 1 copy and paste the edits in a coroutine on scope and report
    // through the snackbar host.
    val onCopy = remember(scope, viewModel, context) { LaunchAction(scope, viewModel, snackbarHostState, context, 0) }
    val onPaste = remember(scope, viewModel, context) { LaunchAction(scope, viewModel, snackbarHostState, context, 1) }
    // Kind 1 switches the active tool; the info entry passes EditMode.INFO to it.
    val onSwitchTool = remember(viewModel) { EditorActionHandler(viewModel, 1) }
    // Kept local to the top bar, since only the delete item and its dialog use it.
    val showDeleteDialog = remember { mutableStateOf(false) }
    // Undo and redo are enabled only while their stacks are non-empty, a null filename shows an
    // empty title, and hasContent gates both paste and save.
    EditTopBar(
        { sheetState.value = true }, { onSwitchTool(EditMode.INFO) }, onUndo, onRedo,
        history.undoStack.isNotEmpty(), history.redoStack.isNotEmpty(), viewModel.filename.value ?: "",
        onCopy, onPaste, onClear, { viewModel.showSaveDialog.value = true }, { viewModel.showExportDialog.value = true },
        viewModel.hasContent(), viewModel.hasContent(),
        { dialogState.value = true }, { dialogState.value = false }, dialogState.value,
        { showDeleteDialog.value = true },
    )
    if (showDeleteDialog.value) {
        DeleteConfirmationDialog(
            {
                showDeleteDialog.value = false
                // The dialog is hidden before the delete coroutine starts; deleteImageTask
                // receives onBack and the snackbar host along with the path.
                scope.launch { deleteImageTask(context, path, onBack, snackbarHostState) }
            },
            { showDeleteDialog.value = false },
        )
    }
}

/**
 * The editor's top bar (moved out of the merged MediaUtils.kt): back, undo, redo, compare with the
 * original and the menu. Its labels and content descriptions are the EditTopBar.kt fragments'
 * (ComposeLambdaDispatcher3 cases 17 to 24), which also add the delete item ([onDelete]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditTopBar(
    onBack: () -> Unit,
    onShowInfo: () -> Unit,
    onUndo: () -> Unit,
    onRedo: () -> Unit,
    canUndo: Boolean,
    canRedo: Boolean,
    title: String,
    onCopyEdits: () -> Unit,
    onPasteEdits: () -> Unit,
    onResetEdits: () -> Unit,
    onSaveCopy: () -> Unit,
    onExport: () -> Unit,
    canPaste: Boolean,
    canSave: Boolean,
    onCompareStart: () -> Unit,
    onCompareEnd: () -> Unit,
    isComparing: Boolean,
    onDelete: () -> Unit,
) {
    // Local to this bar; every menu item closes the menu before running its action, so an action
    // that opens a dialog never leaves the menu open over it.
    val menuExpanded = remember { mutableStateOf(false) }
    // Container and content colours are read from the theme and passed to topAppBarColors, so the
    // bar follows the theme.
    val barBackground = MaterialTheme.colorScheme.surface
    val barContent = MaterialTheme.colorScheme.onSurface
    TopAppBar(
        title = { Text(text = title, maxLines = 1) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(StringIds.cd_back))
            }
        },
        actions = {
            IconButton(onClick = onUndo, enabled = canUndo) {
                Icon(Icons.AutoMirrored.Filled.Undo, contentDescription = stringResource(StringIds.cd_undo))
            }
            IconButton(onClick = onRedo, enabled = canRedo) {
                Icon(Icons.AutoMirrored.Filled.Redo, contentDescription = stringResource(StringIds.cd_redo))
            }
            IconButton(onClick = if (isComparing) onCompareEnd else onCompareStart) {
                // One button serves both states; its click starts or ends compare depending on
                // isComparing.
                Icon(Icons.Filled.Compare, contentDescription = stringResource(StringIds.cd_compare_original))
            }
            IconButton(onClick = { setMenuExpanded(menuExpanded, true) }) {
                Icon(Icons.Filled.MoreVert, contentDescription = stringResource(StringIds.cd_more))
            }
            DropdownMenu(
                expanded = menuExpanded.value,
                onDismissRequest = { setMenuExpanded(menuExpanded, false) },
            ) {
                DropdownMenuItem(
                    text = { Text(stringResource(StringIds.tool_info)) },
                    leadingIcon = { Icon(Icons.Filled.Info, contentDescription = null) },
                    onClick = { setMenuExpanded(menuExpanded, false); onShowInfo() },
                )
                DropdownMenuItem(
                    text = { Text(stringResource(StringIds.menu_copy_xmp)) },
                    leadingIcon = { Icon(Icons.Filled.ContentCopy, contentDescription = null) },
                    onClick = { setMenuExpanded(menuExpanded, false); onCopyEdits() },
                )
                DropdownMenuItem(
                    text = { Text(stringResource(StringIds.menu_paste_xmp)) },
                    leadingIcon = { Icon(Icons.Filled.ContentPaste, contentDescription = null) },
                    onClick = { setMenuExpanded(menuExpanded, false); onPasteEdits() },
                    enabled = canPaste,
                )
                DropdownMenuItem(
                    text = { Text(stringResource(StringIds.menu_reset_xmp)) },
                    leadingIcon = { Icon(Icons.Filled.RestartAlt, contentDescription = null) },
                    onClick = { setMenuExpanded(menuExpanded, false); onResetEdits() },
                )
                // The save and share items show an icon in place of a text label.
                DropdownMenuItem(
                    text = { Icon(Icons.Filled.Save, contentDescription = null) },
                    onClick = { setMenuExpanded(menuExpanded, false); onSaveCopy() },
                    enabled = canSave,
                )
                DropdownMenuItem(
                    text = { Icon(Icons.Filled.Share, contentDescription = null) },
                    onClick = { setMenuExpanded(menuExpanded, false); onExport() },
                )
                // Delete only calls onDelete; the confirmation dialog belongs to the wrapper that
                // supplies this lambda.
                DropdownMenuItem(
                    text = { Text(stringResource(StringIds.menu_delete_image), color = MaterialTheme.colorScheme.error) },
                    onClick = { setMenuExpanded(menuExpanded, false); onDelete() },
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = barBackground, navigationIconContentColor = barContent,
            titleContentColor = barContent, actionIconContentColor = barContent,
        ),
    )
}

/**
 * Sets the menu's expanded state: the more button opens the menu through it, and dismissal and
 * every item close it through it.
 */
fun setMenuExpanded(state: MutableState<Boolean>, expanded: Boolean) {
    state.value = expanded
}

/**
 * The screen's content (ComposeLambda case 0): a centred box on the background colour with the
 * loading indicator while busy, else the image preview once a bitmap exists, else the
 * loading_failed text. [showToolPanel] is the top bar's compare flag (its dialogState), which case
 * 0 hands to the preview. While a heal request is processed (resizing) the processing overlay
 * (ExportOverlay.kt:143: a 32 dp progress indicator with a 3 dp stroke, a 16 dp spacer and
 * heal_processing) stands over the preview.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun EditContent(
    padding: PaddingValues, viewModel: PhotoEditViewModel, path: String, context: Context,
    showToolPanel: MutableState<Boolean>,
) {
    // Padding is applied before the background, so the background fills only the area between the
    // Scaffold's bars.
    Box(
        Modifier.fillMaxSize().padding(padding).background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center,
    ) {
        // Read before the branches; a busy view model shows the spinner even when a bitmap already
        // exists.
        val bitmap = viewModel.getBitmap()
        if (viewModel.isBusy.value) {
            CircularProgressIndicator()
        } else if (bitmap != null) {
            PhotoEditor(bitmap, showToolPanel.value, Modifier.fillMaxSize(), viewModel)
        } else {
            // Reached when the view model is not busy and has no bitmap, as after a failed load.
            Text(stringResource(R.string.loading_failed), color = MaterialTheme.colorScheme.onBackground)
        }
        // Drawn after the main content in the same Box, so it stacks over the preview, centred by
        // the box's alignment.
        if (viewModel.resizing.value) {
            Column(Modifier.padding(24.dp, 20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(Modifier.size(32.dp), color = MaterialTheme.colorScheme.primary, strokeWidth = 3.dp)
                Spacer(Modifier.height(16.dp))
                Text(stringResource(StringIds.heal_processing), color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/**
 * The image preview: the renderer gets the bitmap as its base image and, while [showOriginal] (the
 * top bar's compare) is set, draws the original instead of the edit; on a device HDRRenderer draws
 * on a GLSurfaceView, here its stand-in draws to a bitmap the screen shows. With a star-reduction value above 0 the base image is first star-reduced, the CPU step the
 * renderer runs on its base image before the upload: StarReductionFunction (StarReductionProcessor)
 * on the bitmap as ImageData, off the main thread; until it is done the image shown stays. The
 * renderer gets the curves, the crop and whether the crop tool is open; the preview's size goes to
 * EditorActionHandler kind 6, and with the crop tool open the crop rect and its handles stand over
 * the image (CropOverlay). Over the image stand, as the preview content (ComposeLambda case 0)
 * hands them to the photo editor: the RAW overlay for a RAW image (bit depth, ISO and camera of the
 * loaded metadata) and the histogram of the shown image (HistogramCalculator, off the main thread,
 * set through EditorActionHandler kind 5). While the white balance's eyedropper is on, the eyedropper
 * hint shows and a tap picks the white from the tapped pixel (ColorScience.computeWhiteBalanceFromColor),
 * applied and recorded as one change, which ends the eyedropper.
 */
@Composable
fun PhotoEditor(bitmap: Bitmap, showOriginal: Boolean, modifier: Modifier, viewModel: PhotoEditViewModel) {
    val context = LocalContext.current
    // One renderer is kept per composition of the preview and released when the preview leaves
    // composition.
    val renderer = remember { HDRRenderer(context) }
    DisposableEffect(renderer) { onDispose { renderer.release() } }
    val state = viewModel.getEditState()
    val starReductionBlur = state.starReductionBlur
    // The renderer's crop mode and the crop overlay both follow whether the active tool is CROP.
    val cropMode = viewModel.activeTool.value == EditMode.CROP
    val onPreviewSize = remember(viewModel) { EditorActionHandler(viewModel, 6) }
    val onChange = remember(viewModel) { EditorActionHandler(viewModel, 0) }
    // Pushes the crop state after every composition, so the renderer stays current even when the
    // remembered frame is not recomputed.
    SideEffect {
        renderer.updateCropParams(state.crop)
        renderer.setIsCropMode(cropMode)
    }
    // Starts with the unreduced bitmap and reruns when the bitmap or the blur changes; with a blur
    // of 0 or below the bitmap passes through untouched.
    val base by produceState(bitmap, bitmap, starReductionBlur) {
        value = if (starReductionBlur <= 0f) bitmap else withContext(Dispatchers.Default) {
            // The function's result is cast to a suspend block and run on the Default dispatcher;
            // when the wrapped value is not ImageData, the unreduced bitmap is kept.
            @Suppress("UNCHECKED_CAST")
            val reduce = StarReductionFunction(ComposeSaveableUtil.toImage(bitmap), starReductionBlur, null) as suspend CoroutineScope.() -> Any?
            ((reduce() as ResultWrapper).value as? ImageData)?.let { ComposeSaveableUtil.toBitmap(it) } ?: bitmap
        }
    }
    // renderToBitmap runs during composition at the base image's size, so a new frame is produced
    // only when one of these keys changes.
    val frame = remember(base, showOriginal, state.curves, state.crop, cropMode) {
        // Crop state is set again here so this render uses it even before the SideEffect has run.
        renderer.updateCropParams(state.crop)
        renderer.setIsCropMode(cropMode)
        renderer.setBitmap(base)
        renderer.setShowOriginal(showOriginal)
        renderer.updateCurvesParams(state.curves)
        renderer.renderToBitmap(base.width, base.height)
    }
    val onHistogram = remember(viewModel) { EditorActionHandler(viewModel, 5) }
    val histogramCalculator = remember { HistogramCalculator() }
    // A new frame cancels the previous effect, so a histogram computed for an older frame is not
    // passed on.
    LaunchedEffect(frame) {
        onHistogram(withContext(Dispatchers.Default) { histogramCalculator.calculateHistogramFromBitmap(frame) })
    }
    val eyedropper = viewModel.eyedropperActive.value
    // Keyed on frame, so the tap handler always maps onto the current frame's size.
    val pickWhite = Modifier.pointerInput(frame) {
        detectTapGestures { at ->
            // The image is fitted into the box (ContentScale.Fit) and centred.
            val scale = minOf(size.width.toFloat() / frame.width, size.height.toFloat() / frame.height)
            // Example: a 1000×800 box with a 2000×1000 frame gives scale 0.5, an image 1000×500
            // with 150 px above it, so a tap at (500, 400) picks pixel (1000, 500).
            val x = ((at.x - (size.width - frame.width * scale) / 2) / scale).toInt()
            val y = ((at.y - (size.height - frame.height * scale) / 2) / scale).toInt()
            // Taps in the letterbox margins fall outside the frame and are ignored, and the
            // eyedropper stays on.
            if (x in 0 until frame.width && y in 0 until frame.height) {
                val pixel = frame.getPixel(x, y)
                val white = ColorScience.computeWhiteBalanceFromColor(AndroidColor.red(pixel), AndroidColor.green(pixel), AndroidColor.blue(pixel))
                viewModel.eyedropperActive.value = false
                // Only the temperature and tint of the computed white are kept, copied into the
                // current state's whiteBalance.
                viewModel.applyEditState(viewModel.getEditState().copy(whiteBalance = ReferenceWhite(white.temperature, white.tint)), true)
            }
        }
    }
    // The box size is packed into one Long, width in the high 32 bits and height in the low:
    // 1080×1920 gives (1080 shl 32) or 1920.
    Box(modifier.clipToBounds().onSizeChanged { onPreviewSize(CropState((it.width.toLong() shl 32) or it.height.toLong())) }
        .then(if (eyedropper) pickWhite else Modifier)) {
        // This Fit scaling and centring are what the eyedropper's tap mapping assumes.
        Image(frame.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
        if (cropMode) {
            // The first callback passes each new crop through kind 0; the second applies the
            // current state again with true, the same form the eyedropper uses.
            CropOverlay(state.crop, bitmap.width, bitmap.height, { onChange(viewModel.getEditState().copy(crop = it)) },
                { viewModel.applyEditState(viewModel.getEditState(), true) })
        }
        // Maker and model are joined with a space, with nulls dropped; when both are null the
        // camera text is null rather than empty.
        RawInfoOverlay(viewModel.isRaw.value, viewModel.bitDepth.value, viewModel.iso.value,
            listOfNotNull(viewModel.maker.value, viewModel.model.value).joinToString(" ").ifEmpty { null }, Modifier)
        // Drawn only once a histogram has been set, in the top-right corner on a translucent black
        // backing.
        viewModel.histogram.value?.let {
            HistogramView(it, Modifier.align(Alignment.TopEnd).padding(16.dp).size(128.dp, 64.dp).background(Color.Black.copy(alpha = 0.4f)))
        }
        if (eyedropper) {
            // The hint sits at the bottom centre and shows exactly while the eyedropper is on.
            InfoTag(stringResource(StringIds.eyedropper_hint), Color.White, Modifier.align(Alignment.BottomCenter).padding(16.dp))
        }
    }
}
