/*
 * Holds one Compose observable boolean flag, starting false.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf

internal class FlagHolder {
    val flag = mutableStateOf(false)
}
