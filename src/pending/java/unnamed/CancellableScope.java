package unnamed;

public final class CancellableScope implements AutoCloseable, CoroutineScope2 {
    public final CoroutineContextType context;

    public CancellableScope(CoroutineContextType context) {
        this.context = context;
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        // Passes a null cause to FlowUtils.cancelJob for the held context; a second close repeats
        // the call.
        FlowUtils.cancelJob(this.context, null);
    }

    @Override // unnamed.CoroutineScope2
    public final CoroutineContextType getCoroutineContext() {
        return this.context;
    }
}
