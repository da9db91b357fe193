/*
 * Produces the encodePlan that the export factory later requires; its postconditions demand a plan
 * and, for JPEG only, a quality within 10..100.
 */
package app.elvabex.shared.pipeline.export

import app.elvabex.shared.pipeline.api.Invariant
import app.elvabex.shared.pipeline.api.PipelineContext
import app.elvabex.shared.pipeline.api.StageContract

import unnamed.ImageFormat

object EncodeStage : StageContract<ExportPipelineState, ExportPipelineState> {
    override val id = "export-encode"

    override val postconditions = listOf(
        Invariant<ExportPipelineState>("encodePlan must be populated") { state ->
            state.encodePlan != null
        },
        Invariant<ExportPipelineState>("JPEG quality must be in 10..100") { state ->
            val plan = state.encodePlan
            when {
                // A missing plan fails this check as well as the first one.
                plan == null -> false
                // For example, a quality of 100 passes and 9 fails, while non-JPEG formats accept
                // any quality.
                plan.format == ImageFormat.JPEG -> plan.quality in 10..100
                else -> true
            }
        },
    )

    override suspend fun execute(context: PipelineContext, state: ExportPipelineState): ExportPipelineState {
        // The config is the input's ExportLimits, which is a fresh default when the caller gives
        // none.
        val cfg = state.input.config
        // The quality and profile come from the input config; the format comes from
        // input.format.
        return state.copy(encodePlan = EncodePlan(state.input.format, cfg.quality, cfg.colorProfile))
    }
}
