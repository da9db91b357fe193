/*
 * Reads a SharedFileHandle sequentially from a start offset into a segment buffer. Each source
 * keeps its own position, so several sources can share one handle. Closing lowers the handle's
 * open count under its lock. The handle is released only by the last source to close, and only
 * after the handle itself is closed.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class SharedFileSource implements ByteSource {
    /**
     * Makes close idempotent. Once set, read throws an illegal-state error.
     */
    public boolean closed;
    public final SharedFileHandle of$Source;
    public long position;

    public SharedFileSource(SharedFileHandle handle, long j) {
        this.of$Source = handle;
        this.position = j;
    }

    @Override // unnamed.ByteSource
    public final void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        SharedFileHandle handle = this.of$Source;
        ReentrantLock lock = handle.lock;
        lock.lock();
        try {
            // The early returns still run the finally block, so the lock is always released.
            // release itself is called outside the lock.
            if (--handle.openCount != 0) {
                return;
            }
            if (!handle.closed) {
                return;
            }
        } finally {
            lock.unlock();
        }
        handle.release();
    }

    @Override // unnamed.ByteSource
    public final long read(SegmentBuffer sink, long byteCount) {
        if (!this.closed) {
            long start = this.position;
            if (byteCount >= 0L) {
                long end = byteCount + start;
                long current = start;
                long result;
                // read straight into the sink's writable tail segment
                while (true) {
                    if (current < end) {
                        BufferSegment segment = sink.writableSegment(1);
                        byte[] data = segment.data;
                        int limit = segment.limit;
                        // Each pass fills at most the free room of one 8192-byte segment. For
                        // example, at position 100 with byteCount 10000 and an empty tail, the
                        // first pass asks for 8192 bytes and the next for the remaining 1808. A
                        // short read just loops again.
                        int toRead = (int) Math.min(end - current, 8192 - limit);
                        int read = this.of$Source.readAt(current, data, limit, toRead);
                        if (read != -1) {
                            segment.limit += read;
                            long readCount = read;
                            current += readCount;
                            sink.size += readCount;
                            continue;
                        }
                        // At end of file, an empty tail segment is unlinked and recycled so the
                        // sink keeps no empty segment.
                        if (segment.pos == segment.limit) {
                            sink.head = segment.pop();
                            SegmentRecycler.recycle(segment);
                        }
                        // -1 is returned only when nothing at all was read; otherwise the partial
                        // count is returned.
                        if (start == current) {
                            result = -1L;
                            break;
                        }
                    }
                    result = current - start;
                    break;
                }
                // The position advances by the bytes read, and -1 leaves it unchanged. A byteCount
                // of 0 returns 0.
                if (result != -1L) {
                    this.position += result;
                }
                return result;
            }
            // A negative byteCount is rejected before any reading.
            CoroutineCheckKt.throwIllegalArgument(StringConcat.concat("byteCount < 0: ", byteCount));
            return 0L;
        }
        CoroutineCheckKt.throwIllegalState("closed");
        return 0L;
    }

    @Override // unnamed.ByteSource
    public final ReadTimeout timeout() {
        return ReadTimeout.NONE;
    }
}
