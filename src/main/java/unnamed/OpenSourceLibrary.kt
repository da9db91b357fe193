package unnamed

/** One entry of the licences list; [url] is null when the entry has no link. */
data class OpenSourceLibrary(val name: String, val description: String, val license: String, val url: String?)
