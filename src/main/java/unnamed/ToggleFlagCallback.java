/*
 * Boolean-change callback that toggles one bit of an integer flag mask and forwards the new mask,
 * the stored index and the stored value to a three-argument callback. Kind 0 toggles bit value 1,
 * and any other kind toggles bit value 8.
 */
package unnamed;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ToggleFlagCallback implements Function1 {
    public final int kind;
    public final int mask;
    public final Function3 callback;
    public final int index;
    public final float value;

    public ToggleFlagCallback(int mask, Function3 callback, int index, float value, int kind) {
        this.kind = kind;
        this.mask = mask;
        this.callback = callback;
        this.index = index;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean, because the cast and unboxing below throw
        // otherwise, before the callback runs.
        Unit unitValue = Unit.INSTANCE;
        ((Boolean) obj).booleanValue();
        // Each variant flips its own flag bit, regardless of the new checked state.
        switch (this.kind) {
            case 0:
                // For mask 9 this passes 8, while the other branch passes 1.
                this.callback.invoke(Integer.valueOf(this.mask ^ 1), Integer.valueOf(this.index), Float.valueOf(this.value));
                break;
            default:
                this.callback.invoke(Integer.valueOf(this.mask ^ 8), Integer.valueOf(this.index), Float.valueOf(this.value));
                break;
        }
        return unitValue;
    }
}
