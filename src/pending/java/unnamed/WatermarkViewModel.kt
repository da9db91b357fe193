package unnamed

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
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

class WatermarkViewModel(application: Application) : AndroidViewModel(application) {

    private val _watermarkTextState = MutableStateFlow<String?>(null)
    val watermarkTextState = _watermarkTextState.asStateFlow()

    private val _mediaInfoState = MutableStateFlow<Any?>(null)
    val mediaInfoState = _mediaInfoState.asStateFlow()

    private val _textEntriesState = MutableStateFlow<List<TextEntry>>(emptyList())
    val textEntriesState = _textEntriesState.asStateFlow()

    private val _selectedIndexState = MutableStateFlow(-1)
    val selectedIndexState = _selectedIndexState.asStateFlow()

    private val _fontItemsState = MutableStateFlow<List<FontItem>>(emptyList())
    val fontItemsState = _fontItemsState.asStateFlow()

    private val _selectedFontPathState = MutableStateFlow<String?>(null)
    val selectedFontPathState = _selectedFontPathState.asStateFlow()

    private val _progressState = MutableStateFlow(0f)
    val progressState = _progressState.asStateFlow()

    private val _statusState = MutableStateFlow(GenerationStatus.IDLE)
    val statusState = _statusState.asStateFlow()

    private val _modeState = MutableStateFlow(GenerationMode.VIDEO)
    val modeState = _modeState.asStateFlow()

    private val _outputFileState = MutableStateFlow<Uri?>(null)
    val outputFileState = _outputFileState.asStateFlow()

    private val _errorState = MutableStateFlow<String?>(null)
    val errorState = _errorState.asStateFlow()

    private val briteNia = BriteNia()
    private val fontRepository = FontRepository(application)
    private val fontDownloader = FontDownloader(application)
    private val favoritesPrefs = application.getSharedPreferences("font_favorites", Context.MODE_PRIVATE)
    private val watermarkPrefs = application.getSharedPreferences("watermark_defaults", Context.MODE_PRIVATE)
    private val defaultTextState = MutableStateFlow(watermarkPrefs.getString("default_watermark_text", null) ?: "ElvaBex")
    val defaultTextFlow = defaultTextState.asStateFlow()

    private var generationCounter = 0
    private var generationJob: Job? = null
    private var tempFile: File? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            refreshFonts(fontDownloader.fetchCatalog())
        }
    }

    fun addTextEntry(text: String?, start: Double, end: Double): Boolean {
        // At most four text entries are allowed; the error message is given the same limit.
        if (_textEntriesState.value.size < 4) {
            val textToUse = text ?: defaultTextState.value
            val duration = end - start
            // Fade-in is at most 0.5 s and never more than half the entry; fade-out takes at most
            // 3 s of what is left. For a 4 s entry: fade-in 0.5, fade-out 3.0. For a 0.6 s entry:
            // fade-in 0.3, fade-out 0.3.
            val fadeIn = min(0.5, duration / 2.0)
            val fadeOut = min(3.0, duration - fadeIn)
            val newEntry = TextEntry(
                text = textToUse,
                startTime = start,
                endTime = end,
                fadeOutDuration = fadeOut,
                fadeInDuration = fadeIn,
                scaleX = 0.5,
                scaleY = 0.5,
                opacity = 1.0,
                color = "&H00FFFFFF",
                shadowDepth = 0,
                outlineWidth = 4
            )
            _textEntriesState.value = _textEntriesState.value + newEntry
            // The newly added entry becomes the selection.
            _selectedIndexState.value = _textEntriesState.value.size - 1
            return true
        }
        _errorState.value = getApplication<Application>()
            .getString(R.string.watermark_video_error_max_text, 4)
        return false
    }

    fun generateVideo(mode: GenerationMode, entries: List<TextEntry>, render: suspend (String, String) -> Uri?) {
        // With no watermark text the call returns without setting an error or changing status.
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
        // Each call takes a new id; a job whose id no longer matches the counter was superseded
        // and drops its result or error.
        val generationId = ++generationCounter
        _modeState.value = mode
        _statusState.value = GenerationStatus.GENERATING
        _progressState.value = 0f

        val params = Bundle().apply {
            putInt("text_count", entries.size)
        }
        // Analytics failures are logged and swallowed so they never block generation.
        try {
            AnalyticsHolder.firebaseAnalytics?.logEvent("watermark_generate_start", params)
        } catch (e: Exception) {
            Log.e("AnalyticsManager", "Failed to log event: watermark_generate_start", e)
        }

        val startedAt = System.currentTimeMillis()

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
                // A failure from a superseded run must not overwrite the state of the newer one.
                if (generationId != generationCounter) return@launch
                _errorState.value = e.message
                    ?: application.getString(R.string.watermark_video_error_generation_failed)
                _statusState.value = GenerationStatus.IDLE
            }
        }
    }

    override fun onCleared() {
        // Cleanup steps are wrapped individually so one failure does not skip the others.
        runCatching { briteNia.cancel() }
        generationJob?.cancel()
        tempFile?.let { file ->
            runCatching { if (file.exists()) file.delete() }
        }
        tempFile = null
    }

    private fun refreshFonts(catalog: FontCatalog) {
        val fontItems = ArrayList<FontItem>()
        val favorites = favoritesPrefs.getStringSet("favorite_font_ids", emptySet()) ?: emptySet()

        val assetFonts = FontScanner.scanAssetFonts(getApplication<Application>())
        for (info in assetFonts) {
            // With no family name the file name without its last extension is shown, e.g.
            // "Foo-Bold.ttf" becomes "Foo-Bold".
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

        // Catalog names are collected so the scan of the fonts folder below does not list the same
        // file twice.
        val catalogNames = LinkedHashSet<String>()
        for (entry in catalog.fonts) {
            catalogNames.add(entry.fileName)
            // A cached file counts as downloaded only if it is non-empty, so a zero-length
            // leftover reads as not downloaded.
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
        // listFiles returns null when the folder is missing or unreadable, which is treated as no
        // files.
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

        for (info in FontScanner.scanSystemFonts()) {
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

        _fontItemsState.value = sortFontItems(fontItems)

        // An existing selection is kept across refreshes; only the first load picks a default.
        if (_selectedFontPathState.value == null) {
            // The named font is preferred if present and usable, otherwise the first usable font
            // in scan order, not sorted order. Only downloaded fonts qualify because others have
            // no path yet.
            val preferred = fontItems.firstOrNull {
                it.name.equals("DancingScript-Regular.ttf", ignoreCase = true) &&
                    it.downloadState == FontDownloadState.DOWNLOADED
            } ?: fontItems.firstOrNull { it.downloadState == FontDownloadState.DOWNLOADED }
            // Stays null if nothing is downloaded, and generateVideo will then report the no-font
            // error.
            _selectedFontPathState.value = preferred?.path
        }
    }

    private suspend fun saveVideoToGallery(target: MediaSaveTarget, writeOutput: suspend (String) -> Unit): Uri {
        val application = getApplication<Application>()
        val resolver = application.contentResolver
        val timestamp = System.currentTimeMillis()
        val externalFilesDir = application.getExternalFilesDir(null)
        val outputDir = externalFilesDir ?: application.cacheDir
        // The temp name shares the timestamp with the display name, so each save gets its own
        // scratch file in app storage.
        val sourceFile = File(outputDir, "watermark_temp_" + timestamp + target.extension)
        var insertedUri: Uri? = null
        try {
            writeOutput(sourceFile.absolutePath)
            // A missing or empty file means the render produced nothing usable; it is rejected
            // here so no empty gallery entry is ever created.
            if (!sourceFile.exists() || sourceFile.length() == 0L) {
                throw Exception(
                    application.getString(R.string.watermark_video_error_generation_failed)
                )
            }
            // Checked after the slow write and before touching MediaStore, so a cancelled
            // generation leaves no gallery row behind.
            currentCoroutineContext().ensureActive()

            val displayName = target.prefix + timestamp + target.extension
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                put(MediaStore.MediaColumns.MIME_TYPE, target.mimeType)
                put(MediaStore.MediaColumns.DATE_TAKEN, timestamp)
                // DATE_TAKEN is in milliseconds while DATE_ADDED and DATE_MODIFIED are in seconds,
                // e.g. 1700000000123 ms becomes 1700000000.
                put(MediaStore.MediaColumns.DATE_ADDED, timestamp / 1000L)
                put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp / 1000L)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, target.directory + "/ElvaBex")
                    // The item stays hidden from other apps until IS_PENDING is cleared after the
                    // copy.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                } else {
                    // Before Q there is no RELATIVE_PATH, so the public folder is created by hand
                    // and the absolute path goes in DATA.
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

            val uri = resolver.insert(target.collection, contentValues)
                ?: throw Exception(
                    application.getString(R.string.watermark_video_error_create_mediastore)
                )
            insertedUri = uri
            val outputStream = resolver.openOutputStream(uri)
                ?: throw Exception(
                    application.getString(R.string.watermark_video_error_write_file)
                )
            outputStream.use { output ->
                FileInputStream(sourceFile).use { input -> input.copyTo(output) }
            }

            // On Q and later the pending flag set at insert time must be cleared, or the file
            // never becomes visible in the gallery.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, contentValues, null, null)
            }

            runCatching { if (sourceFile.exists()) sourceFile.delete() }
            return uri
        } catch (e: Throwable) {
            // Once insert has succeeded the row exists even if the copy fails; deleting it keeps
            // half-written or still-pending items out of the gallery.
            val pendingUri = insertedUri
            if (pendingUri != null) {
                runCatching { resolver.delete(pendingUri, null, null) }
            }
            runCatching { if (sourceFile.exists()) sourceFile.delete() }
            // Rethrown after cleanup so cancellation keeps propagating and callers still see the
            // failure.
            throw e
        }
    }

    private fun updateFontItems(
        fontName: String,
        transform: (FontItem) -> FontItem,
    ) {
        // Matches by file name, so every item with that name is transformed, including a system
        // and an asset font that share it.
        _fontItemsState.value = _fontItemsState.value.map { item ->
            if (item.name == fontName) transform(item) else item
        }
    }

    // Favorites first, then bundled and network fonts, then system fonts
    fun sortFontItems(items: List<FontItem>): List<FontItem> {
        // Names are lowercased with the root locale so ordering does not change with the device
        // language.
        val byName = compareBy<FontItem> { it.displayName.lowercase(Locale.ROOT) }
        val favorites = items.filter { it.isFavorite }.sortedWith(byName)
        // Favorites are pulled out first whatever their source, so a favourite system font sorts
        // with the favourites.
        val others = items.filter { !it.isFavorite && it.source != FontSource.SYSTEM }.sortedWith(byName)
        val system = items.filter { !it.isFavorite && it.source == FontSource.SYSTEM }.sortedWith(byName)
        return favorites + others + system
    }

    fun updateTextEntry(index: Int, entry: TextEntry) {
        val list = ArrayList(_textEntriesState.value)
        // Out-of-range indexes are ignored, leaving the list unchanged.
        if (index >= 0 && index < list.size) {
            list[index] = entry
            _textEntriesState.value = list
        }
    }

    private fun buildVideoConfig(
        inputPath: String,
        fontPath: String,
        outputPath: String,
        width: Int,
        height: Int,
        textEntries: List<TextEntry>,
        duration: Double,
    ): BriteNia.VideoConfig {
        return BriteNia.VideoConfig(
            inputPath = inputPath,
            outputPath = outputPath,
            duration = duration,
            fps = 25,
            fontPath = fontPath,
            width = width,
            height = height,
            textEntries = textEntries,
        )
    }
}
