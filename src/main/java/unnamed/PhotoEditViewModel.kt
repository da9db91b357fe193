package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.elvabex.shared.pipeline.edit.EditPipelineResult
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for the photo editing screen. Holds the edit state, its undo
 * history and the loaded bitmaps.
 */
class PhotoEditViewModel : ViewModel() {

    /** Composite state holding all active adjustment parameters. */
    val editState = mutableStateOf(EditState())

    val previewState = mutableStateOf<EditState?>(null)

    /** Saved [EditState] that [hasUnsavedChanges] compares against. */
    val committedState = mutableStateOf<EditState?>(null)

    /** Bitmap returned by [getBitmap]; recycled in [onCleared]. */
    val bitmapState = mutableStateOf<Bitmap?>(null)

    /** Busy flag set through [setBusy]. */
    val isBusy = mutableStateOf(false)

    val busyReason = mutableStateOf<Any?>(null)

    /** Flag returned by [isBusyFlag]. */
    val busyFlagState = mutableStateOf(false)

    val adjustment = mutableStateOf<Any?>(null)

    val filterState = mutableStateOf<Any?>(null)

    val toneState = mutableStateOf<Any?>(null)

    val curveState = mutableStateOf<Any?>(null)

    val rotationState = mutableStateOf<Any?>(null)

    val overlayState = mutableStateOf<Any?>(null)

    /** Currently active editing tool in the UI. */
    val activeTool = mutableStateOf(EditMode.ADJUST)

    val themeName = mutableStateOf("light")

    val focusState = mutableStateOf<Job?>(null)

    val autoEnhance = mutableStateOf(false)

    val cropModeState = mutableStateOf(CropState(0L))

    val sharpenEnabled = mutableStateOf(false)

    val denoiseEnabled = mutableStateOf(false)

    val hdrEnabled = mutableStateOf(false)

    val exposureState = mutableStateOf<Any?>(null)

    /** Set when loading starts in [loadBitmap]. */
    val isLoading = mutableStateOf(false)

    val lutState = mutableStateOf<Any?>(null)

    val caption = mutableStateOf("")

    /** Status message; cleared when loading starts in [loadBitmap]. */
    val status = mutableStateOf("")

    val outputState = mutableStateOf<Any?>(null)

    val resizing = mutableStateOf(false)

    /** Source bitmap used by [resizeCrop]; recycled in [onCleared]. */
    var sourceBitmap: Bitmap? = null

    /** Edit history for undo/redo operations. */
    val history = EditHistory(27)

    /** When set, commits go through it instead of [history]. */
    var pipeline: EditHistory? = null

    /** The [EditState] recorded by the last commit. */
    var lastApplied = editState.value

    var exportJob: Job? = null

    /** Job of the last [resizeCrop] run; cancelled when a new one starts. */
    var cropJob: Job? = null

    /** When set, every [applyEditState] call is forwarded to it. */
    var renderer: EditRenderer? = null

    /** The shared edit pipeline's result for the last state the renderer ran (ImageEditTask block 5). */
    val pipelineResult = mutableStateOf<EditPipelineResult?>(null)

    var loaded = false

    /** Monotonic request ID handed to each [resizeCrop] job. */
    var cropRequestId = 0

    // Filled by loadImageCoroutine from the decode result (ImageLoadCoroutine.kt).
    val imageSize = mutableStateOf<android.util.Size?>(null)
    val filename = mutableStateOf<String?>(null)
    val isRaw = mutableStateOf(false)
    val iso = mutableStateOf<Int?>(null)
    val shutterSpeed = mutableStateOf<String?>(null)
    val bitDepth = mutableStateOf<Int?>(null)
    val maker = mutableStateOf<String?>(null)
    val model = mutableStateOf<String?>(null)

    /** The running image load; a new [loadImage] cancels it. */
    var loadJob: Job? = null

    companion object {
        @JvmField
        var defaultEditState: EditState? = null

        /** The edit state the top bar's copy keeps for a paste, on this or another image (XmpClipboardJob). */
        @JvmField
        var clipboardState: EditState? = null

        /**
         * Sets the [isBusy] flag to the given value.
         *
         * @param value the new busy state
         */
        fun setBusy(vm: PhotoEditViewModel, value: Boolean) { vm.isBusy.value = value }

        /**
         * Computes a power-of-two [BitmapFactory.Options.inSampleSize] value
         * that downsamples the decoded image to ≤ 2048 px on both edges.
         * Returns 1 if the image is already within that bound.
         */
        @Suppress("UNUSED_PARAMETER")
        fun computeSampleSize(vm: PhotoEditViewModel, options: BitmapFactory.Options): Int {
            // The sample size doubles until both edges fit; for 5000x3000 it goes 1, 2, 4 and
            // returns 4 (1250x750), since 2 still leaves 2500 wide.
            val (w, h) = options.outWidth to options.outHeight
            var size = 1
            if (h > 2048 || w > 2048) {
                while (h / size > 2048 || w / size > 2048) {
                    size *= 2
                }
            }
            return size
        }
    }

    /** Returns the current decoded bitmap, or null if not yet loaded. */
    fun getBitmap(): Bitmap? = bitmapState.value

    /** Returns the current live [EditState] reference. */
    @JvmName("currentEditState")
    fun getEditState(): EditState = editState.value

    /** Returns the value held by [cropModeState]. */
    fun getCropMode(): Long = cropModeState.value.value

    /** Returns true if a committed state exists and the current edit state differs from it. */
    fun hasUnsavedChanges(): Boolean {
        val current = getEditState()
        // A null committed state counts as no unsaved changes, even when the current state differs
        // from the default.
        return current != committedState.value && committedState.value != null
    }

    /** Whether an image is shown; the top bar enables paste and save by it. */
    fun hasContent(): Boolean = getBitmap() != null

    /** Returns the value of [busyFlagState]. */
    fun isBusyFlag(): Boolean = busyFlagState.value

    /**
     * Records [lastApplied] and moves it to the current edit state,
     * unless both are already equal.
     */
    fun commitPending()
    {
        if (lastApplied != getEditState())
        {
            val p = pipeline
            if (p != null) {
                val cur = getEditState()
                val prev = lastApplied
                // The pipeline decides what becomes lastApplied, which may differ from the current
                // edit state; runBlocking holds the calling thread until the commit returns.
                lastApplied = kotlinx.coroutines.runBlocking { p.commit(cur, prev) }.state as EditState
            } else {
                // The previous state goes into history, not the current one, so undo steps back to
                // it.
                history.record(lastApplied)
                lastApplied = getEditState()
            }
        }
    }

    /**
     * Makes [E] the current edit state. When [record] is set and the state
     * changed, crop and denoise changes are logged and the previous state
     * is committed to history. The [renderer], if any, gets the new state.
     *
     * @param E new edit state after the adjustment change
     * @param record true if this state change should be recorded in history
     */
    fun applyEditState(E: EditState, record: Boolean)
    {
        // These locals are named against the fields they read: cropRatio holds denoiseMode,
        // profileMode holds denoiseStrength and noiseStrength holds crop.
        val cropRatio = E.restorationMode
        val profileMode = E.denoiseStrength
        val noiseStrength = E.crop

        // A state equal to lastApplied is not recorded and not logged, so repeated identical
        // applies leave history unchanged.
        if (record && E != lastApplied)
        {
            if (noiseStrength != lastApplied.crop) {
                // A crop without an aspect name is logged as "custom".
                val c: String = noiseStrength.aspectRatioName ?: "custom"
                AnalyticsLogger.logEvent("Crop", mapOf("aspect" to c, "rotation" to noiseStrength.rotation))
            }
            if (E.denoiseIso != lastApplied.denoiseIso || profileMode != lastApplied.denoiseStrength || cropRatio != lastApplied.restorationMode) {
                val mode = when (E.restorationMode) {
                    -1 -> "None"; 0 -> "Original"; else -> "Profiled"
                }
                AnalyticsLogger.logEvent("Denoise", mapOf("mode" to mode, "iso" to E.denoiseIso, "strength" to profileMode))
            }
            val p = pipeline
            if (p != null) {
                val prev = lastApplied
                lastApplied = kotlinx.coroutines.runBlocking { p.commit(E, prev) }.state as EditState
            } else {
                history.record(lastApplied)
                lastApplied = E
            }
        }

        val r = renderer
        if (r != null) {
            // Read before editState is set, so the renderer gets both the old and the new state.
            val previousState = getEditState()
            viewModelScope.launch(Dispatchers.Default) { r.render(E, previousState, this@PhotoEditViewModel) }
        }
        // Set last, after history and logging have compared against lastApplied.
        editState.value = E
    }

    /**
     * Opens [path] (a Uri string) in the editor: MediaTaskContinuation label 1 of the first commit.
     * Its renderer (the edit use case) and history pipeline come from the AppContainer, so that each
     * applied state runs through the shared edit pipeline and each recorded one through the history
     * pipeline.
     */
    fun loadImage(context: Context, path: String) {
        val appContainer = AppContainer.instance.get(context)
        // The renderer and the history pipeline are created once and reused by every later load on
        // the same view model.
        if (renderer == null) renderer = appContainer.editParamsUseCase.value
        if (pipeline == null) pipeline = EditHistory(appContainer.historyStore.value, history)
        // The running load is cancelled before a new one starts, so only the most recent path's
        // load keeps working on this view model.
        loadJob?.cancel()
        sourcePath = path
        loadJob = viewModelScope.launch { loadImageCoroutine(this@PhotoEditViewModel, context, path) }
        val bundle = android.os.Bundle()
        bundle.putString("screen_name", "Editor")
        bundle.putString("screen_class", "Editor")
        // An analytics failure is only logged, so it cannot break opening the editor. When no
        // analytics instance exists, the event is skipped.
        try {
            AnalyticsLogger.firebaseAnalytics?.logEvent("screen_view", bundle)
        } catch (e: Exception) {
            android.util.Log.e("AnalyticsManager", "Failed to log event: screen_view", e)
        }
    }

    /**
     * Saves the current edit state for the image at [path] (a Uri string), so that opening the
     * image again restores it (EditScreen's leave dialog calls it before leaving): the save task
     * MediaTaskContinuation label 6 launches, SaveStateTask, with this image's target. Label 6
     * launches a second task (SaveStateTask kind 2) beside it, whose body is not in the first
     * commit; the snackbar host the call passes is for that part and stays unused here.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun saveEdits(context: Context, path: String, snackbarHostState: SnackbarHostState) {
        SaveStateTask(SaveTarget(EditStateManager(context), context, android.net.Uri.parse(path), getEditState()))
    }

    /** Undo (ViewModelAction kind 0): back to the state before the last recorded change. */
    fun undo() {
        commitPending()
        val previous = history.undoStack.removeLastOrNull() ?: return
        history.redoStack.add(getEditState())
        lastApplied = previous
        applyEditState(previous, false)
    }

    /** Redo (ViewModelAction kind 1): forward to the state the last undo left. */
    fun redo() {
        val next = history.redoStack.removeLastOrNull() ?: return
        history.undoStack.add(getEditState())
        lastApplied = next
        applyEditState(next, false)
    }

    /**
     * Reset edits (ViewModelAction kind 2, the top bar's menu): back to the committed state of the
     * image, the state it was loaded with before any edit (a new default EditState when there is
     * none), recorded, so undo takes it back.
     */
    fun resetEdits() {
        applyEditState(committedState.value ?: EditState(), true)
    }

    override fun onCleared()
    {
        val current = getBitmap()
        if (current != null && !current.isRecycled) {
            current.recycle()
        }
        bitmapState.value = null

        val original = sourceBitmap
        // Skip the source bitmap when it is the same object as the display bitmap. That bitmap was
        // already recycled above, and the null check makes this comparison run against null.
        if (original != null && original != getBitmap()) {
            if (!original.isRecycled) {
                original.recycle()
            }
        }
        sourceBitmap = null
    }

    /**
     * The denoise request of the heal tool (EditorActionHandler kind 3): sets the state's
     * restoration mode, ISO and strength and processes the source image (resizeCropTask).
     */
    fun resizeCrop(amount: Float, aspectStart: Int, aspectEnd: Int) {
        val source = sourceBitmap ?: return
        val current = getEditState()
        // Returns early when mode, ISO and strength already match the request, so no job starts
        // and no history entry is made.
        if (current.restorationMode == aspectStart &&
            current.denoiseIso == aspectEnd &&
            current.denoiseStrength == amount) return

        // Each request gets a new ID before the previous job is cancelled; resizeCropTask receives
        // it to tell its own run apart from newer ones.
        val myId = ++cropRequestId
        cropJob?.cancel()

        val newState = current.copy(restorationMode = aspectStart, denoiseIso = aspectEnd, denoiseStrength = amount)
        // The new state is applied and recorded before the resize job starts, so history holds the
        // request even if the job is cancelled.
        applyEditState(newState, record = true)

        cropJob = viewModelScope.launch {
            resizeCropTask(amount, myId, aspectStart, aspectEnd, source)
        }
    }

    /** The histogram EditorActionHandler kind 5 sets. */
    val histogram = mutableStateOf<app.elvabex.app.domain.model.HistogramData?>(null)

    /** Set by the white-balance panel's eyedropper: the preview's next tap picks the white. */
    val eyedropperActive = mutableStateOf(false)

    /**
     * Starts the export of the image at [path] (ExportTask2 is its task, with these values in its
     * order: the target size, the centre crop, this view model, the format, whether the safety scale
     * is skipped and the JPEG quality).
     */
    fun loadBitmap(context: Context, path: String?, targetColorSpace: Int, recordScale: Int, forceCopy: Boolean, colorSpace: ExportFormat, exifCode: Boolean, qualityScale: Int) {
        // The loading flag and the cleared status are set on the calling thread before the IO work
        // starts.
        isLoading.value = true
        status.value = ""
        viewModelScope.launch(Dispatchers.IO) {
            loadBitmapTask(context, path, targetColorSpace, recordScale, forceCopy, colorSpace, exifCode, qualityScale)
        }
    }

    private suspend fun CoroutineScope.loadBitmapTask(context: Context, path: String?, width: Int, height: Int, centerCrop: Boolean, format: ExportFormat, skipSafetyScale: Boolean, quality: Int) =
        ExportTask2(context, path.toString(), width, height, centerCrop, this@PhotoEditViewModel, format, skipSafetyScale, quality).invoke(this)

    /** The image the editor shows (its Uri string), which save copy and overwrite export. */
    var sourcePath: String? = null

    // The export's state in EditScreen: the export sheet and its settings (the format, quality and
    // centre crop of the last export), the save options, the snackbar's message, the last result
    // for the share preview, and the rating prompt.
    val showExportDialog = mutableStateOf(false)
    val exportSettings = mutableStateOf(ExportSettings())
    val showSaveDialog = mutableStateOf(false)
    val snackbarMessage = mutableStateOf<String?>(null)
    val exportedUri = mutableStateOf<android.net.Uri?>(null)
    val exportInfo = mutableStateOf("")
    val showExportResult = mutableStateOf(false)
    @JvmField
    val rateDialogVisible = mutableStateOf(false)

    fun dismissExportDialog() {
        showExportDialog.value = false
    }

    fun dismissSaveDialog() {
        showSaveDialog.value = false
    }

    fun clearSnackbarMessage() {
        snackbarMessage.value = null
    }

    /**
     * Save a copy (SaveOptionsDialog): the edited image as a new gallery image, through the export
     * at the image's full size with the current export settings.
     */
    fun saveCopy(context: Context) {
        dismissSaveDialog()
        val settings = exportSettings.value
        val size = imageSize.value
        loadBitmap(context, sourcePath, size?.width ?: 0, size?.height ?: 0, settings.centerCrop, settings.format, false, settings.quality)
    }

    /**
     * Overwrite the original (SaveOptionsDialog): the edited image, exported as [saveCopy] exports
     * it, written over the original's Uri; the gallery row the export made for it is removed again.
     * A failure shows export_failed.
     */
    fun overwriteOriginal(context: Context) {
        dismissSaveDialog()
        val path = sourcePath ?: return
        val settings = exportSettings.value
        val size = imageSize.value
        isLoading.value = true
        status.value = ""
        viewModelScope.launch {
            val written = withContext(Dispatchers.IO) {
                val result = ExportRenderTask(ExportRenderer(context), settings.quality, size?.width ?: 0, size?.height ?: 0, settings.centerCrop,
                    EditorActionHandler(this@PhotoEditViewModel, 7), getEditState(), Uri.parse(path), false, settings.format, ColorProfile.SRGB)
                    .invoke(this) ?: return@withContext false
                val resolver = context.contentResolver
                try {
                    resolver.openInputStream(result.uri)!!.use { input -> resolver.openOutputStream(Uri.parse(path), "wt")!!.use { input.copyTo(it) } }
                    true
                } catch (e: Exception) {
                    android.util.Log.e("EditViewModel", "Overwrite failed", e)
                    false
                } finally {
                    resolver.delete(result.uri, null, null)
                }
            }
            isLoading.value = false
            status.value = ""
            if (!written) snackbarMessage.value = context.getString(StringIds.export_failed)
        }
    }
}
