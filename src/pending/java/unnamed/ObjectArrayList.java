/*
 * A growable random-access list backed by an Object array, where the first size slots hold the
 * elements and the removal paths null out slots they free. Each public List mutator first calls
 * ensureMutable, which rejects changes on a read-only list such as the shared EMPTY. Structural
 * changes also bump the inherited modCount, which modCountOf exposes. Inserts go through openGap,
 * which grows the array when needed and shifts the tail right. Removals shift the tail left and
 * null the freed end slots. subList returns a view over the same array.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ObjectArrayList extends MutableListBase implements RandomAccess, Serializable {

    /**
     * Capacity may exceed size; slots at or past size are not part of the list.
     */
    public Object[] elements;
    public int size;
    /**
     * When true, every public mutator fails in ensureMutable; in this class only EMPTY sets it.
     */
    public boolean readOnly;
    public static final ObjectArrayList EMPTY;

    public ObjectArrayList(int initialCapacity) {
        super(0);
        // A negative capacity is rejected before any array is allocated, while zero is allowed.
        if (initialCapacity < 0) {
            CoroutineCheckKt.fail("capacity must be non-negative.");
            throw null;
        } else {
            this.elements = new Object[initialCapacity];
        }
    }

    /**
     * Gives code outside the class read access to the inherited modCount.
     */
    public static final int modCountOf(ObjectArrayList list) {
        return list.modCount;
    }

    public final void ensureMutable() {
        if (this.readOnly) {
            EmptyResultKt.throwUnsupportedEmpty();
        }
    }

    @Override
    public int getSize() {
        return this.size;
    }

    public Object get(int index) {
        PreconditionsType.Companion.getClass();
        // Rejects indexes outside 0..size-1, so leftover slots past size are never returned.
        ListIndexChecks.checkElementIndex(index, this.size);
        return this.elements[index];
    }

    /**
     * Scans front to back and returns the first equal slot, or -1 if there is none; the cost grows
     * with size.
     */
    public int indexOf(Object element) {
        int count = this.size;

        for (int index = 0; index < count; ++index) {
            if (ArrowBackKt.areEqual(this.elements[index], element)) {
                return index;
            }
        }

        return -1;
    }

    @Override
    public int  lastIndexOf(Object element) {
        for (int index = this.size - 1; index >= 0; --index) {
            if (ArrowBackKt.areEqual(this.elements[index], element)) {
                return index;
            }
        }

        return -1;
    }

    @Override
    public ListIterator listIterator(int index) {
        PreconditionsType.Companion.getClass();
        // A position index may equal size, e.g. listIterator(size) starts after the last element.
        ListIndexChecks.checkPositionIndex(index, this.size);
        return new ListItr(this, index);
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        PreconditionsType.Companion.getClass();
        ListIndexChecks.checkRangeIndexes(fromIndex, toIndex, this.size);
        // The view shares this array and is also given this list. Its length is toIndex -
        // fromIndex, e.g. subList(2, 5) covers three elements.
        return new SubListView(this.elements, fromIndex, toIndex - fromIndex, null, this);
    }

    @Override
    public Object[] toArray(Object[] array) {
        // A null array throws here. If the array is too short, a new array of its runtime type and
        // exactly size long is returned. Otherwise the elements are copied in and the slot just
        // after them is nulled, e.g. size 3 into length 5 leaves index 3 null.
        array.getClass();
        int length = array.length;
        int count = this.size;
        Object[] source = this.elements;
        if (length < count) {
            array = Arrays.copyOfRange(source, 0, count, array.getClass());
            array.getClass();
        } else {
            HexUtil.arraycopy(source, array, 0, 0, count);
            length = this.size;
            if (length < array.length) {
                array[length] = null;
            }
        }

        return array;
    }

    @Override
    public String toString() {
        // Only the first size slots are rendered.
        return ResourcesKt.toStringWith(this.elements, 0, this.size, this);
    }

    @Override
    public void add(int index, Object element) {
        this.ensureMutable();
        PreconditionsType.Companion.getClass();
        ListIndexChecks.checkPositionIndex(index, this.size);
        ++this.modCount;
        this.openGap(index, 1);
        this.elements[index] = element;
    }

    @Override
    public boolean addAll(int index, Collection collection) {
        collection.getClass();
        this.ensureMutable();
        PreconditionsType.Companion.getClass();
        ListIndexChecks.checkPositionIndex(index, this.size);
        int count = collection.size();
        // insertCollection takes exactly collection.size() items from the iterator. It bumps
        // modCount even when the collection is empty, although the method then returns false.
        this.insertCollection(collection, index, count);
        boolean changed;
        if (count > 0) {
            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Does no mutability or index checks, so callers must run them first. The iterator has to
     * yield at least count items; otherwise next() fails after the gap has already been opened.
     */
    public final void insertCollection(Collection collection, int index, int count) {
        ++this.modCount;
        this.openGap(index, count);
        Iterator iterator = collection.iterator();

        for (int offset = 0; offset < count; ++offset) {
            this.elements[offset + index] = iterator.next();
        }
    }

    /**
     * Same effect as add(index, element) but without ensureMutable or the bounds check.
     */
    public final void insertAt(int index, Object element) {
        ++this.modCount;
        this.openGap(index, 1);
        this.elements[index] = element;
    }

    @Override
    public Object set(int index, Object element) {
        // Replaces in place and leaves modCount alone, since the size does not change.
        this.ensureMutable();
        PreconditionsType.Companion.getClass();
        ListIndexChecks.checkElementIndex(index, this.size);
        Object[] array = this.elements;
        Object previous = array[index];
        array[index] = element;
        return previous;
    }

    @Override
    public Object removeAt(int index) {
        this.ensureMutable();
        PreconditionsType.Companion.getClass();
        ListIndexChecks.checkElementIndex(index, this.size);
        return this.removeElementAt(index);
    }

    /**
     * Grows the array when size + count exceeds capacity, with the new length chosen by
     * ListIndexChecks.newCapacity. It then moves the elements from index onward up by count and
     * adds count to size. The opened slots keep stale values until the caller overwrites them.
     */
    public final void openGap(int index, int count) {
        int required = this.size + count;
        // An int overflow of size + count shows up as a negative sum and is reported as
        // OutOfMemoryError, e.g. Integer.MAX_VALUE + 1.
        if (required < 0) {
            throw new OutOfMemoryError();
        } else {
            Object[] array = this.elements;
            if (required > array.length) {
                PreconditionsType.Companion.getClass();
                int newCapacity = ListIndexChecks.newCapacity(array.length, required);
                array = this.elements;
                array.getClass();
                this.elements = Arrays.copyOf(array, newCapacity);
            }

            array = this.elements;
            HexUtil.arraycopy(array, array, index + count, index, this.size);
            this.size += count;
        }
    }

    @Override
    public boolean addAll(Collection collection) {
        collection.getClass();
        this.ensureMutable();
        int count = collection.size();
        // Inserting at size means nothing has to be shifted.
        this.insertCollection(collection, this.size, count);
        boolean changed;
        if (count > 0) {
            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    @Override
    public void clear() {
        this.ensureMutable();
        // removeRange nulls every former slot, so cleared elements are no longer referenced.
        this.removeRange(0, this.size);
    }

    /**
     * Unchecked removal: later elements move down by one, the freed last slot is nulled, and the
     * old value is returned.
     */
    public final Object removeElementAt(int index) {
        ++this.modCount;
        Object[] array = this.elements;
        Object removed = array[index];
        HexUtil.arraycopy(array, array, index, index + 1, this.size);
        Object[] current = this.elements;
        int lastIndex = this.size - 1;
        current.getClass();
        current[lastIndex] = null;
        --this.size;
        return removed;
    }

    @Override
    public boolean isEmpty() {
        boolean empty;
        if (this.size == 0) {
            empty = true;
        } else {
            empty = false;
        }

        return empty;
    }

    @Override
    public Iterator iterator() {
        return this.listIterator(0);
    }

    @Override
    public ListIterator listIterator() {
        return this.listIterator(0);
    }

    @Override
    public boolean add(Object element) {
        this.ensureMutable();
        int index = this.size;
        ++this.modCount;
        this.openGap(index, 1);
        this.elements[index] = element;
        return true;
    }

    @Override
    public Object[] toArray() {
        return HexUtil.copyRange(this.elements, 0, this.size);
    }

    @Override
    public boolean remove(Object element) {
        // Only the first equal element is removed; removeAt then re-checks an index that indexOf
        // already proved valid.
        this.ensureMutable();
        int index = this.indexOf(element);
        if (index >= 0) {
            this.removeAt(index);
        }

        boolean removed;
        if (index >= 0) {
            removed = true;
        } else {
            removed = false;
        }

        return removed;
    }

    @Override
    public boolean removeAll(Collection collection) {
        collection.getClass();
        this.ensureMutable();
        int removedCount = this.retainOrRemoveAll(0, this.size, collection, false);
        boolean changed;
        if (removedCount > 0) {
            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Takes a start and a count, not an end index. Example: size 5, removeRange(1, 2) moves
     * indexes 3..4 to 1..2 and nulls 3..4. modCount rises only for a positive count.
     */
    public final void removeRange(int start, int count) {
        if (count > 0) {
            ++this.modCount;
        }

        Object[] array = this.elements;
        HexUtil.arraycopy(array, array, start, start + count, this.size);
        Object[] current = this.elements;
        int oldSize = this.size;
        ResourcesKt.fillNulls(current, oldSize - count, oldSize);
        this.size -= count;
    }

    /**
     * Compacts the window start..start+count-1 in one pass: an element stays when
     * collection.contains equals retain, and kept elements slide down to start+kept. The tail
     * after the window then closes the gap, and the freed end slots are nulled. Example: [a,b,c,d]
     * with {b} and retain false keeps a,c,d and returns 1, leaving size 3.
     */
    public final int retainOrRemoveAll(int start, int count, Collection collection, boolean retain) {
        int kept = 0;

        for (int offset = 0; offset < count; ++offset) {
            Object element = this.elements[start + offset];
            boolean keep;
            if (collection.contains(element) == retain) {
                keep = true;
            } else {
                keep = false;
            }

            if (keep) {
                Object[] array = this.elements;
                array[kept + start] = array[start + offset];
                ++kept;
            }
        }

        int removedCount = count - kept;
        Object[] array = this.elements;
        HexUtil.arraycopy(array, array, start + kept, start + count, this.size);
        Object[] current = this.elements;
        int oldSize = this.size;
        ResourcesKt.fillNulls(current, oldSize - removedCount, oldSize);
        if (removedCount > 0) {
            ++this.modCount;
        }

        this.size -= removedCount;
        return removedCount;
    }



    @Override
    public boolean retainAll(Collection collection) {
        collection.getClass();
        this.ensureMutable();
        int removedCount = this.retainOrRemoveAll(0, this.size, collection, true);
        boolean changed;
        if (removedCount > 0) {
            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Uses the java.util.List formula: start at 1 and fold 31*h + elementHash, with 0 for null,
     * e.g. [null] gives 31.
     */
    @Override
    public int  hashCode() {
        Object[] array = this.elements;
        int count = this.size;
        int hash = 1;

        Object element;
        for (int index = 0; index < count; ++index) {
            int scaled = hash * 31;
            element = array[index];
            if (element != null) {
                hash = element.hashCode();
            } else {
                hash = 0;
            }

            hash = scaled + hash;
        }

        return hash;
    }

    /**
     * Equal to any List, of any class, that has the same size and pairwise equal elements in
     * order. The labelled break reaches return true only after every index matches.
     */
    @Override
    public boolean  equals(Object other) {
        Object[] array;
        label32: {
            if (other != this) {
                if (other instanceof List) {
                    array = this.elements;
                    int count = this.size;
                    if (count == ((List) other).size()) {
                        int index = 0;

                        while (true) {
                            if (index >= count) {
                                break label32;
                            }

                            if (!ArrowBackKt.areEqual(array[index], ((List) other).get(index))) {
                                break;
                            }

                            ++index;
                        }
                    }
                }

                return false;
            }
        }

        return true;
    }

    static {
        // A shared zero-capacity list marked read-only, so any public mutation on it fails in
        // ensureMutable.
        ObjectArrayList empty = new ObjectArrayList(0);
        empty.readOnly = true;
        EMPTY = empty;
    }



}
