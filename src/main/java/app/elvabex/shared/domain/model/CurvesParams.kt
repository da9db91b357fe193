package app.elvabex.shared.domain.model

import kotlinx.serialization.Serializable

/**
 * Tone curves per channel; each defaults to the identity curve (0,0)-(1,1).
 */
@Serializable
data class CurvesParams(
    val rgb: List<CurvePoint> = listOf(CurvePoint(0f, 0f), CurvePoint(1f, 1f)),
    val red: List<CurvePoint> = listOf(CurvePoint(0f, 0f), CurvePoint(1f, 1f)),
    val green: List<CurvePoint> = listOf(CurvePoint(0f, 0f), CurvePoint(1f, 1f)),
    val blue: List<CurvePoint> = listOf(CurvePoint(0f, 0f), CurvePoint(1f, 1f))
)
