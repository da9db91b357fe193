/*
 * Holds one shared composition local whose default value comes from the given factory.
 */
package unnamed

import androidx.compose.runtime.compositionLocalOf

object LocalHolder {
    val sharedLocal = compositionLocalOf(defaultFactory = DefaultProvider(17))
}
