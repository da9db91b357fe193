package unnamed;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.compose.ui.ComposedModifierKt;
import kotlin.jvm.functions.Function2;

public final class MinIntFunction extends FunctionReferenceImpl implements Function2 {
    public static final MinIntFunction MIN = new MinIntFunction(2, ComposedModifierKt.class, "min", "min(II)I", 1);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Number p1 = (Number) obj;
        Number p2 = (Number) obj2;
        // Both arguments go through intValue, so a Long or Double is truncated before the
        // comparison.
        return Integer.valueOf(Math.min(p1.intValue(), p2.intValue()));
    }

    public MinIntFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
