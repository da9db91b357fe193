/*
 * Continuation for d43.h. invokeSuspend stores the resumed value, flags label, and calls d43.h
 * again with this object.
 */
package unnamed;

public final class SuspendContinuation extends j50 {
    public Object result;
    public int label;
    public si2 collector;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return d43.h(null, null, this);
    }

    public SuspendContinuation(i50 continuation) {
        super(continuation);
    }
}
