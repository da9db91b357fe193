package app.elvabex.shared.engine

import app.elvabex.shared.algorithm.CropGeometry
import app.elvabex.shared.domain.model.ImageData
import app.elvabex.shared.domain.port.RenderPort
import app.elvabex.shared.usecase.ApplyDenoiseUseCase
import app.elvabex.shared.usecase.ExportImageUseCase

/**
 * 离屏渲染回读导出编排器。
 *
 * 负责"降噪（可选）→ 参数应用 → 渲染 → 读回位图 → 编码写入"的端到端流水线。
 *
 * ## 与 ExportImageUseCase 的关系
 * - [ExportImageUseCase]：负责拿到位图后"编码并写入"这一最后一步。
 * - [ExportOrchestrator]：负责"渲染并回读"这一中间步骤，以及端到端的流程编排。
 *
 * 两者职责清晰无重叠：Orchestrator 内部调用 [ExportImageUseCase.execute]。
 *
 * @param renderPort  平台注入的离屏渲染实现。
 * @param exportUseCase 公共业务用例，负责格式编码与写入。
 * @param denoiseUseCase 可选的降噪用例；为 null 时跳过降噪。
 */
class ExportOrchestrator(
    private val renderPort: RenderPort,
    private val exportUseCase: ExportImageUseCase,
    private val denoiseUseCase: ApplyDenoiseUseCase? = null
) {

    /**
     * 端到端导出流程：
     * 1. 若配置了降噪且降噪强度大于 0，先对原图降噪
     * 2. 确定输出尺寸（按 [ExportLimits.maxWidth] / [ExportLimits.maxHeight] 约束，非正值表示不限制）
     * 3. 载入图像并应用编辑参数，离屏渲染并读回位图
     * 4. 委托 [exportUseCase] 完成编码和写入
     *
     * @param engine      当前 [EditEngine]，提供编辑参数和裁切信息。
     * @param image       待导出的原图。
     * @param fileName    输出文件基础名（不含扩展名）。
     * @param limits      编码限制（格式、质量、最大分辨率）。
     * @param modelPath   传给降噪用例的可选参数。
     * @param cacheDir    传给降噪用例的可选参数。
     * @param onProgress  进度回调 (0f..1f)，供 UI 更新进度条。默认为空操作。
     * @return [Result.success] 表示导出成功；[Result.failure] 携带异常信息供 UI 展示。
     */
    suspend fun execute(
        engine: EditEngine,
        image: ImageData,
        fileName: String,
        limits: ExportLimits,
        modelPath: String? = null,
        cacheDir: String? = null,
        onProgress: (Float) -> Unit = {}
    ): Result<Unit> {
        // Params are read once. Edits made while the export runs do not affect this output.
        val params = engine.currentParams
        onProgress(0.1f)

        // 可选降噪：失败时直接返回错误
        val source = if (denoiseUseCase != null && params.denoiseStrength > 0f) {
            // A denoise failure returns at once, so progress stays at 0.1 and nothing is rendered.
            denoiseUseCase.execute(image, params, modelPath, cacheDir)
                .getOrElse { e -> return Result.failure(e) }
        } else {
            image
        }
        onProgress(0.2f)

        // 计算裁切后的实际尺寸，并按最大宽高约束缩放
        val (croppedW, croppedH) = CropGeometry.INSTANCE.getActualCroppedSize(
            source.width, source.height, params.crop
        )
        // Width and height are capped independently, so the aspect ratio can change. For example,
        // a 4000×3000 crop with limits 2000×2000 renders at 2000×2000. A limit of zero or less
        // leaves that axis uncapped.
        val outputW = if (limits.maxWidth > 0) minOf(croppedW, limits.maxWidth) else croppedW
        val outputH = if (limits.maxHeight > 0) minOf(croppedH, limits.maxHeight) else croppedH
        onProgress(0.3f)

        // 载入图像并将参数注入渲染上下文
        renderPort.loadImage(source)
        renderPort.updateParameters(params)
        onProgress(0.6f)

        // 离屏渲染并读回位图
        val bitmap = renderPort.renderToBitmap(outputW, outputH)
            ?: return Result.failure(IllegalStateException("renderToBitmap 返回 null，导出中止"))

        // A null bitmap has already returned failure with progress left at 0.6.
        onProgress(0.85f)

        // 编码并写入
        val result = exportUseCase.execute(bitmap, fileName, limits)
        // Progress reaches 1.0 whether the encode succeeded or failed. The caller must check the
        // result.
        onProgress(1.0f)
        return result
    }
}
