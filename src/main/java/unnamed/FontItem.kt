package unnamed

/** Where a font of the watermark font list comes from. */
enum class FontSource { ASSET, NETWORK, SYSTEM }

/** Whether a font file is on the device; only downloaded fonts have a path. */
enum class FontDownloadState { NOT_DOWNLOADED, DOWNLOADING, DOWNLOADED }

/** One font of the watermark font list (WatermarkViewModel.refreshFonts, FontPanel/FontCard). */
data class FontItem(
    val name: String,
    val displayName: String,
    val path: String? = null,
    val url: String? = null,
    val source: FontSource,
    val downloadState: FontDownloadState,
    val isFavorite: Boolean = false,
)
