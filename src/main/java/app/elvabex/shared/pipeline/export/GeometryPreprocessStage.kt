/*
 * Sets the two geometry flags of the export pipeline state from the crop in the edit parameters.
 * execute hands the crop to ExportPipelineContract and returns a copy with only those two flags
 * changed, so flags set by other stages carry forward. The postconditions repeat the same two
 * contract calls on the output, so the check passes only when both flags match the contract for
 * that crop.
 */
package app.elvabex.shared.pipeline.export

import app.elvabex.shared.domain.export.ExportPipelineContract
import app.elvabex.shared.pipeline.api.Invariant
import app.elvabex.shared.pipeline.api.PipelineContext
import app.elvabex.shared.pipeline.api.StageContract

/** Derives canonical geometry pre-pass and advanced geometry flags. */
object GeometryPreprocessStage : StageContract<ExportPipelineState, ExportPipelineState> {

    override val id: String = "export-geometry-preprocess"

    override val postconditions: List<Invariant<ExportPipelineState>> = listOf(
        Invariant(
            "needsGeometryPreprocess mirrors ExportPipelineContract.needsGeometryPreprocess",
        ) { output ->
            output.needsGeometryPreprocess ==
                ExportPipelineContract.needsGeometryPreprocess(output.input.editParams.crop)
        },
        Invariant(
            "hasAdvancedGeometry mirrors ExportPipelineContract.hasAdvancedGeometry",
        ) { output ->
            output.hasAdvancedGeometry ==
                ExportPipelineContract.hasAdvancedGeometry(output.input.editParams.crop)
        },
    )

    override suspend fun execute(
        context: PipelineContext,
        input: ExportPipelineState,
    ): ExportPipelineState {
        // Both flags depend only on the crop; no other edit parameter or earlier flag is read.
        val crop = input.input.editParams.crop
        return input.copy(
            needsGeometryPreprocess = ExportPipelineContract.needsGeometryPreprocess(crop),
            hasAdvancedGeometry = ExportPipelineContract.hasAdvancedGeometry(crop),
        )
    }
}
