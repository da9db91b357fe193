/*
 * Runs the engine's pipeline once with an EncodeStage, starting from an EncodeState built from the
 * input with all boolean arguments false and a null final argument. The flags and plan of the
 * resulting state are copied into an ExportRequest. encode blocks the calling thread until
 * encodeSuspend finishes.
 */
package unnamed

import kotlinx.coroutines.runBlocking

/**
 * 编码管线门面：以 [EncodeStage] 运行 [EncodeEngine.pipeline]，
 * 并把结果状态转换为 [ExportRequest]。
 */
internal class EncodePipeline(
    val engine: EncodeEngine,
) {
    /** 同步门面：供不运行在挂起上下文的入口使用。 */
    fun encode(input: EncodeInput): ExportRequest = runBlocking { encodeSuspend(input) }

    /** 挂起主入口。 */
    suspend fun encodeSuspend(input: EncodeInput): ExportRequest {
        // The result is cast to EncodeState, so a pipeline returning any other state type throws
        // here.
        val result = engine.pipeline.run(
            EncodeStage(),
            EncodeState(input, false, false, false, false, false, false, false, false, false, null),
        ) as EncodeState
        // 编码阶段必须产出编码计划
        val plan = result.plan ?: error("EncodeStage 未产出 EncodePlan，Pipeline 契约被破坏")
        return ExportRequest(
            result.stripMetadata,
            result.keepLocation,
            result.embedProfile,
            result.wideGamut,
            result.highBitDepth,
            result.gainMap,
            result.lossless,
            result.isHdr,
            result.preview,
            plan,
        )
    }

    companion object {
        /**
         * 构造标准 [ExportDecision.Plan]。
         * HDR 分块放行条件：[ExportRequest.isHdr] 且 [canTiledDecode]。
         */
        fun createExportPlan(
            imageRequest: ExportRequest,
            canTiledDecode: Boolean,
        ): ExportDecision.Plan {
            // Example: an HDR request whose tiled decoding is unavailable still gets
            // EXPORT_SINGLE.
            val mode =
                if (imageRequest.isHdr && canTiledDecode) {
                    ExportMode.EXPORT_TILED
                } else {
                    ExportMode.EXPORT_SINGLE
                }
            return ExportDecision.Plan(mode)
        }
    }
}
