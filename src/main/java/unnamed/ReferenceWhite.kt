package unnamed

/** A white point of the editor: colour temperature in kelvin and green–magenta tint. */
data class ReferenceWhite(
    @JvmField val temperature: Float,
    @JvmField val tint: Float
)
