/*
 * Wraps content in a Material 3 dark or light colour scheme chosen from the stored theme mode.
 */
package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** The app's Material theme for a stored theme choice; nothing stored yet keeps the dark default. */
object AppTheme {
    @JvmStatic
    @Composable
    fun Theme(mode: ThemeMode?, content: @Composable () -> Unit) {
        // LIGHT gives light and SYSTEM follows the device on each recomposition; any other value,
        // null included, gives dark.
        val dark = when (mode) {
            ThemeMode.LIGHT -> false
            ThemeMode.SYSTEM -> isSystemInDarkTheme()
            else -> true
        }
        MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme(), content = content)
    }
}
