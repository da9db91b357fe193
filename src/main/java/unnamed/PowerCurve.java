/*
 * Power curve used as a colour-space DoubleFunction: negative inputs are clamped to zero, then
 * mode 0 raises the input to 1 / exponent and any other mode raises it to exponent.
 */
package unnamed;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class PowerCurve implements DoubleFunction {
    public final int mode;
    public final double exponent;

    public PowerCurve(int i, double d) {
        this.mode = i;
        this.exponent = d;
    }

    @Override
    public final double invoke(double d) {
        switch (this.mode) {
            case 0:
                if (d < 0.0d) {
                    d = 0.0d;
                }
                // With exponent 2.2, an input of 0.25 gives about 0.53 here and about 0.047 in the
                // other branch.
                return Math.pow(d, 1.0d / this.exponent);
            default:
                if (d < 0.0d) {
                    d = 0.0d;
                }
                return Math.pow(d, this.exponent);
        }
    }
}
