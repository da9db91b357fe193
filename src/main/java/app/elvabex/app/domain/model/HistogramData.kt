package app.elvabex.app.domain.model

/**
 * Per-channel histogram as the native histogram returns it and the editor draws it: four arrays of
 * the same length (the bin count), any count scale.
 */
class HistogramData(
    @JvmField val red: FloatArray,
    @JvmField val green: FloatArray,
    @JvmField val blue: FloatArray,
    @JvmField val luminance: FloatArray
)
