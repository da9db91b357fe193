/*
 * A no-argument callback that writes to the shared MutableState and then runs the wrapped
 * Function0, returning Unit each time. The step chosen at construction only selects the branch,
 * and steps 0 through 4 all run the same code.
 */
package unnamed;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class DismissAction implements Function0 {
    public final int step;

    public final Function0 action;

    public final MutableState state;

    public DismissAction(Function0 callback, MutableState mutVisible, int i) {
        this.step = i;
        this.action = callback;
        this.state = mutVisible;
    }

    @Override
    public final Object invoke() {
        int i = this.step;
        Unit unit = Unit.INSTANCE;
        MutableState visible = this.state;
        Function0 callback = this.action;
        // Steps 0 to 4 store false; any other step, such as 5 or -1, stores null instead and still
        // runs the callback.
        switch (i) {
            case 0:
                // The state is written before the callback runs, so code reached from the callback
                // already reads the new value.
                visible.setValue(false);
                callback.invoke();
                return unit;
            case 1:
                visible.setValue(false);
                callback.invoke();
                return unit;
            case 2:
                visible.setValue(false);
                callback.invoke();
                return unit;
            case 3:
                visible.setValue(false);
                callback.invoke();
                return unit;
            case 4:
                visible.setValue(false);
                callback.invoke();
                return unit;
            default:
                visible.setValue(null);
                callback.invoke();
                return unit;
        }
    }
}
