package unnamed

import app.elvabex.shared.domain.model.BlurParams

/**
 * Forwards a copy of [params] with one field replaced by the new value, chosen by [mode].
 */
class BlurParamsUpdater(
    val callback: (BlurParams) -> Unit,
    val params: BlurParams,
    val mode: Int
) : (Float) -> Unit {
    override operator fun invoke(value: Float) {
        // Mode 0 replaces the radius (both radii of the shared BlurParams); any other mode replaces
        // the intensity (its amount).
        when (mode) {
            0 -> {
                callback.invoke(params.copy(radiusX = value, radiusY = value))
            }

            else -> {
                callback.invoke(params.copy(amount = value))
            }
        }
    }
}
