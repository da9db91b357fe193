/*
 * Immutable list backed by an array and a count, where only the first count slots are visible;
 * EMPTY is a shared zero-length instance.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableArrayList extends ImmutableCollection {
    public static final ImmutableArrayList EMPTY = new ImmutableArrayList(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int count;

    /**
     * The array is stored as given, so it must not be changed afterwards, and count must not
     * exceed its length.
     */
    public ImmutableArrayList(Object[] elements, int count) {
        this.elements = elements;
        this.count = count;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        Object[] source = this.elements;
        int i = this.count;
        // The target needs room for count elements starting at index 0, and System.arraycopy
        // throws otherwise, e.g. when copying count 3 into a 2-slot array.
        System.arraycopy(source, 0, objArr, 0, i);
        return i;
    }

    @Override
    public final Object[] getElements() {
        // This returns the backing array itself, which may be longer than count.
        return this.elements;
    }

    @Override
    public final int getLength() {
        return this.count;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Object get(int i) {
        // Indexes outside 0 to count - 1 are rejected, and a null slot fails requireNonNull.
        IndexChecks.checkElementIndex(i, this.count);
        Object obj = this.elements[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.count;
    }
}
