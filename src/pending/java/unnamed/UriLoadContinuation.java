/*
 * Holds the suspended state of a decoder call: the resume result, a state label and locals kept
 * across suspension. invokeSuspend stores the result, sets the label's top bit and re-enters
 * decoder.decode with this continuation.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

public final class UriLoadContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final LibRawImageDecoder decoder;

    public ContentResolver resolver;

    public Uri uri;

    public DecodeState state;

    public int sampleSize;

    public boolean flag;

    public UriLoadContinuation(LibRawImageDecoder libRawImageDecoder, Continuation continuation) {
        super(continuation);
        this.decoder = libRawImageDecoder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and leaves the lower bits intact; for example, label 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.decoder.decode(null, 0, false, this);
    }
}
