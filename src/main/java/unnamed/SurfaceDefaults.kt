/*
 * Lets Java call Compose's Surface by passing colours in the long form that surfaceColor produces,
 * which surface turns back into a Color.
 */
package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** material3 Surface for Java callers: colours as packed longs, elevations in dp. */
object SurfaceDefaults {
    @JvmStatic
    @Composable
    fun surface(
        shape: Shape, modifier: Modifier? = null, color: Long, contentColor: Long = 0L, tonalElevation: Float = 0f,
        shadowElevation: Float = 0f, content: @Composable () -> Unit,
    ) {
        // The long is reinterpreted bit for bit as Color's packed value, the inverse of
        // surfaceColor.
        val background = Color(color.toULong())
        // A null modifier becomes the empty Modifier, and a content colour of 0 picks the colour
        // that matches the background from the current theme.
        Surface(
            modifier = modifier ?: Modifier, shape = shape, color = background,
            contentColor = if (contentColor == 0L) androidx.compose.material3.contentColorFor(background) else Color(contentColor.toULong()),
            tonalElevation = tonalElevation.dp, shadowElevation = shadowElevation.dp, content = content,
        )
    }

    /** The scheme's surface colour, packed as Color's long value. */
    @JvmStatic
    fun surfaceColor(scheme: ColorScheme): Long = scheme.surface.value.toLong()
}
