/*
 * Denoises an image one of two ways: if the provider has a noise profile for the camera make,
 * model and denoise ISO, it runs a profiled denoise with that profile's a and b; if not, it runs a
 * realtime denoise from the effect settings.
 */
package app.elvabex.shared.usecase

import app.elvabex.shared.domain.model.EditParameters
import app.elvabex.shared.domain.port.DenoisePort
import app.elvabex.shared.domain.port.NoiseProfileProviderPort

import app.elvabex.shared.domain.model.ImageData

class ApplyDenoiseUseCase(
    private val denoisePort: DenoisePort,
    private val noiseProfileProvider: NoiseProfileProviderPort,
) {
    suspend fun execute(image: ImageData, parameters: EditParameters, make: String? = null, model: String? = null) =
        when (val profile = noiseProfileProvider.getProfile(make, model, parameters.denoiseIso)) {
            // Reached whenever getProfile returns null.
            null -> denoisePort.realtimeDenoise(
                image,
                parameters.effects.luminanceNR,
                parameters.effects.colorNR,
                parameters.effects.sharpen,
                parameters.isRaw,
            )
            else -> denoisePort.profiledDenoise(
                image,
                parameters.denoiseIso,
                parameters.denoiseStrength,
                profile.a,
                profile.b,
            )
        }
}
