/*
 * Derives the needsRestorationZero flag from the edit parameters' restorationMode and declares a
 * postcondition that re-checks the same comparison on the returned state.
 */
package app.elvabex.shared.pipeline.export

import app.elvabex.shared.pipeline.api.Invariant
import app.elvabex.shared.pipeline.api.PipelineContext
import app.elvabex.shared.pipeline.api.StageContract

/**
 * S3 — Compute restoration-zero flag.
 *
 * Sets `needsRestorationZero` when `restorationMode > 0`.
 */
internal object RestorationZeroStage : StageContract<ExportPipelineState, ExportPipelineState> {

    override val id: String = "export-restoration-zero"

    override val postconditions: List<Invariant<ExportPipelineState>> = listOf(
        Invariant("needsRestorationZero must match restorationMode > 0", ::matchesRestorationMode),
    )

    /**
     * True only when the flag equals restorationMode > 0. For example, mode 0 requires false and
     * mode 2 requires true, and a negative mode also requires false.
     */
    private fun matchesRestorationMode(state: ExportPipelineState): Boolean =
        state.needsRestorationZero == (state.input.editParams.restorationMode > 0)

    override suspend fun execute(context: PipelineContext, state: ExportPipelineState): ExportPipelineState =
        state.copy(
            needsRestorationZero = state.input.editParams.restorationMode > 0,
        )
}
