/*
 * Continuation that, on resume, stores the result, sets the sign bit of label and re-enters
 * owner.execute with itself, returning whatever execute returns.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {
    public final SuspendOwner owner;
    public Object result;
    public int label;

    public SuspendContinuation2(SuspendOwner suspendOwner, ContinuationBase continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
