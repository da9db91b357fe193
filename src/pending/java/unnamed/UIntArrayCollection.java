/*
 * Wraps an int array as a read-only Collection whose elements are UIntValue boxes. Every mutating
 * method throws UnsupportedOperationException, and the queries read the array directly. Iteration
 * goes through a UIntArrayIterator over the same array. Hashing uses Arrays.hashCode, so it
 * depends on the array contents.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class UIntArrayCollection implements Collection, ReadOnlyMarker {
    /**
     * Held by reference as passed in, so later writes to the array show through size, contains and
     * iteration.
     */
    public final int[] storage;

    public UIntArrayCollection(int[] storage) {
        this.storage = storage;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object obj) {
        // Only UIntValue objects can match; a plain Integer or null gives false even when the
        // number is stored.
        if (!(obj instanceof UIntValue)) {
            return false;
        }
        return HexUtil.contains(this.storage, ((UIntValue) obj).value);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        collection.getClass();
        // Stops at the first element that is not a UIntValue or is not in the array. An empty
        // argument gives true.
        for (Object obj : (Iterable) collection) {
            if (!(obj instanceof UIntValue) || !HexUtil.contains(this.storage, ((UIntValue) obj).value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another UIntArrayCollection can be equal, with the two arrays compared by
        // CommonUtils.areEqual.
        return (obj instanceof UIntArrayCollection) && CommonUtils.areEqual(this.storage, ((UIntArrayCollection) obj).storage);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.storage);
    }

    @Override
    public final boolean isEmpty() {
        return this.storage.length == 0;
    }

    @Override
    public final Iterator iterator() {
        return new UIntArrayIterator(this.storage);
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.storage.length;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        // A null array throws here before any copying.
        objArr.getClass();
        return ChannelFactory.toTypedArray(this, objArr);
    }

    @Override
    public final String toString() {
        // Example: storage {1, 2} prints as UIntArray(storage=[1, 2]).
        StringBuilder sb = new StringBuilder("UIntArray(storage=");
        sb.append(Arrays.toString(this.storage));
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final Object[] toArray() {
        return ChannelFactory.toObjectArray(this);
    }
}
