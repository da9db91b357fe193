/*
 * Suspend lambda of two arguments that either cancels a FrameWaiter or writes a fixed boolean into
 * a MutableState, chosen by variant at construction. invoke builds a fresh instance through create
 * and runs invokeSuspend on it once with UnitValue, returning UnitValue; neither branch suspends,
 * so the work is done before invoke returns. In variant 0 the flag comes from the first argument
 * of each call, while variant 1 keeps the flag given to its constructor and ignores that argument.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class StateSyncCoroutine extends SuspendBlock implements TwoArgFunction {
    // 0: cancels the waiter when the flag is false; 1: writes the flag into the state
    public final int variant;
    public boolean value;
    public final Object target;

    public StateSyncCoroutine(FrameWaiter frameWaiter, CoroutineContinuation continuation) {
        super(2, continuation);
        this.variant = 0;
        this.target = frameWaiter;
    }

    public StateSyncCoroutine(boolean value, MutableState state, CoroutineContinuation continuation) {
        super(2, continuation);
        this.variant = 1;
        this.value = value;
        this.target = state;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        switch (this.variant) {
            case 0:
                StateSyncCoroutine stateSyncCoroutine = new StateSyncCoroutine((FrameWaiter) this.target, continuation);
                // The Boolean argument becomes the new instance's flag.
                stateSyncCoroutine.value = ((Boolean) obj).booleanValue();
                return stateSyncCoroutine;
            default:
                // The captured flag and state are reused, so every invocation writes the same
                // value.
                return new StateSyncCoroutine(this.value, (MutableState) this.target, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Boolean bool = (Boolean) obj;
                // Unboxing here throws NullPointerException for a null argument before create
                // runs.
                bool.booleanValue();
                StateSyncCoroutine stateSyncCoroutine = (StateSyncCoroutine) create(bool, (CoroutineContinuation) obj2);
                UnitValue unitValue = UnitValue.INSTANCE;
                stateSyncCoroutine.invokeSuspend(unitValue);
                return unitValue;
            default:
                // The first argument is only cast, not read; a value of another type throws
                // ClassCastException.
                StateSyncCoroutine stateSyncCoroutine2 = (StateSyncCoroutine) create((CoroutineScopeRef) obj, (CoroutineContinuation) obj2);
                UnitValue unitValue2 = UnitValue.INSTANCE;
                stateSyncCoroutine2.invokeSuspend(unitValue2);
                return unitValue2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0:
                IconCache.checkResult(result);
                // True leaves the waiter running; false cancels it.
                if (!this.value) {
                    ((FrameWaiter) this.target).cancel();
                }
                return UnitValue.INSTANCE;
            default:
                IconCache.checkResult(result);
                ((MutableState) this.target).setValue(this.value);
                return UnitValue.INSTANCE;
        }
    }
}
