/*
 * Suspend state for TimeoutUtils.awaitTimeout. On resumption, invokeSuspend records the result,
 * sets the sign bit of label, then calls awaitTimeout again with this continuation.
 */
package unnamed;

public final class SuspendContinuation3 extends ContinuationImpl {
    public AwaitSubject L$2;
    public AwaitHandle L$3;
    public boolean Z$0;
    public Object result;
    public int label;

    public SuspendContinuation3(Continuation continuation) {
        super(continuation);
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TimeoutUtils.awaitTimeout(null, false, null, this);
    }
}
