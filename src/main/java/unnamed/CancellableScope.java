package unnamed;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class CancellableScope implements AutoCloseable, CoroutineScope {
    public final CoroutineContext context;

    public CancellableScope(CoroutineContext context) {
        this.context = context;
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        // Passes a null cause to JobKt.cancel for the held context; a second close repeats
        // the call.
        JobKt.cancel(this.context, null);
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
