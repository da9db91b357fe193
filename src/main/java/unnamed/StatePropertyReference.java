/*
 * Property reference whose getter reads from its stored receiver: kind 2 returns the receiver's
 * simple class name, and every other kind returns the value of the receiver read as a Compose
 * State.
 */
package unnamed;
import kotlin.jvm.internal.PropertyReference0;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;

import androidx.compose.runtime.State;

public final class StatePropertyReference extends PropertyReference0 implements KProperty0 {

    public final int kind;

    public StatePropertyReference(int flags, int kind, Class owner, Object receiver, String name, String signature) {
        super(receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final KCallable computeReflected() {
        // Calling getClass on the factory throws if it is null; the reference itself then serves
        // as its reflected form.
        ReflectionFactoryHolder.FACTORY.getClass();
        return this;
    }

    @Override
    public final Object get() {
        // Kinds 0, 1, 3 and unknown values share the same State read, so the receiver must be a
        // State or the cast fails.
        switch (this.kind) {
            case 0:
                return ((State) this.receiver).getValue();
            case 1:
                return ((State) this.receiver).getValue();
            case 2:
                return this.receiver.getClass().getSimpleName();
            case 3:
                return ((State) this.receiver).getValue();
            default:
                return ((State) this.receiver).getValue();
        }
    }

    @Override
    public final Object invoke() {
        // invoke gives the same result as get for each kind.
        switch (this.kind) {
            case 0:
                return ((State) this.receiver).getValue();
            case 1:
                return ((State) this.receiver).getValue();
            case 2:
                return this.receiver.getClass().getSimpleName();
            case 3:
                return ((State) this.receiver).getValue();
            default:
                return ((State) this.receiver).getValue();
        }
    }
}
