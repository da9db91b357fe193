/*
 * InputStream view over one of two byte sources. One is a SegmentedBuffer read directly. The other
 * is a BufferedByteSource whose internal buffer is refilled from its upstream source, up to 8192
 * bytes at a time, only when empty. Each read on the buffered kind checks closed, refills if the
 * buffer is empty, then consumes from the buffer, so buffered bytes are served before the upstream
 * is touched again. Closing closes the buffered source and does nothing for a plain buffer.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SourceInputStream extends InputStream {
    // 0 reads from a plain buffer, any other value from a buffered source
    public final int kind;
    /**
     * Cast to SegmentedBuffer or BufferedByteSource according to kind; a mismatched pair fails
     * with a ClassCastException on first use.
     */
    public final ByteSource source;

    public SourceInputStream(ByteSource source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    private final void noop() {}

    @Override
    public final int available() {
        switch (this.kind) {
            case 0:
                // Sizes are longs; capping at Integer.MAX_VALUE keeps the int cast from wrapping
                // to a negative count for buffers above 2 GiB.
                return (int) Math.min(((SegmentedBuffer) this.source).size, 2147483647L);
            default: {
                BufferedByteSource realSource = (BufferedByteSource) this.source;
                if (!realSource.closed) {
                    // Counts only bytes already buffered, not the upstream's, so 0 does not mean
                    // end of stream.
                    return (int) Math.min(realSource.buffer.size, 2147483647L);
                }
                // A closed source is reported through throwIoMessage instead of returning a count.
                EmptyResultKt.throwIoMessage("closed");
                return 0;
            }
        }
    }

    @Override
    public final void close() {
        switch (this.kind) {
            case 0:
                // A plain buffer has nothing to close.
                return;
            default:
                ((BufferedByteSource) this.source).close();
                return;
        }
    }

    @Override
    public final int read() {
        switch (this.kind) {
            case 0: {
                SegmentedBuffer buffer = (SegmentedBuffer) this.source;
                if (buffer.size > 0) {
                    // Masking with 255 maps the signed byte into 0..255, so a 0xFF byte returns
                    // 255 and cannot be mistaken for the -1 end-of-stream value.
                    return buffer.readByte() & 255;
                }
                return -1;
            }
            default: {
                BufferedByteSource realSource = (BufferedByteSource) this.source;
                SegmentedBuffer buffer = realSource.buffer;
                if (!realSource.closed) {
                    // End of stream is returned only when the buffer is empty and the refill from
                    // upstream yields -1.
                    if (!(buffer.size == 0 && realSource.source.read(buffer, 8192L) == -1)) {
                        return buffer.readByte() & 255;
                    }
                    return -1;
                }
                EmptyResultKt.throwIoMessage("closed");
                return 0;
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return ((SegmentedBuffer) this.source) + ".inputStream()";
            default:
                return ((BufferedByteSource) this.source) + ".inputStream()";
        }
    }

    @Override
    public long transferTo(OutputStream outputStream) throws IOException {
        switch (this.kind) {
            // Only kind 1 gets this segment-by-segment copy; kind 0 and any other value use
            // InputStream's default transferTo.
            case 1: {
                BufferedByteSource realSource = (BufferedByteSource) this.source;
                SegmentedBuffer buffer = realSource.buffer;
                long total = 0;
                if (realSource.closed) {
                    EmptyResultKt.throwIoMessage("closed");
                } else {
                    // Each pass drains whatever the buffer holds, refilling when it is empty,
                    // until the upstream reports -1; total adds up the drained sizes.
                    while (!(buffer.size == 0 && realSource.source.read(buffer, 8192L) == -1)) {
                        long chunk = buffer.size;
                        total += chunk;
                        AnalyticsHolder.checkOffsetAndCount(chunk, 0L, chunk);
                        BufferSegment segment = buffer.head;
                        long remaining = chunk;
                        while (remaining > 0) {
                            // Writes straight from the segment's array, at most the bytes between
                            // pos and limit; for example, pos 100 and limit 8192 writes 8092
                            // bytes.
                            int count = (int) Math.min(remaining, segment.limit - segment.pos);
                            outputStream.write(segment.data, segment.pos, count);
                            int pos = segment.pos + count;
                            segment.pos = pos;
                            long written = count;
                            // Size is reduced per written slice, so if write throws, the buffer
                            // still holds exactly the bytes not yet written.
                            buffer.size -= written;
                            remaining -= written;
                            // A fully consumed segment is unlinked from the head and handed to the
                            // recycler, and the copy continues with the next one.
                            if (pos == segment.limit) {
                                BufferSegment next = segment.pop();
                                buffer.head = next;
                                SegmentRecycler.recycle(segment);
                                segment = next;
                            }
                        }
                    }
                }
                return total;
            }
            default:
                return super.transferTo(outputStream);
        }
    }

    @Override
    public final int read(byte[] bytes, int offset, int byteCount) {
        switch (this.kind) {
            case 0:
                // A plain buffer handles the count itself, including its end-of-stream result.
                return ((SegmentedBuffer) this.source).read(bytes, offset, byteCount);
            default: {
                BufferedByteSource realSource = (BufferedByteSource) this.source;
                SegmentedBuffer buffer = realSource.buffer;
                if (!realSource.closed) {
                    // Arguments are checked against the array before any refill, so bad offsets
                    // fail without reading upstream.
                    AnalyticsHolder.checkOffsetAndCount(bytes.length, offset, byteCount);
                    if (buffer.size == 0 && realSource.source.read(buffer, 8192L) == -1) {
                        return -1;
                    }
                    // Returns at most what the buffer holds after the refill, which can be fewer
                    // than byteCount.
                    return buffer.read(bytes, offset, byteCount);
                }
                EmptyResultKt.throwIoMessage("closed");
                return 0;
            }
        }
    }
}
