/*
 * Implements the bodies of two three-argument suspend lambdas as one coroutine state machine,
 * selected by kindWithCoroutine. invoke creates a fresh instance with the same captured values and
 * the given continuation, stores the first argument as receiver, and starts invokeSuspend with
 * Unit. Kind 0 wraps its target and scope in a ScopedCallback and hands it to a suspending
 * handler. Kind 1 runs the callback held by its first State, waits for awaitRelease on the press
 * scope, then runs the callback held by its second State, on success and on failure alike.
 */
package unnamed

import androidx.compose.runtime.State

class CoroutineLambda : SuspendBlock, ComposeFunction3 {
    /**
     * 0 means not started and 1 means suspended at the single suspension point. Any other value
     * fails in invokeSuspend.
     */
    var label: Int = 0
    /**
     * Holds the scope passed as the first argument. Kind 1 clears it before suspending.
     */
    var receiver: Any? = null
    val kindWithCoroutine: Int
    val first: Any?
    val second: Any?

    constructor(first: Any?, second: Any?, completion: ContinuationRef?, kind: Int) : super(3, completion) {
        kindWithCoroutine = kind
        this.first = first
        this.second = second
    }

    /**
     * Each call builds its own instance, so label and receiver are never shared between runs.
     */
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val second = this.second
        val first = this.first
        return when (kindWithCoroutine) {
            0 -> {
                val scope = arg0 as HandlerScope?
                arg1 as HandlerParam?
                val completion = arg2 as ContinuationRef?
                val lambda = CoroutineLambda(first as SuspendHandler?, second as HandlerTarget?, completion, 0)
                lambda.receiver = scope
                lambda.invokeSuspend(unit)
            }
            else -> {
                // The packed offset in the second argument is read but not used.
                val pressScope = arg0 as PressScope?
                (arg1 as PackedOffset).packed
                val completion = arg2 as ContinuationRef?
                val lambda = CoroutineLambda(first as State<*>?, second as State<*>?, completion, 1)
                lambda.receiver = pressScope
                lambda.invokeSuspend(unit)
            }
        }
    }

    // Label 0 runs the body up to its suspension point, label 1 resumes after it.
    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = UnitValue.INSTANCE
        val first = this.first
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val second = this.second
        when (kindWithCoroutine) {
            0 -> {
                val currentLabel = label
                // When resumed at label 1, only a failure from the handler is rethrown; a success
                // returns Unit.
                if (currentLabel != 0) {
                    if (currentLabel == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        IllegalStateCheck.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = receiver as HandlerScope?
                    val handler = first as SuspendHandler
                    val target = second as HandlerTarget?
                    val callback = ScopedCallback(1, target, scope)
                    // Set before the call so that a later resume enters the label-1 branch.
                    label = 1
                    // If the handler completes without suspending, outcome stays Unit and is
                    // returned at once.
                    if (handler.invoke(callback, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                // The end callback is read from the State each time it runs, so the latest value
                // is used.
                val onEnd = second as State<*>
                val pressScope = receiver as PressScope?
                val currentLabel = label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        IllegalStateCheck.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A failed resume still runs the end callback once before the error is
                    // rethrown.
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        (onEnd.value as NoArgCallback).invoke()
                        throw e
                    }
                } else {
                    // The start callback runs before the wait on release begins.
                    ResultChecks.throwOnFailure(result)
                    ((first as State<*>).value as NoArgCallback).invoke()
                    try {
                        receiver = null
                        label = 1
                        // A null scope makes `!!` throw inside this try, so the end callback still
                        // runs.
                        if (pressScope!!.awaitRelease(this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        (onEnd.value as NoArgCallback).invoke()
                        throw e
                    }
                }
                (onEnd.value as NoArgCallback).invoke()
                // Reached after a release that completes synchronously or resumes normally, each
                // time after exactly one run of the end callback.
                return outcome
            }
        }
    }
}
