/*
 * Base for a list of ints kept in the values array, where only the first size entries count;
 * capacity beyond size is ignored by indexing, equality, hashing and printing. This class never
 * writes values or size.
 */
package unnamed;
import androidx.collection.internal.RuntimeHelpersKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public abstract class IntList {

    public int[] values;

    public int size;

    /**
     * Rejects indices outside 0..size-1 by throwing IndexOutOfBoundsException through the helper,
     * even when values has room past size.
     */
    public final int getAt(int i) {
        if (i < 0 || i >= this.size) {
            RuntimeHelpersKt.throwIndexOutOfBoundsException("Index must be between 0 and size");
            return 0;
        }
        return this.values[i];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntList) {
            IntList intList = (IntList) obj;
            if (intList.size == this.size) {
                int[] iArr = this.values;
                int[] iArr2 = intList.values;
                // Compares only indices 0..size-1. For two empty lists until(0,0) has first 0 and
                // last -1, so the loop is skipped and they are equal; otherwise the loop stops at
                // the first mismatch or returns true after the last index.
                IntRange range = RangesKt.until(0, this.size);
                int i = range.getFirst();
                int i2 = range.getLast();
                if (i <= i2) {
                    for (int i3 = i; iArr[i3] == iArr2[i3]; i3++) {
                        if (i3 == i2) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int[] iArr = this.values;
        int i = this.size;
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            // Each element adds its hash times 31 to a plain sum, so order does not affect the
            // result: [1, 2] and [2, 1] both give 31 + 62 = 93.
            i2 += Integer.hashCode(iArr[i3]) * 31;
        }
        return i2;
    }

    @Override
    public final String toString() {
        // Builds output such as "[1, 2, 3]", and "[]" for an empty list.
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "[");
        int[] iArr = this.values;
        int i = this.size;
        int i2 = 0;
        while (true) {
            if (i2 < i) {
                int i3 = iArr[i2];
                if (i2 != -1) {
                    if (i2 != 0) {
                        sb.append((CharSequence) ", ");
                    }
                    sb.append(i3);
                    i2++;
                } else {
                    sb.append((CharSequence) "...");
                    break;
                }
            } else {
                sb.append((CharSequence) "]");
                break;
            }
        }
        String sb2 = sb.toString();
        return sb2;
    }
}
