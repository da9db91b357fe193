/*
 * Nests two immutable parameter classes in a class with no other members.
 */
package app.elvabex.app.domain

class ImageProcessor {

    data class LightParams(
        val exposure: Float = 0f,
        val contrast: Float = 0f,
        val highlights: Float = 0f,
        val shadows: Float = 0f,
        val whites: Float = 0f,
        val blacks: Float = 0f
    )

    /**
     * Temperature alone defaults to a nonzero value.
     */
    data class WhiteBalanceParams(
        val temperature: Float = 5000f,
        val tint: Float = 0f
    )
}
