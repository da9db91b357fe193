/*
 * Holds one observable Compose state whose initial value is a ScrollPositionState built from the
 * given index.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class IntStateHolder2(index: Int) : StateHolder2 {

    val state: MutableState<ScrollPositionState> =
        mutableStateOf(ScrollPositionState(index))

}
