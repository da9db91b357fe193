/*
 * Read-only iterator over a long array that advances index by one element per next call. Kind 0
 * yields each value boxed as a Long, any other kind wraps it in a BoxedULong, and remove always
 * throws.
 */
package unnamed;

import java.util.Iterator;

public final class LongArrayIterator implements Iterator, ReadOnlyMarker {
    public final long[] array;
    public int index;
    public final int kind;

    public LongArrayIterator(int kind, long[] array) {
        this.kind = kind;
        switch (kind) {
            case 1 -> this.array = array;
            default -> this.array = array;
        }
    }

    @Override
    public final boolean hasNext() {
        return switch (this.kind) {
            case 0 -> this.index < this.array.length;
            default -> this.index < this.array.length;
        };
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                try {
                    // The index is advanced before the read. On an out-of-range read it is stepped
                    // back before the error is reported, leaving the iterator at the end.
                    return Long.valueOf(this.array[this.index++]);
                } catch (ArrayIndexOutOfBoundsException e) {
                    this.index--;
                    IterationErrors.noSuchElement(e.getMessage());
                    return null;
                }
            default:
                int current = this.index;
                if (current < this.array.length) {
                    this.index = current + 1;
                    return new BoxedULong(this.array[current]);
                }
                // Past the end, the current index is passed to IterationErrors.noSuchElement, and
                // null is returned if that call returns.
                IterationErrors.noSuchElement(String.valueOf(current));
                return null;
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
