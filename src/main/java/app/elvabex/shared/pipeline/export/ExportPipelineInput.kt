/*
 * Immutable input that the export stages read from: DecodeStage takes isRaw, EncodeStage takes
 * format and config, and config defaults to a new ExportLimits.
 */
package app.elvabex.shared.pipeline.export

import app.elvabex.shared.domain.model.EditParameters

import app.elvabex.shared.engine.ExportLimits
import unnamed.ImageFormat

data class ExportPipelineInput(
    val editParams: EditParameters,
    val outputWidth: Int,
    val outputHeight: Int,
    /** 源像素量 */
    val sourcePixels: Long,
    /** 该源当前是否 RAW（解码路径） */
    val isRaw: Boolean,
    /** 该源是否为 sRGB */
    val isSRGB: Boolean,
    val format: ImageFormat,
    val config: ExportLimits = ExportLimits()
)
