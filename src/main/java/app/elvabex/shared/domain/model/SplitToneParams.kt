package app.elvabex.shared.domain.model

import kotlinx.serialization.Serializable

/**
 * Split toning over shadows, midtones and highlights, with the balance between them.
 */
@Serializable
data class SplitToneParams(
    val shadows: SplitToneRegionParams = SplitToneRegionParams(),
    val midtones: SplitToneRegionParams = SplitToneRegionParams(),
    val highlights: SplitToneRegionParams = SplitToneRegionParams(),
    val balance: Float = 0f
)
