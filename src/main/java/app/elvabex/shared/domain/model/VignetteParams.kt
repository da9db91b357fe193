/*
 * Holds serializable vignette settings; by default the amount and roundness are zero and the
 * midpoint and feather are 50.
 */
package app.elvabex.shared.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class VignetteParams @JvmOverloads constructor(
    /** 照度低下範囲 */
    val amount: Float = 0f,
    /** 中心からの距離 */
    val midpoint: Float = 50f,
    /** 円の丸さ */
    val roundness: Float = 0f,
    /** ぼかし幅 */
    val feather: Float = 50f,
)
