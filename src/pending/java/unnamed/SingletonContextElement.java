/*
 * Context element whose kind changes only the reported scale factor: kind 0 gives 0.0 and any
 * other kind 1.0. fold, get, minusKey and plus run the same code for every kind, applying the
 * operation to this element or delegating to ContextOps.
 */
package unnamed;

public final class SingletonContextElement implements ScaleFactorElement {
    /**
     * The shared instance has kind 0, so its scale factor is 0.0.
     */
    public static final SingletonContextElement INSTANCE = new SingletonContextElement(0);
    public final int kind;

    public SingletonContextElement(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object fold(Object obj, BinaryFunction operation) {
        // Calls operation once with the accumulator and this element, as the only element of the
        // context.
        switch (this.kind) {
            case 0:
                return operation.invoke(obj, this);
            default:
                return operation.invoke(obj, this);
        }
    }

    @Override
    public final ContextElement get(ContextKey key) {
        switch (this.kind) {
            case 0:
                return ContextOps.getElement(this, key);
            default:
                return ContextOps.getElement(this, key);
        }
    }

    @Override
    public final float getScaleFactor() {
        switch (this.kind) {
            case 0:
                return 0.0f;
            default:
                return 1.0f;
        }
    }

    @Override
    public final ContextMap minusKey(ContextKey key) {
        switch (this.kind) {
            case 0:
                return ContextOps.minusElement(this, key);
            default:
                return ContextOps.minusElement(this, key);
        }
    }

    @Override
    public final ContextMap plus(ContextMap context) {
        switch (this.kind) {
            case 0:
                return ContextOps.plusContext(this, context);
            default:
                return ContextOps.plusContext(this, context);
        }
    }
}
