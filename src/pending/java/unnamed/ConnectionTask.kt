/*
 * A suspend lambda of two parameters that runs block inside connection.useConnection. The first
 * call wraps block in a ConnectionBlock, passes it on and sets state to 1. A resume after a
 * suspension then returns the delivered result, rethrowing it if it is a failure.
 */
package unnamed

class ConnectionTask(
    callbackScope: Continuation<*>?,
    val block: Function1<Any?, Any?>,
    val connection: TransactionCoroutine,
    val enabled: Boolean,
    val reuse: Boolean,
) : SuspendLambda(2, callbackScope), SuspendFunction2 {

    var state: Int = 0

    // Creates a new continuation for this suspend lambda
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        // The incoming value is ignored, and the copy starts at state 0 with the same captured
        // fields.
        return ConnectionTask(completion, block, connection, enabled, reuse)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ConnectionTask).invokeSuspend(Unit)
    }

    // Continues or resumes the coroutine execution
    override fun invokeSuspend(result: Any?): Any? {
        return when (state) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val action = ConnectionBlock(null, block, connection, reuse, enabled)
                state = 1
                // Returns either the finished result or the suspension marker. The state is set
                // first, so a later resume lands in the branch below.
                connection.useConnection(enabled, action, this)
            }

            1 -> {
                ResultKt.throwOnFailure(result)
                result
            }

            else -> {
                ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                null
            }
        }
    }

}
