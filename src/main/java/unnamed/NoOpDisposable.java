/*
 * A DisposableHandle whose dispose does nothing when a handle is required.
 */
package unnamed;
import kotlinx.coroutines.DisposableHandle;

public final class NoOpDisposable implements DisposableHandle {
    @Override
    public final void dispose() {
    }
}
