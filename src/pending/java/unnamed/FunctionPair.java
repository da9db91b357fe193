package unnamed;

/**
 * Two independent callbacks kept together; either may be used alone.
 */
public final class FunctionPair {

    public final BlurParamsCallback first;

    public final BlurParamsCallback second;

    public FunctionPair(BlurParamsCallback blurParamsCallback, BlurParamsCallback blurParamsCallback2) {
        this.first = blurParamsCallback;
        this.second = blurParamsCallback2;
    }
}
