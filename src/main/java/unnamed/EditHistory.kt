/*
 * Keeps the editor's undo and redo stacks and sends commits through a history pipeline. A change
 * enters through record, which pushes onto the undo stack, empties the redo stack and trims the
 * oldest entries beyond maxSize. commit wraps the current and previous states in a request whose
 * callback calls record on the target history, and turns the pipeline's final state into a
 * HistoryCommitResult. The secondary constructor binds a store and another history as the target,
 * so its commits fill that history's stacks rather than its own.
 */
package unnamed

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.elvabex.shared.pipeline.history.HistoryCommitRequest
import app.elvabex.shared.pipeline.history.HistoryCommitResult
import app.elvabex.shared.pipeline.history.HistoryPipelineContextImpl
import app.elvabex.shared.pipeline.history.HistoryCommitState
import app.elvabex.shared.pipeline.history.HistoryPipelineFactory

/**
 * The editor's undo history (PhotoEditViewModel.history, `EditHistory(27)`): the states before each
 * recorded change on [undoStack], the states undone on [redoStack]; both are snapshot lists, which
 * the top bar reads for its undo/redo buttons (EditScreen.kt:81).
 */
class EditHistory(val maxSize: Int) {
    /**
     * A plain field for Java callers; entries run oldest first, so the last element is the most
     * recent state.
     */
    @JvmField
    val undoStack: SnapshotStateList<EditState> = mutableStateListOf()

    @JvmField
    val redoStack: SnapshotStateList<EditState> = mutableStateListOf()

    /** The history a commit pushes into: this one, or the view model's for the form below. */
    private var target = this

    /** The store whose history pipeline runs the commits; without one, a default pipeline per commit. */
    private var store: HistoryRepository? = null

    /**
     * The pipeline form MediaTaskContinuation label 1 makes (`EditHistory(historyStore, vm.history)`):
     * commits run through [store]'s pipeline and push into [history], whose stacks undo and redo walk.
     */
    constructor(store: HistoryRepository, history: EditHistory) : this(history.maxSize) {
        this.store = store
        target = history
    }

    /** Pushes the state a change leaves; a new change drops what was undone, and the oldest entry goes past [maxSize]. */
    fun record(state: EditState) {
        undoStack.add(state)
        redoStack.clear()
        // Trimming always removes index 0, the oldest entry: with maxSize 27, a 28th record drops
        // the first one pushed.
        while (undoStack.size > maxSize) undoStack.removeAt(0)
    }

    /**
     * The history-pipeline form of a commit (PhotoEditViewModel.pipeline): the shared history
     * pipeline (CommitGuard, Snapshot, Store, Mirror) decides whether [previous] is stored in the
     * target history and what becomes the last committed state.
     */
    suspend fun commit(current: EditState, previous: EditState): HistoryCommitResult {
        // The callback casts the pipeline's snapshot back to EditState and writes it into target,
        // which is this history or the one bound by the secondary constructor.
        val request = HistoryCommitRequest(current, previous) { snapshot -> target.record(snapshot as EditState) }
        // Without a store, a fresh default pipeline is created for every commit.
        val state = (store?.executor ?: HistoryPipelineFactory.createDefault()).run(HistoryPipelineContextImpl(debugLabel = "history"), HistoryCommitState(request = request))
        return HistoryPipelineFactory.resultOf(state)
    }
}

/** What a pipeline commit leaves as the last applied state. */
val HistoryCommitResult.state: Any? get() = newLastCommitted

/** Renders an applied edit state (PhotoEditViewModel.renderer). */
fun interface EditRenderer {
    suspend fun render(state: EditState, previous: EditState, viewModel: PhotoEditViewModel)
}
