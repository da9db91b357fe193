/*
 * A no-argument function object that, when invoked, runs the wrapped listener and returns its
 * result; invoke never reads kind, and a null listener throws there.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Kind 0: the update check found no newer version (UpdateCheckCallback); runs the caller's listener on the main thread. */
public final class LatestVersionEvent implements Function0 {
    public final int kind;
    public final Function0 listener;

    public LatestVersionEvent(int kind, Function0 listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public Object invoke() {
        return this.listener.invoke();
    }
}
