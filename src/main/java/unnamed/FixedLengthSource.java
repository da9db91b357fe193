/*
 * Wraps an okio Source so that reads deliver exactly byteCount bytes and report any mismatch as an
 * exception. Each read call narrows the request to what is left, passes it to the delegate and
 * adds the result to bytesRead, which persists across calls. When allowTrailing is true the
 * request is widened by one byte, so a delegate holding more than byteCount bytes shows up as an
 * excess: the sink is trimmed back to the declared length and an IOException is thrown. When it is
 * false, reading stops with -1 once the count is reached. A delegate that ends early raises
 * EOFException.
 */
package unnamed;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

import java.io.EOFException;
import java.io.IOException;

public final class FixedLengthSource extends ForwardingSource {
    public final boolean allowTrailing;
    public final long byteCount;
    public long bytesRead;

    public FixedLengthSource(Source delegate, long byteCount, boolean allowTrailing) {
        super(delegate);
        this.byteCount = byteCount;
        this.allowTrailing = allowTrailing;
        if(byteCount < 0L) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
    }

    @Override
    public final long read(Buffer sink, long limit) {
        try {
            // Throws NullPointerException for a null sink before any byte is read.
            sink.getClass();
            long byteCount = this.byteCount;
            long remaining = byteCount - this.bytesRead;
            // bytesRead exceeds byteCount only after an excess was already reported, so every
            // later call keeps failing with the same message.
            if(remaining < 0L) {
                StringBuilder message = new StringBuilder();
                message.append("expected ");
                message.append(byteCount);
                message.append(" bytes but got ");
                message.append(this.bytesRead);
                throw new IOException(message.toString());
            } else {
                long toRead;
                if(this.allowTrailing) {
                    // One extra byte lets a source longer than declared be detected
                    toRead = Math.min(limit, remaining + 1L);
                } else {
                    // With the count reached, -1 is returned without calling the delegate.
                    if(remaining == 0L) {
                        return -1L;
                    }

                    toRead = Math.min(limit, remaining);
                }

                long read = super.read(sink, toRead);
                if(read != -1L) {
                    this.bytesRead += read;
                    // Example: byteCount 10 and bytesRead 8 give remaining 2 and toRead 3; if the
                    // delegate returns 3, bytesRead becomes 11 and excess is 1.
                    long excess = this.bytesRead - byteCount;
                    if(excess > 0L) {
                        // Keep only the bytes up to the declared length in the sink
                        long keep = sink.size() - excess;
                        Buffer trimmed = new Buffer();
                        // All of sink moves into trimmed, then only its first keep bytes move back
                        // and the rest are discarded, so bytes that were in sink before this call
                        // stay intact.
                        trimmed.writeAll(sink);
                        sink.write(trimmed, keep);
                        trimmed.skip(trimmed.size());
                        StringBuilder message = new StringBuilder();
                        message.append("expected ");
                        message.append(byteCount);
                        message.append(" bytes but got ");
                        message.append(this.bytesRead);
                        throw new IOException(message.toString());
                    } else {
                        return read;
                    }
                } else {
                    // A zero remaining means the stream ended exactly at the count, which is the
                    // normal end.
                    if(remaining != 0L) {
                        StringBuilder message = new StringBuilder();
                        message.append("expected ");
                        message.append(byteCount);
                        message.append(" bytes but got ");
                        message.append(this.bytesRead);
                        throw new EOFException(message.toString());
                    } else {
                        return -1L;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any exception, including the checked IOException and EOFException above, propagates
            // unchanged and undeclared.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
