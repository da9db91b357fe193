/*
 * Stores a set as two parallel arrays, hashes and values, where only the first count slots are
 * live. ArraySetHelpers.indexOf returns an element's slot, or a negative number that marks where
 * it belongs. add, contains and remove all go through that lookup, and ArraySetHelpers receives
 * the set itself. Every insertion and removal shifts both arrays together, so slot i of each
 * always describes the same element. Capacity grows in add and addAll and shrinks in removeAt and
 * clear, each time by swapping in fresh arrays.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Set backed by an array of element hash codes kept in search order and a parallel array of the elements.
 */
public final class ArraySet implements Collection, Set, MutableSetMarker, SetMarker {

	/**
	 * Number of live slots; every method here ignores entries at or beyond count in either array.
	 */
	public int count;
	/**
	 * Slot i holds the hash stored for values[i]; a null element is stored with hash 0.
	 */
	public int[] hashes = EmptyArrays.EMPTY_INTS;
	public Object[] values = EmptyArrays.EMPTY_OBJECTS;

	/**
	 * A capacity of zero or less keeps the shared empty arrays, so the first add allocates.
	 */
	public ArraySet(int capacity) {
		if (capacity > 0) {
			this.hashes = new int[capacity];
			this.values = new Object[capacity];
		}
	}

	@Override
	public final boolean add(Object element) {
		int size = this.count;
		int index;
		int hash;
		if (element == null) {
			// null has no hashCode, so it is looked up with hash 0, the same value later stored
			// for it.
			index = ArraySetHelpers.indexOf(this, null, 0);
			hash = 0;
		} else {
			hash = element.hashCode();
			index = ArraySetHelpers.indexOf(this, element, hash);
		}

		if (index >= 0) {
			return false;
		}
		// a negative result encodes the insertion point
		int insertIndex = ~index;
		// For example, a lookup result of -3 gives insertion slot 2.
		int[] oldHashes = this.hashes;
		// Grows only when full: sizes 0 to 3 give capacity 4, sizes 4 to 7 give 8, and from 8 up
		// the capacity becomes one and a half times size, so 8 becomes 12.
		if (size >= oldHashes.length) {
			int newCapacity = 8;
			if (size >= 8) {
				newCapacity = (size >> 1) + size;
			} else if (size < 4) {
				newCapacity = 4;
			}

			Object[] oldValues = this.values;
			int[] newHashes = new int[newCapacity];
			this.hashes = newHashes;
			this.values = new Object[newCapacity];
			// count is re-read after allocation, and index-out-of-bounds is thrown if it no longer
			// matches the size read on entry.
			if (size != this.count) {
				Failures.throwIndexOutOfBounds();
				return false;
			}

			if (newHashes.length != 0) {
				ArrayCopies.copyIntsWithDefaults(0, oldHashes.length, 6, oldHashes, newHashes);
				ArrayCopies.copyObjectsWithDefaults(oldValues, this.values, 0, oldValues.length, 6);
			}
		}

		// Shifts slots insertIndex to size-1 one place right to open a gap, which keeps the order
		// the lookup depends on.
		if (insertIndex < size) {
			int[] currentHashes = this.hashes;
			int next = insertIndex + 1;
			ArrayCopies.copyInts(next, insertIndex, size, currentHashes, currentHashes);
			Object[] currentValues = this.values;
			ArrayCopies.copyObjects(currentValues, currentValues, next, insertIndex, size);
		}

		int currentSize = this.count;
		if (size == currentSize) {
			int[] currentHashes = this.hashes;
			if (insertIndex < currentHashes.length) {
				currentHashes[insertIndex] = hash;
				this.values[insertIndex] = element;
				this.count = currentSize + 1;
				return true;
			}
		}

		Failures.throwIndexOutOfBounds();
		return false;
	}

	@Override
	public final boolean addAll(Collection elements) {
		int size = this.count;
		// Reserves room for every incoming element at once, so the add calls below do not grow the
		// arrays step by step; duplicates may leave spare capacity.
		int requiredCapacity = elements.size() + size;
		int sizeBefore = this.count;
		int[] oldHashes = this.hashes;
		int capacity = oldHashes.length;
		boolean changed = false;
		if (capacity < requiredCapacity) {
			Object[] oldValues = this.values;
			int[] newHashes = this.hashes = new int[requiredCapacity];
			this.values = new Object[requiredCapacity];
			if (sizeBefore > 0) {
				ArrayCopies.copyIntsWithDefaults(0, sizeBefore, 6, oldHashes, newHashes);
				ArrayCopies.copyObjectsWithDefaults(oldValues, this.values, 0, this.count, 6);
			}
		}

		if (this.count == sizeBefore) {
			// Each element goes through add, so duplicates and elements already present are
			// skipped and only a real insertion sets changed.
			for (Object element : elements) {
				changed |= this.add(element);
			}
			return changed;
		}

		Failures.throwIndexOutOfBounds();
		return false;
	}

	/**
	 * index must be below count; any value read past count belongs to no element.
	 */
	public final Object removeAt(int index) {
		int size = this.count;
		Object[] oldValues = this.values;
		Object removed = oldValues[index];
		// Removing the only element releases the storage through clear instead of shifting.
		if (size <= 1) {
			this.clear();
			return removed;
		}

		int newSize = size - 1;
		int[] oldHashes = this.hashes;
		int capacity = oldHashes.length;
		int newCapacity = 8;
		// Shrinks only when capacity exceeds 8 and less than a third of it is used. For example,
		// capacity 30 with 9 elements gives 9 < 10, so the new capacity is 9 + 4 = 13; with 8 or
		// fewer elements it becomes 8.
		if (capacity > 8 && size < oldHashes.length / 3) {
			// shrink the backing arrays
			if (size > 8) {
				newCapacity = size + (size >> 1);
			}

			int[] newHashes = this.hashes = new int[newCapacity];
			this.values = new Object[newCapacity];
			if (index > 0) {
				ArrayCopies.copyIntsWithDefaults(0, index, 6, oldHashes, newHashes);
				ArrayCopies.copyObjectsWithDefaults(oldValues, this.values, 0, index, 6);
			}

			// Copies the tail after index one slot left into the new arrays, which closes the gap.
			if (index < newSize) {
				int[] currentHashes = this.hashes;
				int next = index + 1;
				ArrayCopies.copyInts(index, next, size, oldHashes, currentHashes);
				ArrayCopies.copyObjects(oldValues, this.values, index, next, size);
			}
		} else {
			if (index < newSize) {
				int next = index + 1;
				ArrayCopies.copyInts(index, next, size, oldHashes, oldHashes);
				Object[] currentValues = this.values;
				ArrayCopies.copyObjects(currentValues, currentValues, index, next, size);
			}

			// Clears the vacated last value slot so it keeps no reference to the shifted element;
			// its hash slot stays set but lies beyond count.
			this.values[newSize] = null;
		}

		if (size == this.count) {
			this.count = newSize;
			return removed;
		}

		Failures.throwIndexOutOfBounds();
		return null;
	}

	@Override
	public final void clear() {
		// A non-empty set drops to the shared empty arrays, so capacity falls to zero and the next
		// add reallocates.
		if (this.count != 0) {
			this.hashes = EmptyArrays.EMPTY_INTS;
			this.values = EmptyArrays.EMPTY_OBJECTS;
			this.count = 0;
		}

		if (this.count == 0) {
			return;
		}

		Failures.throwIndexOutOfBounds();
	}

	@Override
	public final boolean contains(Object element) {
		return (element == null
				? ArraySetHelpers.indexOf(this, null, 0)
				: ArraySetHelpers.indexOf(this, element, element.hashCode())) >= 0;
	}

	@Override
	public final boolean containsAll(Collection elements) {
		for (Object element : elements) {
			if (!this.contains(element)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// Another Set is equal when it has the same size and contains every element held here. A
		// NullPointerException or ClassCastException from the other set's contains counts as
		// unequal.
		if (other instanceof Set) {
			if (this.count != ((Set) other).size()) {
				return false;
			}
			try {
				int size = this.count;
				for (int i = 0; i < size; i++) {
					Object element = this.values[i];
					if (!((Set) other).contains(element)) {
						return false;
					}
				}
				return true;
			} catch (NullPointerException | ClassCastException e) {
				return false;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Sums the stored hashes, which equals the sum of the element hash codes with null counted
		// as 0. This follows the Set rule that equal sets have equal hash codes.
		int[] currentHashes = this.hashes;
		int size = this.count;
		int result = 0;
		for (int i = 0; i < size; i++) {
			result += currentHashes[i];
		}

		return result;
	}

	@Override
	public final boolean isEmpty() {
		return this.count <= 0;
	}

	@Override
	public final Iterator iterator() {
		return new ArraySetIterator(this);
	}

	@Override
	public final boolean remove(Object element) {
		int index;
		if (element == null) {
			index = ArraySetHelpers.indexOf(this, null, 0);
		} else {
			index = ArraySetHelpers.indexOf(this, element, element.hashCode());
		}

		if (index >= 0) {
			this.removeAt(index);
			return true;
		}
		return false;
	}

	@Override
	public final boolean removeAll(Collection elements) {
		boolean changed = false;
		for (Object element : elements) {
			changed |= this.remove(element);
		}

		return changed;
	}

	@Override
	public final boolean retainAll(Collection elements) {
		// Walks from the end, so the left shift in removeAt never moves an unvisited element past
		// i.
		int i = this.count - 1;
		boolean changed = false;
		for (; -1 < i; i--) {
			if (!MathBigDecimal.containsElement((Iterable) elements, this.values[i])) {
				this.removeAt(i);
				changed = true;
			}
		}

		return changed;
	}

	@Override
	public final int size() {
		return this.count;
	}

	@Override
	public final Object[] toArray() {
		return ArrayCopies.copyOfRange(this.values, 0, this.count);
	}

	@Override
	public final Object[] toArray(Object[] array) {
		int size = this.count;
		// An array that is too small is replaced by a new one of the same component type; a larger
		// one gets null just after the last element.
		if (array.length < size) {
			array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
		} else if (array.length > size) {
			array[size] = null;
		}

		ArrayCopies.copyObjects(this.values, array, 0, 0, this.count);
		return array;
	}

	@Override
	public final String toString() {
		if (this.isEmpty()) {
			return "{}";
		}

		StringBuilder builder = new StringBuilder(this.count * 14);
		builder.append('{');
		int size = this.count;

		for (int i = 0; i < size; i++) {
			if (i > 0) {
				builder.append(", ");
			}

			Object element = this.values[i];
			// A set that contains itself prints a marker instead of recursing without end.
			if (element != this) {
				builder.append(element);
			} else {
				builder.append("(this Set)");
			}
		}

		return builder.append('}').toString();
	}
}
