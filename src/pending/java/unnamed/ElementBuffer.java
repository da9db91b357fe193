/*
 * Append-only array of non-null elements. addElement grows the backing array when it is full, and
 * when copyOnWrite is set it writes into a clone instead; either path clears the flag.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public abstract class ElementBuffer {
    public int size;
    public boolean copyOnWrite;

    public Object[] elements;

    public ElementBuffer(int initialCapacity) {
        f90.i(initialCapacity, "initialCapacity");
        this.elements = new Object[initialCapacity];
        this.size = 0;
    }

    public static int log2(int i, int i2) {
        if (i2 < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        // Grows by half plus one, or to the power of two above minCapacity - 1 when that is not
        // enough: length 4 needing 5 gives 7, and length 2 needing 10 gives 16; overflow yields
        // Integer.MAX_VALUE.
        int iHighestOneBit = i + (i >> 1) + 1;
        if (iHighestOneBit < i2) {
            iHighestOneBit = Integer.highestOneBit(i2 - 1) << 1;
        }
        return iHighestOneBit < 0 ? Integer.MAX_VALUE : iHighestOneBit;
    }

    public final void addElement(Object obj) {
        Objects.requireNonNull(obj);
        int minCapacity = this.size + 1;
        Object[] objArr = this.elements;
        if (objArr.length < minCapacity) {
            this.elements = Arrays.copyOf(objArr, log2(objArr.length, minCapacity));
            this.copyOnWrite = false;
        } else if (this.copyOnWrite) {
            this.elements = (Object[]) objArr.clone();
            this.copyOnWrite = false;
        }
        Object[] objArr2 = this.elements;
        int i = this.size;
        this.size = i + 1;
        objArr2[i] = obj;
    }
}
