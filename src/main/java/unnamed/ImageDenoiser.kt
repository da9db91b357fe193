package unnamed

import app.elvabex.app.adapter.JniDenoiseAdapter
import app.elvabex.shared.domain.model.EffectsParams
import app.elvabex.shared.domain.model.ImageData

/**
 * 执行降噪处理
 *
 * @param image 输入图片
 * @param luminanceStrength 亮度降噪强度
 * @param colorStrength 色彩降噪强度
 * @param detail 细节保护
 * @param nativeAdapter 提供降噪处理器的适配器
 * @param useExportOnly 传给降噪处理器的标志
 * @return Result<ImageData> 降噪后的图片
 */
suspend fun denoiseImage(
    image: ImageData,
    luminanceStrength: Float,
    colorStrength: Float,
    detail: Float,
    nativeAdapter: JniDenoiseAdapter,
    useExportOnly: Boolean
): Result<ImageData> = runCatching {
    // Any exception from conversion or denoising becomes a failed Result instead of propagating.
    val bitmap = ComposeSaveableUtil.toBitmap(image)
    val params = EffectsParams(
        luminanceNR = luminanceStrength,
        colorNR = colorStrength,
        sharpen = detail
    )
    val processed = nativeAdapter.denoiseProcessor.denoise(bitmap, params, useExportOnly)
    // The denoised bitmap, converted back to ImageData, is the successful result.
    ComposeSaveableUtil.toImage(processed)
}
