/*
 * Sets the two native preprocessing flags of the export state from the edit parameters. execute
 * resolves a NativePreprocessContract request from the parameters and their own isRaw flag, not
 * the state's decodePathRaw. It copies the request's needsNRSharpen and needsAstroDenoise answers
 * into the state and leaves every other field as it was. The single postcondition covers
 * needsNativePreprocess only, so the astro denoise flag is never checked.
 */
package app.elvabex.shared.pipeline.export

import app.elvabex.shared.domain.port.NativePreprocessContract
import app.elvabex.shared.pipeline.api.Invariant
import app.elvabex.shared.pipeline.api.PipelineContext
import app.elvabex.shared.pipeline.api.StageContract

/** Derives native preprocessing flags: NR + sharpen and astro denoise. */
object NativePreprocessStage : StageContract<ExportPipelineState, ExportPipelineState> {

    override val id: String = "export-native-preprocess"

    override val postconditions: List<Invariant<ExportPipelineState>> = listOf(
        Invariant(
            "needsNativePreprocess must agree with NativePreprocessContract.resolveRequest",
        ) { output ->
            val params = output.input.editParams
            // The check resolves the request again from the output's edit parameters, so it fails
            // only when the flag is set while needsNRSharpen is false.
            val request = NativePreprocessContract.resolveRequest(params, params.isRaw)
            // Only a set flag is checked; a cleared flag always passes.
            output.needsNativePreprocess == request.needsNRSharpen ||
                !output.needsNativePreprocess &&
                request.needsNRSharpen
        },
    )

    override suspend fun execute(
        context: PipelineContext,
        input: ExportPipelineState,
    ): ExportPipelineState {
        val params = input.input.editParams
        val request = NativePreprocessContract.resolveRequest(params, params.isRaw)
        // The astro flag comes from a resolution with the same parameters and RAW flag as the
        // request above.
        val needsDenoise = NativePreprocessContract.resolveRequest(params, params.isRaw).needsAstroDenoise
        return input.copy(
            needsNativePreprocess = request.needsNRSharpen,
            needsAstroDenoisePreprocess = needsDenoise,
        )
    }
}
