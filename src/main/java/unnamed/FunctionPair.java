/*
 * Immutable holder pairing two one-argument functions, kept as first and second in constructor
 * order.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

public final class FunctionPair {

    public final Function1 first;

    public final Function1 second;

    public FunctionPair(Function1 blurParamsCallback, Function1 blurParamsCallback2) {
        this.first = blurParamsCallback;
        this.second = blurParamsCallback2;
    }
}
