/*
 * Read side of an HTTP/2 stream. Callers of read take bytes from readBuffer, and read blocks on
 * the stream's monitor until there is data, the stream ends, an error is set or the source is
 * closed. readBuffer, finished and closed are handled while holding the stream's lock. close
 * discards unread bytes and returns them to connection flow control. read sends a window update
 * once unacknowledged bytes reach half of the initial window size.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.internal.http2.StreamResetException;

public final class StreamSource implements Source {
    public final Http2Stream stream;
    public final long streamId;
    /**
     * When true and readBuffer is empty, read returns -1 instead of waiting, and a stream error
     * set on the stream is not raised.
     */
    public boolean finished;
    public boolean closed;
    public final Buffer readBuffer = new Buffer();
    public final Buffer writeBuffer = new Buffer();

    @Override
    public final Timeout timeout() {
        return this.stream.readTimeout;
    }

    public StreamSource(Http2Stream stream, long streamId, boolean finished) {
        this.stream = stream;
        this.streamId = streamId;
        this.finished = finished;
    }

    @Override
    public final void close() {
        long skipped;
        // Holds the stream lock so close and read never change readBuffer at the same time.
        // notifyAll wakes readers blocked in wait, which then find closed set and throw.
        synchronized (this.stream) {
            this.closed = true;
            skipped = this.readBuffer.size;
            this.readBuffer.skip(skipped);
            this.stream.notifyAll();
        }
        // Bytes that were discarded but never read are credited back to the connection's flow
        // control outside the lock.
        if (skipped > 0) {
            TimeZone timeZone = InternalUtil.TIME_ZONE;
            this.stream.connection.updateConnectionFlowControl(skipped);
        }
        this.stream.cancelIfNecessary();
    }

    @Override
    public final long read(Buffer buffer, long byteCount) {
        try {
            buffer.getClass();
            // A negative byteCount skips the loop; checkArgument receives the message, and 0 is
            // returned.
            if (byteCount >= 0L) {
                boolean tryAgain;
                IOException errorException;
                long bytesRead;
                do {
                    Http2Stream stream = this.stream;
                    // Each pass runs while holding the stream's lock. wait releases the lock until
                    // another thread calls notify.
                    synchronized (stream) {
                        stream.connection.getClass();
                        StreamSink sink = stream.sink;
                        tryAgain = true;
                        // the read timeout only applies once the outgoing side is closed or finished
                        boolean doReadTimeout = sink.closed || sink.finished;
                        if (doReadTimeout) {
                            stream.readTimeout.enter();
                        }
                        try {
                            // The error is recorded but not thrown yet, so bytes already buffered
                            // are still returned first. If finished is set, the error is ignored.
                            if (stream.getErrorCode() != null && !this.finished) {
                                errorException = stream.errorException;
                                if (errorException == null) {
                                    errorException = new StreamResetException(Objects.requireNonNull(stream.getErrorCode()));
                                }
                            } else {
                                errorException = null;
                            }
                            if (this.closed) {
                                throw new IOException("stream closed");
                            }
                            Buffer readBuffer = this.readBuffer;
                            long size = readBuffer.size;
                            if (size > 0L) {
                                // Returns at most what is buffered. A request for 8192 bytes with
                                // 100 buffered returns 100.
                                bytesRead = readBuffer.read(buffer, Math.min(byteCount, size));
                                WindowUpdater.adjust(stream.readWindow, bytesRead, 0L, 2);
                                long unacknowledged = stream.readWindow.getUnacknowledged();
                                // For example, an initial window of 65535 sends an update once
                                // 32767 or more bytes are unacknowledged. No update is sent while
                                // an error is pending.
                                if (errorException == null && unacknowledged >= stream.connection.okHttpSettings.getInitialWindowSize() / 2) {
                                    stream.connection.writeWindowUpdate(stream.id, unacknowledged);
                                    // Records the bytes just announced in the update as
                                    // acknowledged, so later reads count from zero again.
                                    WindowUpdater.adjust(stream.readWindow, 0L, unacknowledged, 1);
                                }
                                tryAgain = false;
                            } else {
                                if (!this.finished && errorException == null) {
                                    try {
                                        // After waking, the loop checks every condition again,
                                        // which also covers spurious wakeups.
                                        stream.wait();
                                    } catch (InterruptedException e) {
                                        // Restores the thread's interrupt flag before reporting
                                        // the interruption as an InterruptedIOException.
                                        Thread.currentThread().interrupt();
                                        throw new InterruptedIOException();
                                    }
                                } else {
                                    tryAgain = false;
                                }
                                // If tryAgain is still true, the loop waits again; otherwise -1
                                // means the stream ended or an error is pending.
                                bytesRead = -1L;
                            }
                        } finally {
                            // Leaves the timeout in finally, so a thrown exception or an
                            // interrupted wait still exits it.
                            if (doReadTimeout) {
                                stream.readTimeout.exit();
                            }
                        }
                    }
                    this.stream.connection.peerSettings.getClass();
                } while (tryAgain);
                // Returns data first, then a pending error, then -1 for a clean end of stream.
                if (bytesRead != -1L) {
                    return bytesRead;
                }
                if (errorException != null) {
                    throw errorException;
                }
                return -1L;
            }
            CoroutineCheckKt.checkArgument(HashCombineKt.concatLong("byteCount < 0: ", byteCount));
            return 0L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked, erased cast throws the original throwable as it is, so the declared
        // return value is never produced.
        throw (T) thrown;
    }
}
