package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

import java.util.UUID

/**
 * A composition local holding the test tag given to a popup.
 */
internal val LocalPopupTag = compositionLocalOf { "Popup:${UUID.randomUUID()}" }

/**
 * A composition local telling whether the parent window is secure.
 */
internal val LocalSecureWindow = compositionLocalOf { true }

/**
 * Opens a popup with the given content.
 *
 * The popup is positioned using a custom [popupPositionProvider].
 *
 * @param popupPositionProvider Provides the screen position of the popup.
 * @param onDismissRequest Executes when the user requests to dismiss the popup.
 * @param properties [PopupProperties] for further customization of this popup's behavior.
 * @param content The content to be displayed inside the popup.
 */
@Composable
internal fun showPopup(
    popupPositionProvider: PopupPositionProvider,
    onDismissRequest: (() -> Unit)? = null,
    properties: PopupProperties,
    content: @Composable () -> Unit,
) {
    val view = LocalView.current
    val density = LocalDensity.current
    val testTag = LocalPopupTag.current
    val layoutDirection = LocalLayoutDirection.current
    val parentComposition = rememberCompositionContext()
    // The popup content is built once inside remember. This keeps it calling the latest content
    // lambda.
    val currentContent by rememberUpdatedState(content)
    // Saveable, so the id survives configuration change and process recreation.
    val popupId = rememberSaveable { UUID.randomUUID() }

    val parentSecurePolicyIsSecure = LocalSecureWindow.current
    // Unkeyed remember builds the PopupLayout once. Later changes to the callback and properties
    // arrive through updateParameters.
    val popupLayout = remember {
        PopupLayout(
            onDismissRequest,
            properties,
            testTag,
            view,
            density,
            popupPositionProvider,
            popupId,
            parentSecurePolicyIsSecure,
        ).apply {
            setContent(parentComposition) {
                Box(
                    modifier = Modifier.semantics { this.testTag = this@apply.testTag },
                ) {
                    currentContent()
                }
            }
        }
    }

    // Showing is tied to the popup's time in composition. Leaving composition dismisses the window
    // and disposes its composition.
    DisposableEffect(popupLayout) {
        popupLayout.show()
        popupLayout.updateParameters(onDismissRequest, properties, testTag, layoutDirection)

        onDispose {
            popupLayout.dismiss()
            popupLayout.disposeComposition()
        }
    }

    // Runs after every successful recomposition, pushing the current parameters.
    SideEffect {
        popupLayout.parentLayoutDirection = layoutDirection
        popupLayout.updateParameters(onDismissRequest, properties, testTag, layoutDirection)
    }

    // A new position provider repositions the existing popup without recreating it.
    DisposableEffect(popupPositionProvider) {
        popupLayout.positionProvider = popupPositionProvider
        popupLayout.updatePosition()
        onDispose {}
    }

    LaunchedEffect(popupLayout) {
        popupLayout.isShowing.value = true
    }
    // Zero-size anchor. onGloballyPositioned repositions the popup whenever the anchor moves.
    Layout(
        modifier = Modifier.onGloballyPositioned { popupLayout.updatePosition() },
        measurePolicy = { _, _ ->
            layout(0, 0) {
                popupLayout.parentLayoutDirection = layoutDirection
            }
        },
    )
}

/**
 * Returns true if this [View] is considered a secure window.
 */
internal fun View.isSecureWindow(): Boolean {
    // Returns false when the root view's params are not WindowManager.LayoutParams, such as when
    // it is not attached as a window.
    val wrappedView = rootView
    val layoutParams: ViewGroup.LayoutParams? = wrappedView.layoutParams
    return layoutParams is WindowManager.LayoutParams &&
            (layoutParams.flags and WindowManager.LayoutParams.FLAG_SECURE) != 0
}
