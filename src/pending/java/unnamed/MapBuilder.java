/*
 * Collects key/value pairs in one flat array, with entry i's key at index 2*i and its value at
 * index 2*i+1, then passes that array and the entry count to RegularImmutableMap.create. When the
 * array is too small it is copied to a size chosen by ElementBuffer.growCapacity. The error field
 * is read by build, and create receives the builder itself.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public final class MapBuilder {
    public ErrorHolder error;
    public Object[] keysAndValues;
    public int size;

    public MapBuilder(int capacity) {
        // The capacity counts entries, so the array gets two slots per entry. A capacity of 4
        // gives 8 slots, and a negative capacity throws NegativeArraySizeException.
        this.keysAndValues = new Object[capacity * 2];
        this.size = 0;
    }

    public final RegularImmutableMap build(boolean throwOnError) {
        // error is checked both before and after create, because create is given this builder.
        // With throwOnError false, the map is returned whatever error holds.
        if (throwOnError && this.error != null) {
            throw this.error.createException();
        }
        RegularImmutableMap immutableMapCreate = RegularImmutableMap.create(this.size, this.keysAndValues, this);
        if (throwOnError && this.error != null) {
            throw this.error.createException();
        }
        return immutableMapCreate;
    }

    public final void putEntry(Object key, Object value) {
        // Grows only when the new pair would not fit. With 8 slots, size 3 needs 8 and fits, while
        // size 4 needs 10 and triggers a copy.
        if ((this.size + 1) * 2 > this.keysAndValues.length) {
            this.keysAndValues = Arrays.copyOf(this.keysAndValues, ElementBuffer.growCapacity(this.keysAndValues.length, (this.size + 1) * 2));
        }
        // This null check runs after any growth, so a rejected entry can leave the array larger
        // while size stays the same.
        EntryChecks.checkNotNullEntry(key, value);
        Object[] objArr = this.keysAndValues;
        int i = this.size * 2;
        objArr[i] = key;
        objArr[i + 1] = value;
        this.size++;
    }

    public final void putAll(RegularImmutableMap immutableMap) {
        Collection entrySet = immutableMap.entrySet();
        // Grows once for all incoming entries, so the putEntry calls below never need to resize.
        if ((this.size + entrySet.size()) * 2 > this.keysAndValues.length) {
            this.keysAndValues = Arrays.copyOf(this.keysAndValues, ElementBuffer.growCapacity(this.keysAndValues.length, (this.size + entrySet.size()) * 2));
        }
        // Assumes the entry set is an EntrySet whose iterator is an IndexedListIterator; any other
        // type throws ClassCastException.
        UnmodifiableIterator unmodifiableIterator = ((EntrySet) entrySet).entryIterator();
        IndexedListIterator entryIterator = (IndexedListIterator) unmodifiableIterator;
        while (entryIterator.hasNext()) {
            Map.Entry next = (Map.Entry) entryIterator.next();
            putEntry(next.getKey(), next.getValue());
        }
    }
}
