/*
 * Resumption state for one suspending call on its owner. On resume it stores the result, marks the
 * label and re-enters AsyncOperation.execute with itself.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationImpl {
    public Object result;
    public int label;

    public final AsyncOperation owner;

    public ContinuationWrapper(AsyncOperation owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit 0x80000000 is ORed in; the lower label bits stay as they were.
        this.label = (this.label | 0x80000000);
        return AsyncOperation.execute(this.owner, this);
    }
}
