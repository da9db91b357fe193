/*
 * A no-argument function whose kind picks the action: kind 0 reports an IOException for an empty
 * response body to the callback, and kind 1 builds a closed DrawerState with the callback.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;

import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NoUpdateEvent implements Function0 {

    public final int kind;

    public final Function1 callback;

    /**
     * This constructor fixes kind 1, so each invoke returns a new DrawerState.
     */
    public NoUpdateEvent(Function1 callback) {
        this.kind = 1;
        this.callback = callback;
    }

    public NoUpdateEvent(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Function1 callback = this.callback;
        switch (this.kind) {
            case 0:
                callback.invoke(new IOException("Empty response body"));
                return Unit.INSTANCE;
            case 1:
                // The callback is passed to DrawerState as its confirm-state-change check.
                return new DrawerState(DrawerValue.Closed, callback);
        }
        // Kinds 2 to 4 and the rest (compose runtime retain helpers, not in the served Compose 1.9.4) are not in the build.
        throw new IllegalStateException("NoUpdateEvent kind " + this.kind);
    }
}
