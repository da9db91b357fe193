/*
 * Wraps a caller's continuation as a scoped coroutine. Results arriving through afterResume or
 * resumeWithCancellable are unwrapped with recoverResult and passed to delegate. The delegate also
 * serves as the caller frame when it is itself a stack frame.
 */
package unnamed;

public class ScopedContinuation2 extends ScopedCoroutine implements CoroutineStackFrame {
    public final Continuation delegate;

    public ScopedContinuation2(Continuation delegate, CoroutineContextType context) {
        super(context, true);
        this.delegate = delegate;
    }

    @Override
    public final boolean isScopedCoroutine() {
        return true;
    }

    @Override // unnamed.CoroutineStackFrame
    public final CoroutineStackFrame getCallerFrame() {
        // Returns null when the delegate is not a CoroutineStackFrame, which ends frame walking
        // here.
        Continuation continuation = this.delegate;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public void resumeWithCancellable(Object result) {
        // Unlike afterResume, this resumes the intercepted form of the delegate through the
        // cancellable path rather than calling resumeWith directly.
        CancellableDispatch.resumeCancellable(CoroutineIntrinsicsKt.intercepted(this.delegate), ArrowBackKt.recoverResult(result));
    }

    public void onCancellation() {
    }

    @Override
    public void afterResume(Object result) {
        Continuation continuation = this.delegate;
        Object state = ArrowBackKt.recoverResult(result);
        continuation.resumeWith(state);
    }
}
