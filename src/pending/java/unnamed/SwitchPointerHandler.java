/*
 * Pointer input handler whose kind picks one of two suspending jobs run in the pointer scope. Kind
 * 0 runs an ExportTaskCoroutine over first and second through mp.y. Any other kind passes a
 * DispatchLambda holding a String and a MutableState to d43.d. Both paths return the suspension
 * marker unchanged while suspended, and me3.a once the call finishes.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class SwitchPointerHandler implements PointerInputEventHandler {

    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchPointerHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(sb2 scope, i50 continuation) {
        switch (this.kind) {
            case 0:
                Object suspended = w60.COROUTINE_SUSPENDED;
                Object result = mp.y(new ExportTaskCoroutine(scope, (s53) this.first, (u63) this.second, null), continuation);
                if (result == suspended) {
                    return result;
                }
                return me3.a;
            default:
                Object suspendedMarker = w60.COROUTINE_SUSPENDED;
                Object gestureResult = d43.d(scope, null, null, new DispatchLambda(13, (String) this.first, (MutableState) this.second), continuation, 7);
                if (gestureResult == suspendedMarker) {
                    return gestureResult;
                }
                return me3.a;
        }
    }
}
