/*
 * Holds one timed text overlay: its content, display window and fades in seconds, frame-relative
 * position, scale, colour, style flags, effect settings and opacity, each with a default so
 * callers pass only what differs.
 */
package com.britenia

/**
 * Only the two box-size fields are var, so they can be set after construction while the rest stay
 * fixed.
 */
data class TextEntry(
    val text: String,
    val startTimeSeconds: Double = 0.0,
    val endTimeSeconds: Double = 3.0,
    val fadeInDuration: Double = 0.5,
    val fadeOutDuration: Double = 0.5,
    val posXPercent: Double = 0.5,
    val posYPercent: Double = 0.5,
    val scale: Double = 1.0,
    val fontColor: String = "&H00FFFFFF",
    val rotation: Double = 0.0,
    val isBold: Boolean = false,
    val isItalic: Boolean = false,
    val isUnderline: Boolean = false,
    val alignment: Int = 5,
    val textEffect: Int = 0,
    val animationType: Int = 0,
    val effectId: String = "",
    val effectParams: Map<String, String> = emptyMap(),
    /** 文字框宽度占画面比例 */
    var textWidthPercent: Double = 0.0,
    /** 文字框高度占画面比例 */
    var textHeightPercent: Double = 0.0,
    /** 文字透明度 0~1 */
    val alpha: Double = 1.0
)
