/*
 * Suspends until the given task's execute call finishes.
 */
package unnamed

internal suspend fun runTask(task: SuspendingTask) {
    task.execute()
}
