/*
 * Records whether the export decodes along the RAW path by copying input.isRaw into decodePathRaw,
 * which is the only field this stage sets.
 */
package app.elvabex.shared.pipeline.export

import app.elvabex.shared.pipeline.api.Invariant
import app.elvabex.shared.pipeline.api.PipelineContext
import app.elvabex.shared.pipeline.api.StageContract

object DecodeStage : StageContract<ExportPipelineState, ExportPipelineState> {
    override val id = "export-decode"

    /**
     * Ties the flag to the input so that later stages can rely on decodePathRaw matching isRaw.
     */
    override val postconditions = listOf(
        Invariant<ExportPipelineState>("decodePathRaw must mirror input.isRaw") { state ->
            state.decodePathRaw == state.input.isRaw
        }
    )

    override suspend fun execute(context: PipelineContext, state: ExportPipelineState): ExportPipelineState {
        // 此处仅锁定解码路径标志。
        return state.copy(decodePathRaw = state.input.isRaw)
    }
}
