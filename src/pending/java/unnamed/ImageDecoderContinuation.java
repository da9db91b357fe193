/*
 * Continuation for the suspending decodeHalfSize_IoAF18A call. On resume it stores the result,
 * sets the sign bit of label, re-enters the decoder with itself, and wraps a completed value in
 * ResultWrapper while passing the suspended marker through unchanged.
 */
package unnamed;

import app.elvabex.app.adapter.JniImageDecoder;

public final class ImageDecoderContinuation extends ContinuationBase {
    public final JniImageDecoder decoder;
    public Object result;
    public int label;

    public ImageDecoderContinuation(JniImageDecoder imageDecoder, CoroutineContinuation continuation) {
        super(continuation);
        this.decoder = imageDecoder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object decoded = this.decoder.decodeHalfSize_IoAF18A(this);
        return decoded == SuspendMarkers.COROUTINE_SUSPENDED ? decoded : new ResultWrapper(decoded);
    }
}
