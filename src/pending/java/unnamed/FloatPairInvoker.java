/*
 * Callback taking a scope, two Floats, a blur callback and a continuation.
 */
package unnamed;

public interface FloatPairInvoker {
    Object invoke(InvocationScope scope, Float first, Float second, BlurParamsCallback blurParamsCallback, InvocationContinuation continuation);
}
