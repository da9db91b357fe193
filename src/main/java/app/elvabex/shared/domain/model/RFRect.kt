/*
 * An immutable float rectangle defined by its four edges. Width and height are recomputed from
 * those edges on every read.
 */
package app.elvabex.shared.domain.model

import kotlinx.serialization.Serializable

/**
 * Float rectangle (normalised 0..1 crop rect, or NDC -1..1 in CropGeometry).
 */
@Serializable
data class RFRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
) {
    /**
     * No ordering of the edges is enforced, so swapped edges give a negative width or height.
     */
    val width: Float get() = right - left
    val height: Float get() = bottom - top

    companion object {
        /** The whole image in normalised coordinates. */
        @JvmField
        val UNIT = RFRect(0f, 0f, 1f, 1f)
    }
}
