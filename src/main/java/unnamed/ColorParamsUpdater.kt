package unnamed

import app.elvabex.shared.domain.model.ColorParams

class ColorParamsUpdater(
    private val callback: (ColorParams) -> Unit,
    private val params: ColorParams,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        // Throws if the value is not a non-null Float.
        val value = v as Float
        callback(
            when (mode) {
                // Mode 0 passes the value through (the vibrance); any other mode maps a percentage
                // to the saturation factor, so 20 becomes 1.2.
                0 -> params.copy(vibrance = value)
                else -> params.copy(saturation = value / 100f + 1f)
            }
        )
    }
}
