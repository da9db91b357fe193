package unnamed;

public abstract class SuspendLambda2 extends RestrictedContinuationBase implements ArityFunction {

    private final int arity;

    public SuspendLambda2(int arity, Continuation continuation) {
        super(continuation);
        this.arity = arity;
    }

    @Override // unnamed.ArityFunction
    public int getArity() {
        return this.arity;
    }

    /**
     * Without a completion, the text comes from LambdaToString. Otherwise the base class's text is
     * used.
     */
    @Override
    public String toString() {
        if (getCompletion() == null) {
            // `getClass()` only dereferences the factory, so a null factory throws here.
            ReflectionFactoryHolder.factory.getClass();
            return LambdaToString.render(this);
        }
        return super.toString();
    }
}
