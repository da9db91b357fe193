/*
 * Presents a backing list in reverse order without copying it. Each index is mapped to its
 * mirrored backing index before the call goes through, so reads and writes both act on the backing
 * list. Element indexes map to size - 1 - i, and insertion or boundary positions map to size - i.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/** A reversed view of a backing list; changes go through to it. */
public class ReversedList extends AbstractList {

    public final List list;

    public ReversedList(List list) {
        // Throws a NullPointerException on a null list.
        list.getClass();
        this.list = list;
    }

    @Override // java.util.AbstractList, java.util.List
    public final void add(int i, Object element) {
        // Insert positions use reversePosition: on a list of size 3, add(0, x) inserts at backing
        // index 3, the end, which is index 0 of this view.
        this.list.add(reversePosition(i), element);
    }

    /** Maps a position in this view to the matching position in the backing list. */
    public final int reversePosition(int i) {
        int size = this.list.size();
        // Positions range from 0 to size inclusive; for size 5, position 0 maps to 5 and position
        // 5 maps to 0.
        CoroutineIntrinsicsKt.checkPositionIndex(i, size);
        return size - i;
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final void clear() {
        this.list.clear();
    }

    @Override // java.util.AbstractList
    public final Object get(int i) {
        int size = this.list.size();
        CoroutineIntrinsicsKt.checkElementIndex(i, size);
        // For size 5, index 0 reads backing index 4 and index 4 reads backing index 0.
        return this.list.get((size - 1) - i);
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return listIterator();
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator listIterator(int i) {
        return new ReversedListIterator(this, this.list.listIterator(reversePosition(i)));
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object remove(int i) {
        List list = this.list;
        int size = list.size();
        CoroutineIntrinsicsKt.checkElementIndex(i, size);
        return list.remove((size - 1) - i);
    }

    @Override // java.util.AbstractList
    public final void removeRange(int fromIndex, int toIndex) {
        // Clearing the reversed sublist removes the matching range from the backing list.
        subList(fromIndex, toIndex).clear();
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object set(int i, Object element) {
        List list = this.list;
        int size = list.size();
        CoroutineIntrinsicsKt.checkElementIndex(i, size);
        return list.set((size - 1) - i, element);
    }

    @Override // java.util.AbstractCollection
    public final int size() {
        return this.list.size();
    }

    @Override // java.util.AbstractList, java.util.List
    public final List subList(int fromIndex, int toIndex) {
        List list = this.list;
        CoroutineIntrinsicsKt.checkPositionIndexes(fromIndex, toIndex, list.size());
        // Bounds swap when mirrored: on size 5, subList(1, 3) becomes backing subList(2, 4),
        // wrapped again so it still reads in reverse.
        return new ReversedList(list.subList(reversePosition(toIndex), reversePosition(fromIndex)));
    }
}
