/*
 * Holds a watermark editor's state in state flows and runs its exports. loadImage turns a picked
 * image into a downsampled, upright JPEG and publishes its path and bitmap. Up to four timed text
 * entries are edited through one selected index, and the font list is built from bundled assets, a
 * downloaded catalog, leftover files and system fonts. Every export goes through generateVideo,
 * which checks its inputs, tags the run with a counter so only the newest run publishes, and runs
 * the supplied render lambda on the IO dispatcher. saveVideoToGallery copies the rendered file
 * into MediaStore and removes partial results on failure.
 */
package unnamed

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.elvabex.app.R
import app.elvabex.app.ui.watermark.FontCatalog
import com.britenia.FontScanner
import com.britenia.TextEntry
import com.britenia.BriteNia
import java.io.File
import java.io.FileInputStream
import java.util.Locale
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.compose.ui.unit.IntSize
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Extends AndroidViewModel so getApplication can supply resources, the content resolver,
 * preferences and the cache directories throughout.
 */
class WatermarkViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the absolute path of the processed JPEG that loadImage writes, not typed text. It
     * stays null until an image loads, and generateVideo returns without any error while it is
     * null.
     */
    @JvmField internal val _watermarkTextState = MutableStateFlow<String?>(null)
    val watermarkTextState = _watermarkTextState.asStateFlow()

    /**
     * The decoded, orientation-corrected bitmap that loadImage publishes together with that path.
     */
    @JvmField internal val _mediaInfoState = MutableStateFlow<Bitmap?>(null)
    val mediaInfoState = _mediaInfoState.asStateFlow()

    /**
     * Timed text entries in insertion order; addTextEntry keeps the list at four or fewer.
     */
    @JvmField internal val _textEntriesState = MutableStateFlow<List<TextEntry>>(emptyList())
    val textEntriesState = _textEntriesState.asStateFlow()

    /**
     * Index into the entry list, with -1 meaning nothing is selected. addTextEntry selects the
     * entry it adds, and deleteSelected resets the index to -1.
     */
    @JvmField internal val _selectedIndexState = MutableStateFlow(-1)
    val selectedIndexState = _selectedIndexState.asStateFlow()

    private val _fontItemsState = MutableStateFlow<List<FontItem>>(emptyList())
    val fontItemsState = _fontItemsState.asStateFlow()

    /**
     * Font file path handed to the render lambda. refreshFonts fills it only while it is null, so
     * a font the user chose survives a refresh.
     */
    private val _selectedFontPathState = MutableStateFlow<String?>(null)
    val selectedFontPathState = _selectedFontPathState.asStateFlow()

    private val _progressState = MutableStateFlow(0f)
    /**
     * The mutable flow itself is exposed. generateVideo resets it to 0 when a run starts and sets
     * it to 1 when the newest run succeeds.
     */
    val progressState = _progressState // ProgressBridge sets it

    /**
     * Set to GENERATING when generateVideo starts a run, and back to IDLE when the newest run
     * succeeds or fails; isProcessing and exportState are derived from it.
     */
    @JvmField internal val _statusState = MutableStateFlow(GenerationStatus.IDLE)
    val statusState = _statusState.asStateFlow()

    /**
     * Keeps the kind of the last started export after it ends, so videoPath can tell a video
     * result from a frame or live photo result.
     */
    private val _modeState = MutableStateFlow(GenerationMode.VIDEO)
    val modeState = _modeState.asStateFlow()

    /**
     * Gallery Uri of the newest successful export; a run that has been superseded never writes it.
     */
    @JvmField internal val _outputFileState = MutableStateFlow<Uri?>(null)
    val outputFileState = _outputFileState.asStateFlow()

    @JvmField internal val _errorState = MutableStateFlow<String?>(null)
    val errorState = _errorState.asStateFlow()

    @JvmField internal val briteNia = BriteNia()
    private val fontRepository = FontRepository(application)
    private val fontDownloader = FontDownloader(application)
    /**
     * Favourite fonts are stored as a string set of font file names, which refreshFonts matches
     * against each item's name.
     */
    private val favoritesPrefs = application.getSharedPreferences("font_favorites", Context.MODE_PRIVATE)
    private val watermarkPrefs = application.getSharedPreferences("watermark_defaults", Context.MODE_PRIVATE)
    /**
     * The default watermark text comes from preferences, with a fixed literal when nothing is
     * stored; addTextEntry uses it when it is given null text.
     */
    private val defaultTextState = MutableStateFlow(watermarkPrefs.getString("default_watermark_text", null) ?: "ElvaBex")
    val defaultTextFlow = defaultTextState.asStateFlow()

    /**
     * Incremented by every generateVideo call that passes its checks. Each launched run captures
     * the value and publishes nothing if it has changed by the time the run finishes.
     */
    @JvmField internal var generationCounter = 0
    /**
     * The last launched run: exportFrame joins it and onCleared cancels it.
     */
    @JvmField internal var generationJob: Job? = null
    /**
     * The processed JPEG from the latest loadImage. loadImage deletes the file it replaces, and
     * onCleared deletes the last one.
     */
    @JvmField internal var tempFile: File? = null

    init {
        // Builds the font list once at construction, on the IO dispatcher, because fetching the
        // catalog and scanning directories are I/O work.
        viewModelScope.launch(Dispatchers.IO) {
            refreshFonts(fontDownloader.fetchCatalog())
        }
    }

    /**
     * Appends an entry over [start, end] with fades derived from its length and selects it.
     * Returns false and sets an error once four entries exist.
     */
    fun addTextEntry(text: String?, start: Double, end: Double): Boolean {
        // The fifth call, or any later one, sets the limit error with the count 4 and adds
        // nothing.
        if (_textEntriesState.value.size < 4) {
            val textToUse = text ?: defaultTextState.value
            val duration = end - start
            // For 0 to 10 s, fadeIn is min(0.5, 5) = 0.5 and fadeOut is min(3, 9.5) = 3. For 0 to
            // 0.6 s, both are 0.3, so the two fades never exceed the entry's length.
            val fadeIn = min(0.5, duration / 2.0)
            val fadeOut = min(3.0, duration - fadeIn)
            // New entries start at half scale, full opacity, the fixed colour literal and text
            // effect 2, the value setOutline uses for an outline.
            val newEntry = TextEntry(
                text = textToUse,
                startTimeSeconds = start,
                endTimeSeconds = end,
                fadeOutDuration = fadeOut,
                fadeInDuration = fadeIn,
                scale = 0.5,
                alpha = 1.0,
                fontColor = "&H00FFFFFF",
                textEffect = 2
            )
            _textEntriesState.value = _textEntriesState.value + newEntry
            // The size is read after the append, so size - 1 is the new entry's index.
            _selectedIndexState.value = _textEntriesState.value.size - 1
            return true
        }
        _errorState.value = getApplication<Application>()
            .getString(R.string.watermark_video_error_max_text, 4)
        return false
    }

    /**
     * Validates the inputs, then runs render(imagePath, fontPath) in the background and publishes
     * its Uri or error. A rejected call returns before the counter changes, so it never
     * invalidates a run already in progress.
     */
    fun generateVideo(mode: GenerationMode, entries: List<TextEntry>, render: suspend (String, String) -> Uri?) {
        val watermarkText = _watermarkTextState.value ?: return
        val application = getApplication<Application>()
        if (entries.isEmpty()) {
            _errorState.value = application.getString(R.string.watermark_video_error_no_text)
            return
        }
        val fontPath = _selectedFontPathState.value
        if (fontPath == null) {
            _errorState.value = application.getString(R.string.watermark_video_error_no_font)
            return
        }
        // Pre-increment, so the first run gets id 1. A second call during that render raises the
        // counter to 2, and run 1's result and error are then dropped, although this code does not
        // cancel run 1.
        val generationId = ++generationCounter
        _modeState.value = mode
        _statusState.value = GenerationStatus.GENERATING
        _progressState.value = 0f

        val params = Bundle().apply {
            putInt("text_count", entries.size)
        }
        // An analytics failure is caught and logged so that it cannot stop the generation.
        try {
            AnalyticsLogger.firebaseAnalytics?.logEvent("watermark_generate_start", params)
        } catch (e: Exception) {
            Log.e("AnalyticsManager", "Failed to log event: watermark_generate_start", e)
        }

        val startedAt = System.currentTimeMillis()

        // The job is stored so that exportFrame can wait for it and onCleared can cancel it.
        generationJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                val outputUri = render(watermarkText, fontPath)
                // A newer generation has taken over; its result wins
                if (generationId != generationCounter) return@launch
                _outputFileState.value = outputUri
                _progressState.value = 1f
                _statusState.value = GenerationStatus.IDLE
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                if (generationId != generationCounter) return@launch
                _errorState.value = e.message
                    ?: application.getString(R.string.watermark_video_error_generation_failed)
                _statusState.value = GenerationStatus.IDLE
            }
        }
    }

    override fun onCleared() {
        // Each cleanup step is wrapped or null-checked so that a failure in one does not skip the
        // steps after it.
        runCatching { briteNia.cancel() }
        generationJob?.cancel()
        tempFile?.let { file ->
            runCatching { if (file.exists()) file.delete() }
        }
        tempFile = null
    }

    /**
     * Builds the list in four passes (bundled assets, catalog entries, stray downloaded files,
     * system fonts), then sorts and publishes it and fills an empty font selection.
     */
    private fun refreshFonts(catalog: FontCatalog) {
        val fontItems = ArrayList<FontItem>()
        val favorites = favoritesPrefs.getStringSet("favorite_font_ids", emptySet()) ?: emptySet()

        val assetFonts = FontScanner.INSTANCE.scanAssetFonts(getApplication<Application>())
        for (info in assetFonts) {
            // A blank family name falls back to the file name without its last extension, so
            // "Foo.ttf" shows as "Foo".
            val familyName = if (info.familyName.isEmpty()) {
                info.fileName.substringBeforeLast('.')
            } else {
                info.familyName
            }
            fontItems.add(
                FontItem(
                    name = info.fileName,
                    displayName = familyName,
                    path = info.filePath,
                    source = FontSource.ASSET,
                    downloadState = FontDownloadState.DOWNLOADED,
                    isFavorite = favorites.contains(info.fileName)
                )
            )
        }

        val catalogNames = LinkedHashSet<String>()
        for (entry in catalog.fonts) {
            catalogNames.add(entry.fileName)
            // A catalog font counts as downloaded only when a non-empty file of the same name
            // exists in the fonts directory. Otherwise its path is null and its url is kept for
            // downloadPreview.
            val cachedFile = File(fontRepository.fontsDir, entry.fileName)
                .takeIf { it.exists() && it.length() > 0L }
            fontItems.add(
                FontItem(
                    name = entry.fileName,
                    displayName = entry.displayName,
                    path = cachedFile?.absolutePath,
                    url = entry.url,
                    source = FontSource.NETWORK,
                    downloadState = if (cachedFile != null) FontDownloadState.DOWNLOADED else FontDownloadState.NOT_DOWNLOADED,
                    isFavorite = favorites.contains(entry.fileName)
                )
            )
        }

        val assetNames = assetFonts.map { it.fileName }.toSet()
        val fontExtensions = setOf("ttf", "otf", "ttc")
        // listFiles returns null for a missing or unreadable directory, and that becomes an empty
        // list. Only non-empty regular files whose extension, compared case-insensitively, is ttf,
        // otf or ttc are kept.
        val downloadedFiles = fontRepository.fontsDir.listFiles()
            ?.filter { it.isFile && it.length() > 0L && it.extension.lowercase(Locale.ROOT) in fontExtensions }
            ?: emptyList()
        // Downloaded files that are neither in the catalog nor bundled as assets
        for (file in downloadedFiles) {
            if (!catalogNames.contains(file.name) && !assetNames.contains(file.name)) {
                fontItems.add(
                    FontItem(
                        name = file.name,
                        displayName = file.nameWithoutExtension,
                        path = file.absolutePath,
                        source = FontSource.NETWORK,
                        downloadState = FontDownloadState.DOWNLOADED,
                        isFavorite = favorites.contains(file.name)
                    )
                )
            }
        }

        // System fonts use the same family-name fallback as bundled assets and are always marked
        // downloaded.
        for (info in FontScanner.INSTANCE.scanSystemFonts()) {
            val familyName = if (info.familyName.isEmpty()) {
                info.fileName.substringBeforeLast('.')
            } else {
                info.familyName
            }
            fontItems.add(
                FontItem(
                    name = info.fileName,
                    displayName = familyName,
                    path = info.filePath,
                    source = FontSource.SYSTEM,
                    downloadState = FontDownloadState.DOWNLOADED,
                    isFavorite = favorites.contains(info.fileName)
                )
            )
        }

        // The sorted copy is published, but the search below walks the unsorted list, so the pass
        // order (assets first) decides which match comes first.
        _fontItemsState.value = sortFontItems(fontItems)

        // Only fills an empty selection. It first takes a downloaded item whose name matches the
        // fixed file name case-insensitively, then the first downloaded item in pass order, and
        // stays null if no item is downloaded.
        if (_selectedFontPathState.value == null) {
            val preferred = fontItems.firstOrNull {
                it.name.equals("DancingScript-Regular.ttf", ignoreCase = true) &&
                    it.downloadState == FontDownloadState.DOWNLOADED
            } ?: fontItems.firstOrNull { it.downloadState == FontDownloadState.DOWNLOADED }
            _selectedFontPathState.value = preferred?.path
        }
    }

    /**
     * writeOutput renders into a temporary file in app-specific external storage, or in the cache
     * directory when that is unavailable. The file is then streamed into a new MediaStore row,
     * whose Uri is returned. On any throwable, including cancellation, the row and the temporary
     * file are removed and the throwable is rethrown.
     */
    internal suspend fun saveVideoToGallery(target: MediaSaveTarget, writeOutput: suspend (String) -> Unit): Uri {
        val application = getApplication<Application>()
        val resolver = application.contentResolver
        val timestamp = System.currentTimeMillis()
        val externalFilesDir = application.getExternalFilesDir(null)
        val outputDir = externalFilesDir ?: application.cacheDir
        val sourceFile = File(outputDir, "watermark_temp_" + timestamp + target.extension)
        var insertedUri: Uri? = null
        try {
            writeOutput(sourceFile.absolutePath)
            // A missing or empty output file is treated as a failed render.
            if (!sourceFile.exists() || sourceFile.length() == 0L) {
                throw Exception(
                    application.getString(R.string.watermark_video_error_generation_failed)
                )
            }
            // Checks for cancellation before touching MediaStore, so a run cancelled during
            // rendering creates no gallery row.
            currentCoroutineContext().ensureActive()

            val displayName = target.prefix + timestamp + target.extension
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                put(MediaStore.MediaColumns.MIME_TYPE, target.mimeType)
                // DATE_TAKEN is stored in milliseconds, while DATE_ADDED and DATE_MODIFIED are
                // stored in seconds, hence the division: 5_123 ms becomes 5 s.
                put(MediaStore.MediaColumns.DATE_TAKEN, timestamp)
                put(MediaStore.MediaColumns.DATE_ADDED, timestamp / 1000L)
                put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp / 1000L)
                // From Android Q on, the row is placed by relative path and marked pending while
                // it is written. Older versions need an absolute DATA path in the public
                // directory, which is created if it is missing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, target.directory + "/ElvaBex")
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                } else {
                    val publicDir = File(
                        Environment.getExternalStoragePublicDirectory(target.directory),
                        "ElvaBex"
                    )
                    if (!publicDir.exists()) {
                        publicDir.mkdirs()
                    }
                    put(MediaStore.MediaColumns.DATA, File(publicDir, displayName).absolutePath)
                }
            }

            // A null insert result becomes an error. insertedUri is set right after so that the
            // catch block can delete the row.
            val uri = resolver.insert(target.collection, contentValues)
                ?: throw Exception(
                    application.getString(R.string.watermark_video_error_create_mediastore)
                )
            insertedUri = uri
            val outputStream = resolver.openOutputStream(uri)
                ?: throw Exception(
                    application.getString(R.string.watermark_video_error_write_file)
                )
            // Both streams are closed by use, even when the copy throws.
            outputStream.use { output ->
                FileInputStream(sourceFile).use { input -> input.copyTo(output) }
            }

            // On Q and later, clearing IS_PENDING makes the finished item visible to other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, contentValues, null, null)
            }

            // A failure to delete the temporary file is ignored, and the Uri is still returned.
            runCatching { if (sourceFile.exists()) sourceFile.delete() }
            return uri
        } catch (e: Throwable) {
            val pendingUri = insertedUri
            if (pendingUri != null) {
                runCatching { resolver.delete(pendingUri, null, null) }
            }
            runCatching { if (sourceFile.exists()) sourceFile.delete() }
            throw e
        }
    }

    /**
     * Replaces each item whose name equals fontName with the transform's result. The new list
     * makes collectors see a change, and the current order is kept without re-sorting.
     */
    private fun updateFontItems(
        fontName: String,
        transform: (FontItem) -> FontItem,
    ) {
        _fontItemsState.value = _fontItemsState.value.map { item ->
            if (item.name == fontName) transform(item) else item
        }
    }

    // Favorites first, then bundled and network fonts, then system fonts
    fun sortFontItems(items: List<FontItem>): List<FontItem> {
        // Lowercasing with Locale.ROOT keeps the order the same whatever the device language. A
        // favourite system font goes in the favourites group, not the last group.
        val byName = compareBy<FontItem> { it.displayName.lowercase(Locale.ROOT) }
        val favorites = items.filter { it.isFavorite }.sortedWith(byName)
        val others = items.filter { !it.isFavorite && it.source != FontSource.SYSTEM }.sortedWith(byName)
        val system = items.filter { !it.isFavorite && it.source == FontSource.SYSTEM }.sortedWith(byName)
        return favorites + others + system
    }

    fun updateTextEntry(index: Int, entry: TextEntry) {
        // Copies the list so the StateFlow receives a new instance. An index out of range is
        // ignored silently.
        val list = ArrayList(_textEntriesState.value)
        if (index >= 0 && index < list.size) {
            list[index] = entry
            _textEntriesState.value = list
        }
    }

    internal fun buildVideoConfig(
        inputPath: String,
        fontPath: String,
        outputPath: String,
        width: Int,
        height: Int,
        textEntries: List<TextEntry>,
        duration: Double,
    ): BriteNia.VideoConfig {
        // Wraps the arguments into the engine's video config at a fixed 25 frames per second.
        return BriteNia.VideoConfig(
            imagePath = inputPath,
            outputPath = outputPath,
            durationSeconds = duration,
            fps = 25,
            fontPath = fontPath,
            textEntries = textEntries,
        )
    }

    // ---- What WatermarkVideoScreen (WatermarkPanelsKt) and its panels call on the view model ----

    /** The entry the panels edit: the one at the selected index, or null while none is selected. */
    val selectedEntry: StateFlow<TextEntry?> = combine(textEntriesState, selectedIndexState) { entries, index ->
        entries.getOrNull(index)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** True while a video, frame or live photo is being generated. */
    val isProcessing: StateFlow<Boolean> = statusState.map { it == GenerationStatus.GENERATING }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The kind of export now running, null when none is; the export button waits while one runs. */
    val exportState: StateFlow<GenerationMode?> = combine(statusState, modeState) { status, mode ->
        if (status == GenerationStatus.GENERATING) mode else null
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** An image has been picked, so there is a picture to export. */
    val hasChanges: StateFlow<Boolean> = watermarkTextState.map { it != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The gallery entry of the last export, as text. */
    val exportedPath: StateFlow<String?> = outputFileState.map { it?.toString() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The last exported video, for the preview player; null after a frame or live photo export. */
    val videoPath: StateFlow<String?> = combine(outputFileState, modeState) { uri, mode ->
        if (mode == GenerationMode.VIDEO) uri?.toString() else null
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Length of the exported video (VideoGenerationCoroutine's 10 s). */
    val videoDurationMs: StateFlow<Long> = MutableStateFlow((VIDEO_SECONDS * 1000).toLong()).asStateFlow()

    /**
     * The download-preview state below is written only by downloadPreview.
     */
    private val _downloadingPreview = MutableStateFlow(false)
    val downloadingPreview = _downloadingPreview.asStateFlow()
    private val _downloadProgress = MutableStateFlow(0f)
    val downloadProgress = _downloadProgress.asStateFlow()
    private val _downloadError = MutableStateFlow<String?>(null)
    val downloadError = _downloadError.asStateFlow()

    /** W1: copies the picked image to the cache, downsamples it to 2048 px, applies its EXIF
     *  orientation and publishes the JPEG path and the bitmap (MediaTaskContinuation label 9). */
    fun loadImage(uri: Uri) {
        // Runs on the IO dispatcher because copying, decoding and re-encoding the image are
        // blocking work.
        viewModelScope.launch(Dispatchers.IO) {
            val context = getApplication<Application>()
            try {
                val type = context.contentResolver.getType(uri)
                // The extension comes from the MIME type: png or webp when the type contains those
                // words, otherwise jpg, including when the type is null.
                val ext = if (type?.contains("png") == true) ".png" else if (type?.contains("webp") == true) ".webp" else ".jpg"
                val file = File(context.cacheDir, "watermark_input_" + System.currentTimeMillis() + ext)
                val input = context.contentResolver.openInputStream(uri)
                input?.use { stream -> file.outputStream().use { stream.copyTo(it) } }
                // A null stream, a missing file or an empty copy counts as unreadable, and the
                // partial file is removed before the error is thrown.
                if (input == null || !file.exists() || file.length() == 0L) {
                    runCatching { file.delete() }
                    throw Exception(context.getString(R.string.watermark_video_error_cannot_read))
                }
                try {
                    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    BitmapFactory.decodeFile(file.absolutePath, options)
                    var sample = 1
                    // Doubles the sample size until both sides fit within 2048. For 5000 × 3000
                    // the steps are 1, then 2 (2500 > 2048), then 4 (1250 × 750), which stops the
                    // loop.
                    while (options.outHeight / sample > 2048 || options.outWidth / sample > 2048) sample *= 2
                    options.inJustDecodeBounds = false
                    options.inSampleSize = sample
                    val decoded = BitmapFactory.decodeFile(file.absolutePath, options)
                        ?: throw Exception(context.getString(R.string.watermark_video_error_decode_failed))
                    // A missing or unreadable EXIF tag falls back to 1, the normal orientation.
                    val orientation = runCatching {
                        ExifInterface(file.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
                    }.getOrDefault(1)
                    val matrix = Matrix()
                    // Orientations other than 2, 3, 4, 6 and 8 leave the matrix as the identity,
                    // so the bitmap is used as decoded.
                    when (orientation) {
                        2 -> matrix.postScale(-1f, 1f)
                        3 -> matrix.postRotate(180f)
                        4 -> matrix.postScale(1f, -1f)
                        6 -> matrix.postRotate(90f)
                        8 -> matrix.postRotate(270f)
                    }
                    var bitmap = decoded
                    if (!matrix.isIdentity) {
                        bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
                        // createBitmap may return the same instance, so decoded is recycled only
                        // when a new bitmap was made.
                        if (bitmap != decoded) decoded.recycle()
                    }
                    val processed = File(context.cacheDir, "watermark_processed_" + System.currentTimeMillis() + ".jpg")
                    // Always re-encoded as JPEG at quality 95, whatever the input format was.
                    processed.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                    // The previous processed file is deleted before tempFile is replaced, so only
                    // one processed file is kept in the cache.
                    tempFile?.let { previous -> runCatching { if (previous.exists()) previous.delete() } }
                    tempFile = processed
                    _watermarkTextState.value = processed.absolutePath
                    _mediaInfoState.value = bitmap
                } finally {
                    // The raw copy is deleted whether decoding succeeded or not.
                    runCatching { if (file.exists()) file.delete() }
                }
            } catch (e: Exception) {
                // Any exception becomes a load error, with its message filling the placeholder, or
                // an empty string when there is no message.
                _errorState.value = context.getString(R.string.watermark_video_error_load_failed, e.message ?: "")
            }
        }
    }

    fun clearError() {
        _errorState.value = null
    }

    /** Keeps the selection on a text shown at the playback position: when the selected entry is
     *  not on screen then, the first entry that is becomes selected. */
    fun onPlaybackPosition(positionMs: Long, durationMs: Long, previewSize: IntSize?) {
        // Caps the position at the duration before converting it: 12_500 ms with a duration of
        // 10_000 ms gives 10.0 s. Because both bounds are inclusive, an entry ending at 10.0 still
        // counts as shown.
        val seconds = positionMs.coerceAtMost(durationMs) / 1000.0
        val entries = _textEntriesState.value
        val shown = { e: TextEntry -> seconds >= e.startTimeSeconds && seconds <= e.endTimeSeconds }
        val current = entries.getOrNull(_selectedIndexState.value)
        // If no entry is shown at that moment, the selection is left as it is.
        if (current == null || !shown(current)) {
            val index = entries.indexOfFirst(shown)
            if (index >= 0) _selectedIndexState.value = index
        }
    }

    /**
     * Does nothing when the selection is -1 or past the end of the list; otherwise it writes
     * through updateTextEntry.
     */
    private fun editSelected(change: (TextEntry) -> TextEntry) {
        val index = _selectedIndexState.value
        val entry = _textEntriesState.value.getOrNull(index) ?: return
        updateTextEntry(index, change(entry))
    }

    fun updateColor(color: String) = editSelected { it.copy(fontColor = color) }

    /** The size chip ("Size ×n") steps the selected text's scale through 0.5, 0.75, 1, 1.5, 2. */
    fun startResize() = editSelected { entry ->
        val steps = listOf(0.5, 0.75, 1.0, 1.5, 2.0)
        // Takes the first step above the current scale, with a 1e-9 margin so a stored 0.75 is not
        // counted as below itself. So 1.0 becomes 1.5, 1.2 becomes 1.5, and 2.0 or any larger
        // scale wraps to 0.5.
        entry.copy(scale = steps.firstOrNull { it > entry.scale + 1e-9 } ?: steps.first())
    }

    /** Stroke and background are text effects 2 and 3 (EffectPanel), 0 is none. */
    fun setOutline(on: Boolean) = editSelected { it.copy(textEffect = if (on) 2 else 0) }

    /**
     * Switches between 3 and 0; any other effect, such as 2, becomes 3.
     */
    fun toggleBackground() = editSelected { it.copy(textEffect = if (it.textEffect == 3) 0 else 3) }

    fun updateEffect(effect: Int) = editSelected { it.copy(textEffect = effect) }

    /** As TimelineEditor kind 1: typewriter and wave (3, 4) may fade in for up to 3 s, the others
     *  for up to 0.5 s; the fade-out is at most 0.5 s and half the entry. */
    fun updateAnimation(animation: Int) = editSelected { entry ->
        val duration = entry.endTimeSeconds - entry.startTimeSeconds
        // For 0 to 10 s, fadeOut is 0.5, and animation 3 gives fadeIn min(3, 9.5) = 3 while
        // animation 1 gives 0.5. For 0 to 0.8 s, fadeOut is 0.4 and fadeIn is min(0.5, 0.4) = 0.4.
        val fadeOut = min(0.5, duration / 2.0)
        val fadeIn = if (animation == 3 || animation == 4) min(3.0, duration - fadeOut) else min(0.5, duration - fadeOut)
        entry.copy(fadeInDuration = fadeIn, fadeOutDuration = fadeOut, animationType = animation)
    }

    fun selectFont(path: String) {
        // Stores any path as given; it is not checked against the font list.
        _selectedFontPathState.value = path
    }

    /** The text dialog: index -1 adds an entry over the whole video (empty text takes the default
     *  text), any other index replaces that entry's text. */
    fun updateText(index: Int, text: String) {
        if (index < 0) {
            // The four-entry limit still applies through addTextEntry, which sets the error when
            // it is reached.
            addTextEntry(text.ifEmpty { null }, 0.0, VIDEO_SECONDS)
        } else {
            _textEntriesState.value.getOrNull(index)?.let { updateTextEntry(index, it.copy(text = text)) }
        }
    }

    fun deleteSelected() {
        val index = _selectedIndexState.value
        val entries = _textEntriesState.value
        if (index < 0 || index >= entries.size) return
        // Removing an entry clears the selection instead of moving it to a neighbouring entry.
        _textEntriesState.value = entries.filterIndexed { i, _ -> i != index }
        _selectedIndexState.value = -1
    }

    /** W5: the MP4 goes to Movies/ElvaBex as ElvaBex_Video_<ts>.mp4 (VideoSaveFlow, VideoGenerationCoroutine). */
    fun exportVideo(context: Context) {
        val entries = _textEntriesState.value
        // The entries are captured when the call is made, so edits made during the render do not
        // change this run.
        generateVideo(GenerationMode.VIDEO, entries) { input, font -> VideoSaveFlow(this, 0, 0, entries)(input, font) }
    }

    /** W6: one JPEG with the texts shown at [seconds], to Pictures/ElvaBex as ElvaBex_Image_<ts>.jpg
     *  (RawImageSaver, VideoGenerationLambda). */
    suspend fun exportFrame(context: Context, frame: Bitmap?, seconds: Double) {
        // Keeps only the entries whose inclusive window contains seconds. If none does,
        // generateVideo reports the no-text error.
        val entries = _textEntriesState.value.filter { seconds >= it.startTimeSeconds && seconds <= it.endTimeSeconds }
        generateVideo(GenerationMode.IMAGE, entries) { input, font -> RawImageSaver(this, 0, 0, entries, VIDEO_SECONDS)(input, font) }
        // Suspends until the render finishes. If generateVideo rejected the call, this joins
        // whichever earlier job is still stored.
        generationJob?.join()
    }

    /** W7: a 3 s live photo saved by BriteNia to DCIM/Camera as IMG_<ts>.jpg (LivePhotoExportCoroutine);
     *  a device without live photo support gets BriteNia's reason as the error. */
    fun exportLivePhoto(context: Context, seconds: Double) {
        val entries = _textEntriesState.value
        generateVideo(GenerationMode.LIVE_PHOTO, entries) { input, font -> LivePhotoExportCoroutine(this, 0, 0, entries)(input, font) }
    }

    /** Reads the font catalogue again and rebuilds the font list (the screen does this on resume). */
    fun refresh(context: Context) {
        // Fetches and rebuilds on the IO dispatcher, as the constructor does; a font already
        // selected is kept.
        viewModelScope.launch(Dispatchers.IO) {
            refreshFonts(fontDownloader.fetchCatalog())
        }
    }

    /** Downloads the catalogue fonts not yet on the device, so their cards can show [text] in
     *  their own face; progress runs over all of them, a failure shows the download error. */
    fun downloadPreview(context: Context, text: String) {
        // Snapshots the items that are not downloaded and have a url, and returns early when there
        // are none.
        val pending = _fontItemsState.value.filter { it.downloadState == FontDownloadState.NOT_DOWNLOADED && it.url != null }
        if (pending.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            _downloadingPreview.value = true
            _downloadProgress.value = 0f
            _downloadError.value = null
            // Downloads the fonts one after another. Each goes to DOWNLOADING, then to DOWNLOADED
            // with its file path, or back to NOT_DOWNLOADED.
            pending.forEachIndexed { i, font ->
                updateFontItems(font.name) { it.copy(downloadState = FontDownloadState.DOWNLOADING) }
                // Overall progress is (index + per-file progress) / count: the third of four fonts
                // at half-way gives (2 + 0.5) / 4 = 0.625.
                val file = fontDownloader.download(font.url!!, File(fontRepository.fontsDir, font.name)) { p ->
                    _downloadProgress.value = (i + p) / pending.size
                }
                val bundle = Bundle().apply { putString("font_id", font.name); putBoolean("success", file != null) }
                runCatching { AnalyticsLogger.firebaseAnalytics?.logEvent("watermark_font_download", bundle) }
                if (file != null) {
                    updateFontItems(font.name) { it.copy(path = file.absolutePath, downloadState = FontDownloadState.DOWNLOADED) }
                } else {
                    updateFontItems(font.name) { it.copy(downloadState = FontDownloadState.NOT_DOWNLOADED) }
                    // A failure sets the error, but the loop carries on with the remaining fonts.
                    _downloadError.value = context.getString(R.string.watermark_video_font_download_failed)
                }
            }
            // Progress is set to 1 and the flag cleared even when some downloads failed.
            _downloadProgress.value = 1f
            _downloadingPreview.value = false
        }
    }

    /**
     * VIDEO_SECONDS sets the default span of entries that updateText adds and the value that
     * videoDurationMs reports.
     */
    companion object {
        /** The exported video's length in seconds (VideoGenerationCoroutine). */
        const val VIDEO_SECONDS = 10.0
    }
}
