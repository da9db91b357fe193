/*
 * Hosts Compose content inside a classic Android view, where the composable drawn by Content can
 * be swapped at runtime. shouldCreateComposition decides whether composition starts as soon as the
 * view attaches to a window.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

internal class ModalBottomSheetLayout(context: Context) : AbstractComposeView(context) {
    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = shouldCreateComposition

    // Whether composition is created when the view is attached to a window.
    var shouldCreateComposition: Boolean = false

    val contentState: MutableState<@Composable () -> Unit> = mutableStateOf<@Composable () -> Unit>({})

    @Composable
    override fun Content() {
        // Reading contentState inside Content means assigning a new lambda triggers recomposition
        // with the new content. It starts as an empty lambda, so nothing is drawn until one is
        // set.
        contentState.value()
    }
}
