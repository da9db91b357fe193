/*
 * Wraps a failure into a no-argument function that, when run, hands an exception to a one-argument
 * listener.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.Response;

/**
 * A failed update check (UpdateCheckCallback), posted to the main thread: the listener gets an
 * exception. Kind 4: the server answered with an error status; kind 5: the answer could not be
 * read; kind 6: the request failed.
 */
public final class UpdateEvent implements Function0 {
    public final int kind;
    public final Object listener;
    public final Object value;

    public UpdateEvent(int kind, Object listener, Object value) {
        this.kind = kind;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public Object invoke() {
        Function1 listener = (Function1) this.listener;
        // For kind 4 the value must be an okhttp Response, turned into an IOException such as
        // "HTTP 404: Not Found". Any other kind passes its value on unchanged, and that value must
        // be an Exception.
        if (this.kind == 4) {
            Response response = (Response) this.value;
            return listener.invoke(new IOException("HTTP " + response.code() + ": " + response.message()));
        }
        return listener.invoke((Exception) this.value);
    }
}
