/*
 * Applies edits to the selected text overlay entry. Kind 0 stores a selected index in the view
 * model and tells the view. Every other kind casts its argument, copies the view's selected entry
 * with one or more fields changed, and writes the copy to both the view and the view model at the
 * view's selected index.
 */
package unnamed

import androidx.compose.runtime.MutableState

class TimelineEditor(
    private val viewModel: WatermarkViewModel,
    private val wheelViewState: MutableState<TextOverlayView?>,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The argument must be an Int, or the cast throws ClassCastException.
                val index = p1 as Int
                viewModel.selectedIndexFlow.update(null, index)
                val view = wheelViewState.value
                // The view model gets the index even when no view is attached.
                if (view != null) view.notifySelection(index)
            }
            1 -> {
                val alignment = p1 as Int
                // Nothing changes unless a view is attached and has a selected entry.
                val view = wheelViewState.value ?: return
                val index = view.selectedIndex
                val entry = wheelViewState.value?.getSelectedEntry() ?: return

                val duration = entry.endTimeSeconds - entry.startTimeSeconds
                // For duration 4.0: maxStart is min(0.5, 2.0) = 0.5, availInverse is min(0.5, 3.5)
                // = 0.5 and availTransition is min(3.0, 3.5) = 3.0; for duration 0.6 all three are
                // 0.3.
                val maxStart = Math.min(0.5, duration / 2.0)
                val availInverse = Math.min(0.5, duration - maxStart)
                val availTransition = Math.min(3.0, duration - maxStart)

                // Alignments 3 and 4 get an in-duration of up to 3.0, every other alignment at
                // most 0.5.
                val chosenDuration = when (alignment) {
                    3 -> availTransition
                    4 -> availTransition
                    else -> availInverse
                }

                val newEntry = entry.copy(
                    inDuration = chosenDuration,
                    outDuration = maxStart,
                    animation = alignment
                )

                val view_ = wheelViewState.value
                if (view_ != null) view_.replaceEntry(index, newEntry)
                // Written even if the view has gone null since it was read.
                viewModel.updateTextEntry(index, newEntry)
            }
            2 -> {
                val text = p1 as String
                val view = wheelViewState.value ?: return
                val index = view.selectedIndex
                val entry = wheelViewState.value?.getSelectedEntry() ?: return
                val newEntry = entry.copy(text = text)

                val view_ = wheelViewState.value
                if (view_ != null) view_.replaceEntry(index, newEntry)
                viewModel.updateTextEntry(index, newEntry)
            }
            3 -> {
                val rotation = p1 as Double
                val view = wheelViewState.value ?: return
                val index = view.selectedIndex
                val entry = wheelViewState.value?.getSelectedEntry() ?: return
                val newEntry = entry.copy(rotation = rotation)

                val view_ = wheelViewState.value
                if (view_ != null) view_.replaceEntry(index, newEntry)
                viewModel.updateTextEntry(index, newEntry)
            }
            else -> {
                val alignment = p1 as Int
                val view = wheelViewState.value ?: return
                val index = view.selectedIndex
                val entry = wheelViewState.value?.getSelectedEntry() ?: return
                val newEntry = entry.copy(mode = alignment)

                val view_ = wheelViewState.value
                if (view_ != null) view_.replaceEntry(index, newEntry)
                viewModel.updateTextEntry(index, newEntry)
            }
        }
    }
}
