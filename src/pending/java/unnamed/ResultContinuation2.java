/*
 * Saved state for a suspended SuspendOps.awaitResult call. Resuming stores the result, sets the
 * sign bit of label and re-enters awaitResult with this object.
 */
package unnamed;

public final class ResultContinuation2 extends ContinuationImpl {
    public Object result;
    public TimeoutPointerScope stateHolder;
    public int label;

    public ResultContinuation2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendOps.awaitResult(null, this);
    }
}
