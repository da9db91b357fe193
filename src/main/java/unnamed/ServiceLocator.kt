/*
 * Gives the process one object that serves the shared core's pipeline host, plus two extensions on
 * the export pipeline. A caller first runs the pipeline through buildPlan to get an ExportPlan,
 * then passes that plan through selectStrategy, which turns tiling off when it is not allowed.
 */
package unnamed

import android.content.Context
import app.elvabex.shared.domain.port.DefaultPipelineHost
import app.elvabex.shared.domain.port.PipelineHostPort
import app.elvabex.shared.pipeline.api.Pipeline
import app.elvabex.shared.pipeline.export.ExportPipelineContextImpl
import app.elvabex.shared.pipeline.export.ExportPipelineFactory
import app.elvabex.shared.pipeline.export.ExportPipelineInput
import app.elvabex.shared.pipeline.export.ExportPipelineState
import app.elvabex.shared.pipeline.export.ExportPlan
import kotlinx.coroutines.runBlocking

/**
 * The app's one locator of the shared core's long-lived parts, per process: ExportTask asks it
 * for the export pipeline; its pipelines are the shared core's defaults (DefaultPipelineHost).
 */
class ServiceLocator private constructor() : PipelineHostPort by DefaultPipelineHost() {
    companion object {
        /**
         * Volatile, so a thread that skips the lock still sees an instance fully built by another
         * thread.
         */
        @Volatile
        private var instance: ServiceLocator? = null

        /**
         * Checks once without the lock and again inside it, so concurrent first calls still build
         * a single object.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context): ServiceLocator =
            instance ?: synchronized(this) { instance ?: ServiceLocator().also { instance = it } }
    }
}

/** The plan of one export through this export pipeline (ExportPipelineFactory.planBlocking's steps). */
fun Pipeline<ExportPipelineState, ExportPipelineState>.buildPlan(input: ExportPipelineInput): ExportPlan = runBlocking {
    // Blocks the calling thread until the run ends; the run starts from a state holding only the
    // input, and planOf reads the plan from the final state.
    ExportPipelineFactory.planOf(run(ExportPipelineContextImpl("export"), ExportPipelineState(input = input)))
}

/** The render strategy of [plan]: tiled as the plan says, unless [tilingAllowed] is false. */
@Suppress("UnusedReceiverParameter")
fun Pipeline<ExportPipelineState, ExportPipelineState>.selectStrategy(plan: ExportPlan, tilingAllowed: Boolean): ExportPlan =
    if (tilingAllowed) plan else plan.copy(useTiling = false)
