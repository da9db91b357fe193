/*
 * Iterates ints from first toward last in steps of step, yielding both ends when last lies on the
 * step grid: 1 to 5 by 2 gives 1, 3, 5.
 */
package unnamed;
import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int last;
    public boolean hasNextFlag;
    public int nextValue;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasElements = true;
        // A positive step with first above last, or a non-positive step with first below last, is
        // empty, so nextValue holds last and the first nextInt throws.
        if (step <= 0 ? first < last : first > last) {
            hasElements = false;
        }
        this.hasNextFlag = hasElements;
        this.nextValue = !hasElements ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNextFlag;
    }

    @Override
    public final int nextInt() {
        int value = this.nextValue;
        if (value != this.last) {
            this.nextValue = this.step + value;
        } else {
            if (!this.hasNextFlag) {
                throw new java.util.NoSuchElementException();
            }
            this.hasNextFlag = false;
        }
        return value;
    }
}
