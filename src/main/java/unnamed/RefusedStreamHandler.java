/*
 * An HTTP/2 connection listener for OkHttp: onStream closes each stream the peer opens with
 * REFUSED_STREAM and no cause exception.
 */
package unnamed;
import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;

// Refuses every incoming stream.
public final class RefusedStreamHandler extends Http2Connection.Listener {
    @Override
    public final void onStream(Http2Stream stream) throws IOException {
        stream.close(ErrorCode.REFUSED_STREAM, null);
    }
}
