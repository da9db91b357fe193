/*
 * Adds a fixed arity to a restricted suspend lambda so it can act as a function object, and
 * renders it as lambda text when it has no completion.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class SuspendLambda2 extends RestrictedSuspendLambda implements FunctionBase {

    /**
     * Parameter count, set once in the constructor and returned by getArity.
     */
    private final int arity;

    public SuspendLambda2(int arity, Continuation continuation) {
        super(continuation);
        this.arity = arity;
    }

    @Override // kotlin.jvm.internal.FunctionBase
    public int getArity() {
        return this.arity;
    }

    /**
     * Without a completion, the text comes from Reflection.renderLambdaToString. Otherwise the base class's text is
     * used.
     */
    @Override
    public String toString() {
        if (getCompletion() == null) {
            // The returned class is discarded; this line only reads the holder's FACTORY field
            // before rendering.
            ReflectionFactoryHolder.FACTORY.getClass();
            return Reflection.renderLambdaToString(this);
        }
        return super.toString();
    }
}
