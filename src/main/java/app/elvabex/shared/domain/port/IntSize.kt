package app.elvabex.shared.domain.port

/**
 * Dimensions of an image or photo.
 */
data class IntSize(val width: Int, val height: Int) {
    companion object {
        /**
         * Shared zero-size value; being a data class, it compares equal to any IntSize(0, 0).
         */
        val ZERO = IntSize(0, 0)
    }
}
