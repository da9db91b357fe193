package app.elvabex.shared.pipeline.export

import app.elvabex.shared.domain.model.EditParameters

import unnamed.mn0
import unnamed.on0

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
    val format: on0,
    val config: mn0 = mn0()
)
