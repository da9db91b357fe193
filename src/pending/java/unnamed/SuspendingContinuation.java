/*
 * Continuation for CoroutineOwner.run: invokeSuspend stores the result, sets the sign bit of
 * label, and re-enters run with zero, null and itself as arguments.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationImpl {
    public long offset;
    public ActionCallback function;
    public Holder state;
    public Object result;
    public int label;
    public final CoroutineOwner owner;

    public SuspendingContinuation(CoroutineOwner x, ContinuationImpl content) {

        super(content);
        this.owner = x;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(0L, null, this);
    }
}
