/*
 * Paints a DrawableNode through a NodeRenderer as a Compose Painter whose intrinsic size is the
 * size state's value, and the caller's alpha and color filter are stored and passed to each draw.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection

class ThumbnailPainter(drawable: DrawableNode) : Painter() {
    val painter = NodeRenderer(drawable).apply {
        onRecomposeCallback = OwnerCallback(this@ThumbnailPainter, 8)
    }
    var alpha: Float = 1.0f
    var colorFilter: ColorFilter? = null
    val size = mutableStateOf(Size.Zero)
    val invalidator = mutableStateOf(Unit, neverEqualPolicy())
    val mirrored = mutableStateOf(false)

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override val intrinsicSize: Size
        get() = size.value

    override fun DrawScope.onDraw() {
        // A color filter set through applyColorFilter wins over the renderer's own.
        val colorFilter = this@ThumbnailPainter.colorFilter ?: painter.colorFilter.value
        // Only mirrored content in a right-to-left layout is flipped, and all else draws
        // unchanged.
        if (!mirrored.value || layoutDirection != LayoutDirection.Rtl) {
            painter.draw(this, alpha, colorFilter)
        } else {
            // Flip horizontally around the center for right-to-left layouts
            scale(-1f, 1f) {
                painter.draw(this, alpha, colorFilter)
            }
        }
        // Reading this state ties the draw to it, so any write, even the same Unit under
        // neverEqualPolicy, redraws.
        invalidator.value
    }
}
