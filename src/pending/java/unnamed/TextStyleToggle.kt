package unnamed

import androidx.compose.runtime.MutableState

/**
 * Toggles a style attribute (bold, italic, underline) for the currently
 * selected text entry on both the overlay view and the ViewModel model.
 *
 * @param layers     the [WatermarkViewModel] shared state
 * @param selection  mutable reference to the overlay view
 * @param kind       which style to toggle (0 = bold, 1 = italic, else = underline)
 */
class TextStyleToggle(
    val layers: WatermarkViewModel,
    val selection: MutableState<TextOverlayView?>,
    val kind: Int,
) : ActionCallback {

    /**
     * Does nothing when no overlay view is set or it has no selected index or entry, so neither
     * side is changed.
     */
    override fun invoke() {
        val index = selection.value?.selectedIndex ?: return
        val entry = selection.value?.getSelectedEntry() ?: return
        val updated = when (kind) {
            0 -> entry.copy(isBold = !entry.isBold)
            1 -> entry.copy(isItalic = !entry.isItalic)
            else -> entry.copy(isUnderline = !entry.isUnderline)
        }
        // The overlay view and the ViewModel get the same copied entry at the same index, so both
        // hold matching style flags after a toggle.
        selection.value?.replaceEntry(index, updated)
        layers.updateTextEntry(index, updated)
    }
}
