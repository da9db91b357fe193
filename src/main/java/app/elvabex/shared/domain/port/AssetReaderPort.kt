/*
 * Abstracts reading a whole text asset into a single string.
 */
package app.elvabex.shared.domain.port

/**
 * Port for reading a text asset by path; suspending, so the result comes back through the
 * continuation.
 */
interface AssetReaderPort {
    suspend fun readText(path: String): String
}
