/*
 * Builds the editor's use cases lazily over pipelines that ServiceLocator holds, and keeps one
 * container for the whole process. get makes the container on its first call, with the caller's
 * application context. Every later caller shares that instance and its Lazy fields, so each
 * repository is built at most once, when its value is first read.
 */
package unnamed

import android.content.Context
import app.elvabex.app.domain.impl.render.StarReductionProcessor
import app.elvabex.shared.domain.port.ProcessorContract
import app.elvabex.shared.pipeline.api.Pipeline
import app.elvabex.shared.pipeline.edit.EditPipelineState
import app.elvabex.shared.pipeline.history.HistoryCommitState

/**
 * The editor's use cases, one container per process (MediaTaskContinuation label 1 takes the
 * editor's renderer and history store from it when an image opens). Each is made on first use over
 * the shared core's long-lived pipelines, which [ServiceLocator] holds.
 */
class AppContainer private constructor(context: Context) {
    /** The editor's renderer: the edit use case over the shared edit pipeline. */
    val editParamsUseCase: Lazy<EditParamsUseCase> = lazy { EditParamsUseCase(EditRepository(ServiceLocator.getInstance(context).editPipeline())) }

    /** What the editor's history commits run through: the shared history pipeline. */
    val historyStore: Lazy<HistoryRepository> = lazy { HistoryRepository(ServiceLocator.getInstance(context).historyPipeline()) }

    /** `AppContainer.instance.get(context)`: the process's container, made with the first caller's application. */
    companion object instance {
        @Volatile
        private var container: AppContainer? = null

        /**
         * The second null check inside synchronized stops two threads that both read null from
         * building two containers. Only applicationContext is kept, because the lazies capture it
         * for the life of the process.
         */
        fun get(context: Context): AppContainer =
            container ?: synchronized(this) { container ?: AppContainer(context.applicationContext).also { container = it } }
    }
}

/** EditParamsUseCase's repository: its executor is the shared edit pipeline (ParamDiff, ProcessorChain, Histogram). */
class EditRepository(val executor: Pipeline<EditPipelineState, EditPipelineState>)

/** The store EditHistory's pipeline form commits through: the shared history pipeline (CommitGuard, Snapshot, Store, Mirror). */
class HistoryRepository(val executor: Pipeline<HistoryCommitState, HistoryCommitState>)

/** The processors the edit pipeline's chain selects from: those the app declares (the curves stage's and star reduction). */
object EditDefaults {
    /**
     * The chain selects from this list in its order: the curves processor, then the star-reduction
     * singleton.
     */
    @JvmField
    val fieldSet: List<ProcessorContract> = listOf(CurvesProcessor(), StarReductionProcessor.INSTANCE)
}
