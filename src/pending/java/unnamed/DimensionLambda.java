package unnamed;

/**
 * Turns an incoming Float into a copy of params and passes that copy to callback. type picks which
 * argument of copy receives the value.
 */
public final class DimensionLambda implements BlurParamsCallback {
    public final int type;
    public final BlurParamsCallback callback;
    public final LightParams2 params;

    public DimensionLambda(BlurParamsCallback blurParamsCallback, LightParams2 lightParams2, int i) {
        this.type = i;
        this.callback = blurParamsCallback;
        this.params = lightParams2;
    }

    @Override // unnamed.BlurParamsCallback
    public final Object invoke(Object obj) {
        // A null or non-Float argument throws before callback runs.
        float floatValue = ((Float) obj).floatValue();
        switch (this.type) {
            // Each case has its own argument position and its own last argument; change them
            // together. Every type above 4 uses the last position.
            case 0:
                this.callback.invoke(LightParams2.copy(this.params, floatValue, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 126));
                break;
            case 1:
                this.callback.invoke(LightParams2.copy(this.params, 0.0f, floatValue, 0.0f, 0.0f, 0.0f, 0.0f, 125));
                break;
            case 2:
                this.callback.invoke(LightParams2.copy(this.params, 0.0f, 0.0f, floatValue, 0.0f, 0.0f, 0.0f, 123));
                break;
            case 3:
                this.callback.invoke(LightParams2.copy(this.params, 0.0f, 0.0f, 0.0f, floatValue, 0.0f, 0.0f, 119));
                break;
            case 4:
                this.callback.invoke(LightParams2.copy(this.params, 0.0f, 0.0f, 0.0f, 0.0f, floatValue, 0.0f, 111));
                break;
            default:
                this.callback.invoke(LightParams2.copy(this.params, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, floatValue, 95));
                break;
        }
        return UnitValue.INSTANCE;
    }
}
