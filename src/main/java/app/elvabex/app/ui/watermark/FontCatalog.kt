package app.elvabex.app.ui.watermark

import kotlinx.serialization.Serializable

/** The downloadable font catalogue (JSON) that FontDownloader.fetchCatalog reads. */
@Serializable
data class FontCatalog(val fonts: List<FontCatalogEntry> = emptyList())

/** One downloadable font: file name it is stored under, name shown, and where to fetch it. */
@Serializable
data class FontCatalogEntry(val fileName: String, val displayName: String = fileName, val url: String)
