package unnamed;

import androidx.compose.runtime.MutableState;

/**
 * Action that hides its dialog state and then runs the callback.
 */
public final class DismissAction implements ActionCallback {
    public final int step;

    public final ActionCallback action;

    public final MutableState state;

    public DismissAction(ActionCallback callback, MutableState mutVisible, int i) {
        this.step = i;
        this.action = callback;
        this.state = mutVisible;
    }

    @Override
    public final Object invoke() {
        int i = this.step;
        UnitValue unit = UnitValue.INSTANCE;
        MutableState visible = this.state;
        ActionCallback callback = this.action;
        switch (i) {
            case 0:
                DialogsKt.setShown(visible, false);
                callback.invoke();
                return unit;
            case 1:
                DialogsKt.setShown(visible, false);
                callback.invoke();
                return unit;
            case 2:
                DialogsKt.setShown(visible, false);
                callback.invoke();
                return unit;
            case 3:
                DialogsKt.setShown(visible, false);
                callback.invoke();
                return unit;
            case 4:
                DialogsKt.setShown(visible, false);
                callback.invoke();
                return unit;
            // Steps 0 to 4 share one path through setShown; any other step clears the state to
            // null instead.
            default:
                visible.setValue(null);
                callback.invoke();
                return unit;
        }
    }
}
