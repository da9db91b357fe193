/*
 * Decides whether export rendering is tiled. Advanced geometry disables tiling; otherwise the
 * choice goes to ExportPipelineContract.shouldUseTiling with the output width, height and source
 * pixel count. Two postconditions restate this rule from each side, and the state returned by
 * execute satisfies both of them.
 */
package app.elvabex.shared.pipeline.export

import app.elvabex.shared.domain.export.ExportPipelineContract
import app.elvabex.shared.pipeline.api.Capability
import app.elvabex.shared.pipeline.api.Invariant
import app.elvabex.shared.pipeline.api.PipelineContext
import app.elvabex.shared.pipeline.api.StageContract

/**
 * S4 — Tiling decision.
 *
 * Consumes `input.outputWidth/Height/sourcePixels`, produces `useTiling`.
 *
 * Forbids `FULL_IMAGE_STATS` and `NATIVE_CALL` (this stage is a pure decision).
 */
internal object TiledRenderStage : StageContract<ExportPipelineState, ExportPipelineState> {

    override val id: String = "export-tiled-render"

    override val forbiddenCapabilities: Set<Capability> = setOf(
        Capability.FULL_IMAGE_STATS,
        Capability.NATIVE_CALL,
    )

    override val postconditions: List<Invariant<ExportPipelineState>> = listOf(
        Invariant("advanced geometry forbids tiling", ::forbidsTilingWithAdvancedGeometry),
        Invariant("useTiling must match ExportPipelineContract.shouldUseTiling unless advanced geometry", ::tilingMatchesPolicy),
    )

    /**
     * Passes without further checks when advanced geometry is set. Otherwise useTiling must equal
     * the contract's decision for the same three inputs.
     */
    private fun tilingMatchesPolicy(state: ExportPipelineState): Boolean =
        state.hasAdvancedGeometry || state.useTiling == ExportPipelineContract.shouldUseTiling(
            state.input.outputWidth,
            state.input.outputHeight,
            state.input.sourcePixels,
        )

    private fun forbidsTilingWithAdvancedGeometry(state: ExportPipelineState): Boolean =
        !state.hasAdvancedGeometry || !state.useTiling

    /**
     * Reads hasAdvancedGeometry from the incoming state. When it is true, && skips the
     * shouldUseTiling call entirely and useTiling becomes false.
     */
    override suspend fun execute(context: PipelineContext, state: ExportPipelineState): ExportPipelineState =
        state.copy(
            useTiling = !state.hasAdvancedGeometry && ExportPipelineContract.shouldUseTiling(
                state.input.outputWidth,
                state.input.outputHeight,
                state.input.sourcePixels,
            ),
        )
}
