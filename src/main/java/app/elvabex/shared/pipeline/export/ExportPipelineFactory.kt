/*
 * Assembles the eight export stages into one pipeline and flattens its final state into an
 * ExportPlan. planBlocking builds a fresh pipeline for each call, runs it on a state that holds
 * only the input, and passes the result to planOf. planOf copies each flag straight through and
 * refuses any state that has no encodePlan.
 */
package app.elvabex.shared.pipeline.export

import app.elvabex.shared.pipeline.api.Pipeline
import app.elvabex.shared.pipeline.internal.PipelineBuilder

import kotlinx.coroutines.runBlocking

/**
 * 导出工厂：拼装 8 段 stage。
 *
 * 执行顺序：**解码 → 精度 → Restoration(0) → 本地预处理 → 几何 → Dehaze 预计算 → 分块渲染 → 编码**。
 */
object ExportPipelineFactory {

    /**
     * Stage order matters here: EncodeStage runs last, and planOf needs the encodePlan that it
     * sets.
     */
    fun createDefault(): Pipeline<ExportPipelineState, ExportPipelineState> =
        PipelineBuilder<ExportPipelineState, ExportPipelineState>("export")
            .then(DecodeStage)
            .then(PrecisionLiftStage)
            .then(RestorationZeroStage)
            .then(NativePreprocessStage)
            .then(GeometryPreprocessStage)
            .then(DehazeStatsPrecomputeStage)
            .then(TiledRenderStage)
            .then(EncodeStage)
            .build()

    /**
     * 同步生成 [ExportPlan]。
     */
    fun planBlocking(input: ExportPipelineInput): ExportPlan = runBlocking {
        // runBlocking blocks the calling thread until the whole pipeline has finished.
        val pipeline = createDefault()
        val ctx = ExportPipelineContextImpl("export-blocking")
        // Every other state field starts at its ExportPipelineState default.
        val out = pipeline.run(ctx, ExportPipelineState(input = input))
        planOf(out)
    }

    fun planOf(state: ExportPipelineState): ExportPlan {
        val decode = state.decodePathRaw
        val precision = state.needsPrecisionLift
        val restoration = state.needsRestorationZero
        val nativeNr = state.needsNativePreprocess
        val astro = state.needsAstroDenoisePreprocess
        val geom = state.needsGeometryPreprocess
        val advGeom = state.hasAdvancedGeometry
        val dehaze = state.needsDehazeStatsPrecompute
        val tile = state.useTiling
        val encode = state.encodePlan
        // encodePlan is nullable in the state but required by ExportPlan, so a null here throws
        // IllegalStateException through error.
        return if (encode != null) {
            ExportPlan(
                decodePathRaw = decode,
                needsPrecisionLift = precision,
                needsRestorationZero = restoration,
                needsNativePreprocess = nativeNr,
                needsAstroDenoisePreprocess = astro,
                needsGeometryPreprocess = geom,
                hasAdvancedGeometry = advGeom,
                needsDehazeStatsPrecompute = dehaze,
                useTiling = tile,
                encode = encode,
            )
        } else {
            error("EncodeStage 未产出 EncodePlan，Pipeline 契约被破坏")
        }
    }
}
