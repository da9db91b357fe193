/*
 * Collects context with a frame-wait collector. Kind 0 uses StreamOperators.collectEach; any other
 * kind casts to SharedStreamSource.
 */
package unnamed

class PipelineCoroutine(
    private val context: StreamSource,
    private val action: FrameWaiter,
    private val kind: Int,
) {
    suspend fun run(scope: CoroutineScope2) {
        when (kind) {
            0 -> StreamOperators.collectEach(context, FrameWaitBlock(scope, action, null))
            else -> (context as SharedStreamSource).collectInto(FrameWaitCollector(scope, action, null))
        }
    }
}
