/*
 * Set view over the keys of a backing store: reads, removals and clear go to the store, and add
 * calls are refused with UnsupportedOperationException. Changes made through the view change the
 * store, and the view reflects the store's current contents.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {
    public final HashStore backingMap;

    public MapKeySet(HashStore backingMap) {
        this.backingMap = backingMap;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        backingMap.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return backingMap.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection c) {
        return backingMap.containsAllKeys(c);
    }

    /**
     * Two sets are equal when their sizes match and every element is a key here; a
     * NullPointerException or ClassCastException raised by the other set's elements yields false
     * instead of propagating.
     */
    @Override
    public final boolean equals(Object obj) {
        HashStore hashStore = backingMap;
        if (this == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            try {
                if (hashStore.size == set.size() && hashStore.containsAllKeys(set)) {
                    return true;
                }
            } catch (NullPointerException | ClassCastException ignored) {
            }
        }
        return false;
    }

    /**
     * Sum of key hash codes with null counted as 0, so it matches any Set holding the same keys in
     * any order.
     */
    @Override
    public final int hashCode() {
        ArrayStore arrayStore = backingMap;
        int hash = 0;
        for (int index = arrayStore.size - 1; index >= 0; index--) {
            Object key = arrayStore.keyAt(index);
            hash += key == null ? 0 : key.hashCode();
        }
        return hash;
    }

    @Override
    public final boolean isEmpty() {
        return backingMap.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ArraySetIterator(backingMap, 0);
    }

    /**
     * Looks up the key's position once and removes by index; a missing key returns false and
     * leaves the store unchanged.
     */
    @Override
    public final boolean remove(Object obj) {
        ArrayStore arrayStore = backingMap;
        int index = arrayStore.indexOf(obj);
        if (index >= 0) {
            arrayStore.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection c) {
        return backingMap.removeAllKeys(c);
    }

    @Override
    public final boolean retainAll(Collection c) {
        return backingMap.retainAllKeys(c);
    }

    @Override
    public final int size() {
        return backingMap.size;
    }

    /**
     * If the given array is too short, a new one of the same component type is made; if it is
     * longer, the slot after the last key is set to null. Example: length 5 with 3 keys puts the
     * keys in 0 to 2 and null at 3.
     */
    @Override
    public final Object[] toArray(Object[] result) {
        ArrayStore arrayStore = backingMap;
        int count = arrayStore.size;
        Object[] original = result;
        if (original.length < count) {
            result = (Object[]) Array.newInstance(original.getClass().getComponentType(), count);
        }
        for (int index = 0; index < count; index++) {
            result[index] = arrayStore.keyAt(index);
        }
        if (original.length > count) {
            result[count] = null;
        }
        return result;
    }

    @Override
    public final Object[] toArray() {
        ArrayStore arrayStore = backingMap;
        int count = arrayStore.size;
        Object[] keys = new Object[count];
        for (int index = 0; index < count; index++) {
            keys[index] = arrayStore.keyAt(index);
        }
        return keys;
    }
}
