/*
 * Toggles the blur type between 0 and 1 and hands the callback a copy of the params with that
 * type.
 */
package unnamed

import app.elvabex.shared.domain.model.BlurParams

class BlurModeAction(
    val callback: (BlurParams) -> Unit,
    val currentParams: BlurParams,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        // The mode field, not currentParams.type, decides the result, and any nonzero mode maps to
        // 0.
        val newMode = when (mode) {
            0 -> 1
            else -> 0
        }
        callback.invoke(currentParams.copy(type = newMode))
    }
}
