/*
 * Graphics-layer callback that reads a progress value from scaleSource and turns it into a factor,
 * using the divisor. It passes the factor to g and a packed float pair to v. Kind 0 shrinks the
 * factor as progress grows, and any other kind enlarges it.
 */
package unnamed;

public final class ProgressScaleUpdate implements BlurParamsCallback {
    public final int kind;
    public final FloatProvider scaleSource;
    public final float divisor;
    public final boolean reverse;

    public ProgressScaleUpdate(FloatProvider scaleSource, float divisor, boolean z, int kind) {
        this.kind = kind;
        this.scaleSource = scaleSource;
        this.divisor = divisor;
        this.reverse = z;
    }

    @Override
    public final Object invoke(final Object obj) {
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        float f = 1.0f;
        boolean z = this.reverse;
        float f2 = this.divisor;
        FloatProvider floatProvider = this.scaleSource;
        GraphicsScope graphicsScope = (GraphicsScope) obj;
        switch (i) {
            case 0:
                float floatValue = floatProvider.invoke();
                // A progress value of zero or less keeps the factor at 1. For example, progress 2
                // with divisor 4 gives 1 / (0.5 + 1) ≈ 0.667.
                if (floatValue > 0.0f) {
                    f = 1.0f / ((floatValue / f2) + 1.0f);
                }
                graphicsScope.g(f);
                // The first packed float is 0 when reverse is set and 1 otherwise; the second is
                // 0.
                graphicsScope.v(SpKt.packFloats(z ? 0.0f : 1.0f, 0.0f));
                return unitValue;
            default:
                float floatValue2 = floatProvider.invoke();
                if (floatValue2 > 0.0f) {
                    // The factor grows linearly, so progress 2 with divisor 4 gives 1.5.
                    f = (floatValue2 / f2) + 1.0f;
                }
                graphicsScope.g(f);
                // As in case 0, the first float depends on reverse, but here the second float is
                // 0.5.
                graphicsScope.v(SpKt.packFloats(!z ? 1.0f : 0.0f, 0.5f));
                return unitValue;
        }
    }
}
