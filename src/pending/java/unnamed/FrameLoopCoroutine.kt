/*
 * Picks one of three suspending tasks by index and casts result to the type that branch needs, so
 * index and result type must match or a ClassCastException follows.
 */
package unnamed

import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 按 [index] 执行对应的挂起任务：
 * 0 等待下一帧并回调；1 等待首帧后提交待处理的文本；其余情况挂起直到 [FrameWaiter] 被恢复。
 */
suspend fun <R> FrameLoopCoroutine(
    index: Int,
    result: Any
): R {
    return when (index) {
        0 -> withFrameNanos(result as (Long) -> Any?) as R
        1 -> (result as RenderTask).run {
            awaitPotentialFirstFrame()
            val pending = pendingText()
            if (pending != null) {
                val (text, range) = pending
                val editTarget = target
                if (editTarget != null) {
                    // 文本为空或范围折叠时无需提交
                    if (text.isNotEmpty() && !range.collapsed) {
                        withContext(editTarget.context) { editTarget.replace(range, text) }
                    }
                }
            }
            // This is set whether or not text was committed.
            completed = true
        } as R
        else -> (result as FrameWaiter).run {
            // Nothing here resumes the continuation; it is stored on the FrameWaiter so that
            // holders of the waiter can resume or cancel it.
            suspendCancellableCoroutine<Unit> { continuation ->
                state.isWaiting.value = true
                this.continuation = continuation
            }
        } as R
    }
}
