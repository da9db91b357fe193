/*
 * Awaits the worker with DispatcherKind.Default when kind is 0, and with UserInput for any other
 * kind.
 */
package unnamed

class DispatchLoop(
    private val worker: FrameWaiter,
    private val kind: Int
) {
    suspend fun runLoop() {
        when (kind) {
            0 -> worker.await(DispatcherKind.Default)
            else -> worker.await(DispatcherKind.UserInput)
        }
    }
}
