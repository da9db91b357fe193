/*
 * Resumes a suspended real-time denoise call by calling back into the adapter with this
 * continuation.
 */
package unnamed;

import app.elvabex.app.adapter.JniDenoiseAdapter;

public final class RealtimeDenoiseContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final JniDenoiseAdapter adapter;

    public RealtimeDenoiseContinuation(JniDenoiseAdapter adapter, Continuation completion) {
        super(completion);
        this.adapter = adapter;
    }

    @Override
    public Object invokeSuspend(Object value) {
        result = value;
        // Setting the sign bit marks this continuation as being resumed, so the callee reuses it
        // and continues from its saved label instead of starting over.
        label |= Integer.MIN_VALUE;
        Object outcome = adapter.realtimeDenoise_hUnOzRk(null, 0.0F, 0.0F, 0.0F, false, this);
        // The suspension marker passes through unchanged; any other outcome is wrapped in
        // ResultWrapper.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new ResultWrapper(outcome);
    }
}
