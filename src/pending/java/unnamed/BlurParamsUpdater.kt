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
        // Mode 0 replaces radius; any other mode replaces intensity.
        when (mode) {
            0 -> {
                callback.invoke(params.copy(radius = value))
            }

            else -> {
                callback.invoke(params.copy(intensity = value))
            }
        }
    }
}
