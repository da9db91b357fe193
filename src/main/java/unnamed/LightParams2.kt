package unnamed

/** The editor's light adjustments (EditState.light), as EditStateManager stores them. */
data class LightParams2(
    @JvmField val exposure: Float,
    @JvmField val contrast: Float,
    @JvmField val highlights: Float,
    @JvmField val shadows: Float,
    @JvmField val whites: Float,
    @JvmField val blacks: Float,
    @JvmField val contrastFulcrum: Float
)
