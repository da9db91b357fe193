/*
 * Computes executedProcessors from the input processor list and changedSlices, copying every other
 * state field unchanged and keeping processors in their input order.
 */
package app.elvabex.shared.pipeline.edit

import app.elvabex.shared.pipeline.api.PipelineContext
import app.elvabex.shared.pipeline.api.StageContract

/**
 * 按 [EditPipelineState.changedSlices] 过滤处理器链。
 *
 * 只保留读取了任一变动切片的处理器；无变动切片时结果为空。
 */
object ProcessorChainStage : StageContract<EditPipelineState, EditPipelineState> {
    override val id = "edit.processor-chain"

    override suspend fun execute(context: PipelineContext, state: EditPipelineState): EditPipelineState {
        val dirty = state.changedSlices
        // Skips the scan, since the filter below would give the same empty list here.
        if (dirty.isEmpty()) {
            return state.copy(executedProcessors = emptyList())
        }
        val selected = state.input.processors.filter { processor ->
            val needed = processor.reads
            // A processor reading A and B is kept when B changed, and one with no reads is never
            // kept.
            needed.any { it in dirty }
        }
        return state.copy(executedProcessors = selected)
    }
}
