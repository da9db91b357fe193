/*
 * Holds serializable white balance settings, by default temperature 6504, tint zero and auto mode
 * on.
 */
package app.elvabex.shared.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class WhiteBalanceParams @JvmOverloads constructor(
    /** 色温度 */
    val temperature: Float = 6504f,
    /** ティント */
    val tint: Float = 0f,
    /** AutoWB フラグ */
    val isAuto: Boolean = true,
)
