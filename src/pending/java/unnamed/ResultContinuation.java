/*
 * Continuation for a suspending method on SuspendingOwner; each resume records the result and
 * re-enters that method with this object as its state.
 */
package unnamed;

public final class ResultContinuation extends ContinuationImplBase {
    public Object result;
    public int label;
    public final SuspendingOwner this$0;

    public ResultContinuation(SuspendingOwner suspendingOwner, ContinuationImplBase continuation) {
        super(continuation);
        this.this$0 = suspendingOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set while its lower bits are kept, and only then does control go
        // back to resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resume(this);
    }
}
