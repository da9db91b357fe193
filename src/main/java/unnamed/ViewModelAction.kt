/*
 * Maps kind to one editor call; any kind besides 0 and 1, such as 5, resets the edits.
 */
package unnamed

/** The editor's top-bar actions (WatermarkLambda case 0): kind 0 undo, 1 redo, 2 reset. */
class ViewModelAction(val viewModel: PhotoEditViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.undo()
            1 -> viewModel.redo()
            else -> viewModel.resetEdits()
        }
    }
}
