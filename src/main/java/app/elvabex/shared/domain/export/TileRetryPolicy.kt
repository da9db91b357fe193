package app.elvabex.shared.domain.export

/**
 * Tile retry policy:
 * - maxRetriesPerTile: retries for a single tile (default 1)
 * - maxConsecutiveFailures: abort if this many tiles fail in a row
 */
data class TileRetryPolicy(
    val maxRetriesPerTile: Int = 1,
    val maxConsecutiveFailures: Int = 2,
    val retryDelayMs: Long = 200L,
) {
    /**
     * With the default 2, the second failed tile in a row aborts.
     */
    fun shouldAbort(consecutiveFailures: Int): Boolean =
        consecutiveFailures >= maxConsecutiveFailures

    /**
     * Count is this tile's failures so far; with the default 1, one retry follows the first
     * failure.
     */
    fun shouldRetry(tileFailureCount: Int): Boolean = tileFailureCount < maxRetriesPerTile

    companion object {
        const val DEFAULT_MAX_RETRIES = 1
        const val DEFAULT_MAX_CONSECUTIVE_FAILURES = 2
        const val DEFAULT_RETRY_DELAY_MS = 200L
        val DEFAULT = TileRetryPolicy()
    }
}
