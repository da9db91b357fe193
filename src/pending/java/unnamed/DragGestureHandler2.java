/*
 * Pointer input handler that runs one of two gesture detectors over a shared float range, a
 * mutable offset and two states. The constructor fixes which detector runs: the overload taking
 * the range first sets mode 0, and the one taking the progress state first sets mode 1.
 */
package unnamed;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class DragGestureHandler2 implements PointerInputEventHandler {
    public final int mode;
    public final ClosedFloatRange range;
    public final MutableFloatState offsetX;
    public final State progressState;
    public final State velocityState;

    public DragGestureHandler2(ClosedFloatRange range, MutableFloatState offsetX, State progressState, State velocityState) {
        this.mode = 0;
        this.range = range;
        this.offsetX = offsetX;
        this.progressState = progressState;
        this.velocityState = velocityState;
    }

    @Override
    public Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        int i = this.mode;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Mode 1 runs, through runWithContext, a drag action built from helper lambdas that
        // capture the range, offset and both states.
        if (i != 0) {
            float minDistance = DragGestureDefaults.minDistance;
            Object objRunWithContext = MediaUtils.runWithContext(pointerInputScope, new DragCoroutineAction(new HexTransform(14), new DragLambda(this.range, this.offsetX, this.velocityState, 6), new StateLambda(this.progressState, 7), new IdLambda(29), null, 1), continuation);
            if (objRunWithContext != coroutineSingletons) {
                objRunWithContext = UnitValue.INSTANCE;
            }
            return objRunWithContext == coroutineSingletons ? objRunWithContext : UnitValue.INSTANCE;
        } else {
            // Mode 0 hands one combined lambda over all four captured values to detectGestures.
            Object objD = PointerHelper.detectGestures(pointerInputScope, null, null, new ComposeLambdaBlock(this.range, this.offsetX, this.progressState, this.velocityState, 8), continuation, 7);
            // The suspended marker is returned as is so the pointer scope suspends; otherwise the
            // handler has finished and returns Unit.
            return objD == coroutineSingletons ? objD : UnitValue.INSTANCE;
        }
    }

    public DragGestureHandler2(State progressState, ClosedFloatRange range, MutableFloatState offsetX, State velocityState) {
        this.mode = 1;
        this.progressState = progressState;
        this.range = range;
        this.offsetX = offsetX;
        this.velocityState = velocityState;
    }
}
