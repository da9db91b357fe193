/*
 * Undoes one of two registrations, chosen by kind. Kind 0 removes the pending runnable from the
 * owner's view. Any other kind passes the owner, as a string, and the callback to
 * MulticastFileObserver's companion.
 */
package unnamed;

import androidx.datastore.core.MulticastFileObserver;

public final class DisposeAction implements DisposeHandle {
    public final int kind;
    public final Object owner;
    public final Object callback;

    public DisposeAction(int kind, Object owner, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((ViewDelayHost) this.owner).view.removeCallbacks((PendingRunnable) this.callback);
                return;
            default:
                MulticastFileObserver.Companion.a((String) this.owner, (BlurParamsCallback) this.callback);
                return;
        }
    }
}
