/*
 * Models a coroutine context holding no elements, shared through one INSTANCE. Folding returns the
 * initial value untouched and lookups find nothing. Removing a key returns the same empty context,
 * and adding another context returns that context, so it acts as the identity when contexts are
 * combined.
 */
package unnamed;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import java.io.Serializable;

public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override // unnamed.CoroutineContextType
    public final Object fold(Object obj, Function2 suspendFunction2) {
        return obj;
    }

    @Override // unnamed.CoroutineContextType
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        key.getClass();
        return null;
    }

    public final int hashCode() {
        return 0;
    }

    @Override // unnamed.CoroutineContextType
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        key.getClass();
        return this;
    }

    @Override // unnamed.CoroutineContextType
    public final CoroutineContext plus(CoroutineContext coroutineContextType) {
        coroutineContextType.getClass();
        return coroutineContextType;
    }

    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
