/*
 * Runs one timed pass of a runner: sets its range, target flag and running state, builds a
 * RunnerJob from the current state and awaits it with a step callback that can mark the result
 * done. A done result yields BoundReached, otherwise Finished.
 */
package unnamed

import java.util.concurrent.CancellationException

class TimedRunner(
    private val runner: RunnerOwner,
    private val value: Any,
    private val timeout: RunnerTimeout,
    private val timeoutMs: Long
) : suspend () -> Any {

    override suspend fun invoke(): Any {
        try {
            runner.state.range = runner.converter.toVector(value)
            runner.flag.value = timeout.targetValue
            runner.running.value = true

            val delay = runner.state
            val latestValue = delay.currentValue.value
            val position = computeRange(delay.range)
            val context = RunnerJob(delay.converter, latestValue, position, delay.frameTime, Long.MIN_VALUE, delay.active)
            val result = RunnerFlag()

            await(context, timeout, timeoutMs, StepCallback(runner, context, result, 2))

            val status = if (result.done) RunnerResult.BoundReached else RunnerResult.Finished
            runner.cleanup()
            return RunnerOutput(context, status)
        } catch (e: CancellationException) {
            runner.cleanup()
            throw e
        }
    }
}
