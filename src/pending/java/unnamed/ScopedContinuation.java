/*
 * Wraps a continuation so that a thread-context element set up on a non-dispatching start is
 * restored when the result is delivered. The constructor may save a context and old value pair in
 * a per-thread slot, and deliverResult and afterResume consume it through restoreThreadLocal.
 * deliverResult then installs the completion's thread context around resumeWith, and
 * canResumeInPlace decides whether that context is restored in the finally.
 */
package unnamed;

public final class ScopedContinuation extends ContinuationBase {
    public final ThreadLocal threadLocalValue;
    private volatile boolean threadLocalIsSet;

    public ScopedContinuation(Continuation uCont, CoroutineContextType context) {
        // Adds KEY to the context only when it is missing.
        super(uCont, (CoroutineContextType)
                (context.get(ContextKeys.KEY) == null ? context.plus(ContextKeys.KEY) : context));
        this.threadLocalValue = new ThreadLocal();
        // Thread context is captured only when the interceptor in the caller's context is not a
        // ThreadContextMarker.
        boolean dispatched = uCont.getContext().get(NodeSetters.INTERCEPTOR) instanceof ThreadContextMarker;
        if (!dispatched) {
            Object ctx = JobFactory.updateThreadContext(context, null);
            JobFactory.restoreThreadContext(context, ctx);
            saveThreadLocal(context, ctx);
        }

    }

    @Override
    public void deliverResult(Object result) {
        restoreThreadLocal();
        Object outcome = ArrowBackKt.unwrapResult(result);
        Continuation completion = this.completion;
        CoroutineContextType ctx = completion.getContext();
        Object oldValue = JobFactory.updateThreadContext(ctx, null);
        ScopedContinuation cont = null;
        // UNDEFINED means no thread context was installed, so no scope is started and the finally
        // restores directly.
        if (oldValue != JobFactory.UNDEFINED) {
            cont = AnalyticsLogger.startScope(completion, ctx, oldValue);
        }

        try {
            completion.resumeWith(outcome);
        } finally {
            // Skips restoration only when the started scope reports that its saved value was
            // already consumed on this thread.
            if (cont == null || cont.canResumeInPlace()) {
                JobFactory.restoreThreadContext(ctx, oldValue);
            }

        }

    }

    @Override
    public void afterResume() {
        restoreThreadLocal();
    }

    public final boolean canResumeInPlace() {
        // True when a value was saved but this thread's slot is already empty; the entry is
        // removed either way, so a second call on the same thread sees null.
        boolean cleared = threadLocalIsSet && threadLocalValue.get() == null;
        threadLocalValue.remove();
        return !cleared;
    }

    public final void restoreThreadLocal() {
        if (threadLocalIsSet) {
            DehazeEstimate info = (DehazeEstimate) threadLocalValue.get();
            if (info != null) {
                JobFactory.restoreThreadContext((CoroutineContextType) info.context, info.oldValue);
            }

            threadLocalValue.remove();
        }
    }

    public final void saveThreadLocal(CoroutineContextType context, Object oldValue) {
        threadLocalIsSet = true;
        threadLocalValue.set(new DehazeEstimate(context, oldValue));
    }
}
