/*
 * Flags whether dehaze statistics must be precomputed, based on the absolute dehaze strength in
 * the edit effects; the postcondition repeats the same test, so the flag and the input agree.
 */
package app.elvabex.shared.pipeline.export

import app.elvabex.shared.pipeline.api.Invariant
import app.elvabex.shared.pipeline.api.PipelineContext
import app.elvabex.shared.pipeline.api.StageContract

/** 仅当去雾强度绝对值超过 EPSILON 时需要预计算去雾统计 */
object DehazeStatsPrecomputeStage : StageContract<ExportPipelineState, ExportPipelineState> {
    override val id = "export-dehaze-stats-precompute"
    /**
     * The test is strictly greater-than, so exactly 0.001 or -0.001 gives false, while -0.002
     * gives true.
     */
    private const val EPSILON = 0.001f

    override val postconditions = listOf(
        Invariant<ExportPipelineState>("needsDehazeStatsPrecompute iff abs(dehaze) > EPSILON") { s ->
            s.needsDehazeStatsPrecompute == (kotlin.math.abs(s.input.editParams.effects.dehaze) > EPSILON)
        }
    )

    override suspend fun execute(context: PipelineContext, state: ExportPipelineState): ExportPipelineState {
        // Only the magnitude counts, so negative and positive dehaze are treated alike.
        val needs = kotlin.math.abs(state.input.editParams.effects.dehaze) > EPSILON
        return state.copy(needsDehazeStatsPrecompute = needs)
    }
}
