package unnamed

import android.util.Log
import app.elvabex.shared.domain.port.ProcessorContract
import app.elvabex.shared.pipeline.edit.EditPipelineContextImpl
import app.elvabex.shared.pipeline.edit.EditPipelineInput
import app.elvabex.shared.pipeline.edit.EditPipelineResult
import app.elvabex.shared.pipeline.edit.EditPipelineState

/**
 * Edit Params Use Case
 *
 * Runs an edit for the current and previous state through the repository's executor
 *
 * @property repository EditRepository for edit execution
 */
class EditParamsUseCase(
    val repository: EditRepository
) : EditRenderer {
    // DefaultFactory(1), a merged factory the first commit does not hold: its case 1, the default processors.
    val fieldsProvider: () -> Any? = { EditDefaults.fieldSet }

    /**
     * Execute edit with current and previous state
     *
     * @param current Current edit state
     * @param previous Previous edit state
     * @return Result of the executed edit
     */
    suspend operator fun invoke(current: EditState, previous: EditState?): EditPipelineResult {
        // Convert to domain models
        val currentParams = current.toEditParams()
        // A null previous state yields null previous params rather than failing.
        val previousParams = previous?.toEditParams()

        val config = EditPipelineInput(
            currentParams,
            previousParams,
            fieldsProvider.invoke() as List<ProcessorContract>
        )

        // The request starts with no affected keys, no operations and the flag false.
        val request = EditPipelineState(
            config,
            emptySet(),
            emptyList(),
            false
        )

        val result = repository.executor.run(EditPipelineContextImpl(), request)

        // Repackages the executor result into the use-case's own result type.
        return EditPipelineResult(
            result.changedSlices,
            result.executedProcessors,
            result.histogramInvalidated
        )
    }

    /**
     * As the editor's renderer (MediaTaskContinuation label 1 sets it): the case of the merged
     * ImageEditTask that runs it, block 5, written out. Its result becomes the view model's
     * pipelineResult; a failure leaves that as it was and is only logged.
     */
    override suspend fun render(state: EditState, previous: EditState, viewModel: PhotoEditViewModel) {
        runCatching { invoke(state, previous) }
            .onSuccess { viewModel.pipelineResult.value = it }
            .onFailure { Log.w("EditViewModel", "EditPipeline apply 失败（忽略）", it) }
    }

    companion object {
        @JvmField
        val defaultOptions = EditDefaults.fieldSet
    }
}
