/*
 * Flow collector whose emit depends on mode: modes 0 and 1 store the value in a Holder and abort
 * collection, while any other mode starts stylus handwriting on API 34 and above.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import kotlinx.coroutines.flow.internal.AbortFlowException;

public final class FlowCollectorAdapter implements FlowCollector {
    public final int mode;
    public final Object owner;

    public FlowCollectorAdapter(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int mode = this.mode;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                ((Holder) owner).value = value;
                // Passing this as the owner lets the code that catches the exception tell this
                // collector's abort apart from other aborts.
                throw new AbortFlowException(this);
            case 1:
                ((Holder) owner).value = value;
                throw new AbortFlowException(this);
            default:
                EditHistory history = (EditHistory) owner;
                // startStylusHandwriting exists from API 34 on, so older devices skip the call and
                // still return UnitValue.
                if (Build.VERSION.SDK_INT >= 34) {
                    history.getManager().startStylusHandwriting((View) history.view);
                }
                return UnitValue.INSTANCE;
        }
    }
}
