/*
 * Turns one slider float into an updated set of light parameters and hands it to a callback. The
 * type given at construction decides which of six fields the float replaces. Every other field is
 * carried over from the stored params, and contrastFulcrum is carried over in all cases.
 */
package unnamed;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DimensionLambda implements Function1 {
    public final int type;
    public final Function1 callback;
    public final LightParams2 params;

    public DimensionLambda(Function1 blurParamsCallback, LightParams2 lightParams2, int i) {
        this.type = i;
        this.callback = blurParamsCallback;
        this.params = lightParams2;
    }

    @Override // unnamed.BlurParamsCallback
    public final Object invoke(Object obj) {
        // The argument must be a Float; anything else fails with ClassCastException.
        float floatValue = ((Float) obj).floatValue();
        // Type 0 sets exposure, 1 contrast, 2 highlights, 3 shadows, 4 whites, and any other value
        // blacks; for example type 3 with 0.5f yields a copy whose shadows is 0.5 and whose other
        // fields equal params.
        switch (this.type) {
            case 0:
                this.callback.invoke(this.params.copy(floatValue, params.contrast, params.highlights, params.shadows, params.whites, params.blacks, params.contrastFulcrum));
                break;
            case 1:
                this.callback.invoke(this.params.copy(params.exposure, floatValue, params.highlights, params.shadows, params.whites, params.blacks, params.contrastFulcrum));
                break;
            case 2:
                this.callback.invoke(this.params.copy(params.exposure, params.contrast, floatValue, params.shadows, params.whites, params.blacks, params.contrastFulcrum));
                break;
            case 3:
                this.callback.invoke(this.params.copy(params.exposure, params.contrast, params.highlights, floatValue, params.whites, params.blacks, params.contrastFulcrum));
                break;
            case 4:
                this.callback.invoke(this.params.copy(params.exposure, params.contrast, params.highlights, params.shadows, floatValue, params.blacks, params.contrastFulcrum));
                break;
            default:
                this.callback.invoke(this.params.copy(params.exposure, params.contrast, params.highlights, params.shadows, params.whites, floatValue, params.contrastFulcrum));
                break;
        }
        return Unit.INSTANCE;
    }
}
