/*
 * A serializable x, y point whose two coordinates are required, having no defaults.
 */
package app.elvabex.shared.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class CurvePoint(
    val x: Float,
    val y: Float
)
