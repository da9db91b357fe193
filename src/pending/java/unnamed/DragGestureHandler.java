/*
 * Runs tap detection on a pointer scope and builds the callback from the two held states. Mode 0
 * passes a CoroutineLambda in the third argument; any other mode passes a StatePairLambda in the
 * second. The suspension marker from detectTaps is handed back as is, and any other result becomes
 * Unit.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class DragGestureHandler implements PointerInputEventHandler {

    /**
     * 0 selects the CoroutineLambda branch; every other value selects the StatePairLambda branch.
     */
    public final int mode;

    public final State first;

    public final State second;

    public DragGestureHandler(State state, State state2, int i) {
        this.mode = i;
        this.first = state;
        this.second = state2;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerScope pointerScope, Continuation continuation) {
        Object result;
        int i = this.mode;
        Object unit = UnitValue.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        State state = this.second;
        State state2 = this.first;
        switch (i) {
            case 0:
                result = GestureDetection.detectTaps(pointerScope, null, new CoroutineLambda(state2, state, null, 1), null, continuation, 11);
                // Returning COROUTINE_SUSPENDED lets the calling coroutine suspend and resume
                // later. Any other value means detection finished without suspending.
                if (result == coroutineSingletons) {
                    return result;
                }
                return unit;
            default:
                result = GestureDetection.detectTaps(pointerScope, new StatePairLambda(state2, state, 8), null, null, continuation, 14);
                if (result == coroutineSingletons) {
                    return result;
                }
                return unit;
        }
    }
}
