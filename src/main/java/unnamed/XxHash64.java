/*
 * Streams bytes into two 64-bit accumulators, 16 bytes at a time. update stages input in a
 * little-endian buffer, and each full 16-byte block goes to consumeStripe, which reads it as two
 * longs and folds them in. Large inputs are mixed straight from the wrapped array. Between calls
 * fewer than 16 bytes wait in the buffer, and totalLength counts only the bytes already mixed.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class XxHash64 {
    public long accumulator1;
    public long accumulator2;
    public final ByteBuffer buffer;
    public final int bufferSize;
    public final int stripeSize;
    public int totalLength;

    public XxHash64() {
        // The 23-byte capacity lets the small-input path append whenever the input fits the free
        // space, and flush afterwards.
        this.buffer = ByteBuffer.allocate(23).order(ByteOrder.LITTLE_ENDIAN);
        this.bufferSize = 16;
        this.stripeSize = 16;
        this.accumulator1 = 0L;
        this.accumulator2 = 0L;
        this.totalLength = 0;
    }

    public final void flushBuffer() {
        ByteBuffer byteBuffer = this.buffer;
        // flip drains whole blocks, and compact then moves any leftover tail to the front and
        // restores write mode.
        byteBuffer.flip();
        while (byteBuffer.remaining() >= this.stripeSize) {
            consumeStripe(byteBuffer);
        }
        byteBuffer.compact();
    }

    // Mixes one 16-byte block (two little-endian longs) into the two accumulators.
    public final void consumeStripe(ByteBuffer byteBuffer) {
        long firstLane = byteBuffer.getLong();
        long secondLane = byteBuffer.getLong();
        long previous1 = this.accumulator1;
        this.accumulator1 = Long.rotateLeft(firstLane * -8663945395140668459L, 31) * 5545529020109919103L ^ previous1;
        long rotateLeft = Long.rotateLeft(this.accumulator1, 27);
        long previous2 = this.accumulator2;
        // accumulator1 is finished using the old accumulator2 before accumulator2 changes, and the
        // next step then mixes the new accumulator1 into accumulator2; reordering these steps
        // changes every result.
        this.accumulator1 = (rotateLeft + previous2) * 5L + 1390208809L;
        this.accumulator2 = Long.rotateLeft(secondLane * 5545529020109919103L, 33) * -8663945395140668459L ^ previous2;
        this.accumulator2 = (Long.rotateLeft(this.accumulator2, 31) + this.accumulator1) * 5L + 944331445L;
        this.totalLength += 16;
    }

    public final XxHash64 update(byte[] data) {
        ByteBuffer input = ByteBuffer.wrap(data, 0, data.length).order(ByteOrder.LITTLE_ENDIAN);
        // Example: 4 bytes are staged (19 free) and 30 new bytes arrive. 30 > 19, so 12 bytes
        // complete the block, the flush mixes it, one block is mixed straight from the input, and
        // 2 bytes are staged.
        if (input.remaining() > this.buffer.remaining()) {
            int position = this.bufferSize - this.buffer.position();
            for (int i = 0; i < position; i++) {
                this.buffer.put(input.get());
            }
            flushBuffer();
            while (input.remaining() >= this.stripeSize) {
                consumeStripe(input);
            }
            this.buffer.put(input);
        } else {
            this.buffer.put(input);
            // Fewer than 8 free bytes means at least 16 are staged. For example, 10 staged plus 10
            // new leaves 3 free, so one block is mixed and 4 bytes stay in the buffer.
            if (this.buffer.remaining() < 8) {
                flushBuffer();
            }
        }
        return this;
    }
}
