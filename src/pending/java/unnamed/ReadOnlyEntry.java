/*
 * Immutable map entry pairing a key with an EntryValue, plus mutable next and prev links and an
 * accessed flag.
 */
package unnamed;

import java.util.Map;

public final class ReadOnlyEntry implements Map.Entry<Object, Object>, EntryMarker {
    public final Object key;
    public final EntryValue value;
    public ReadOnlyEntry next;
    public ReadOnlyEntry prev;
    public boolean accessed;

    public ReadOnlyEntry(EntryKey key, EntryValue value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Only other ReadOnlyEntry objects can be equal, not other Map.Entry implementations.
        if (!(other instanceof ReadOnlyEntry)) return false;
        ReadOnlyEntry that = (ReadOnlyEntry) other;
        // Values are compared by identity.
        return Intrinsics.areEqual(this.key, that.key) && this.value == that.value;
    }

    public final Object getKey() {
        return this.key;
    }

    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Object k = this.key;
        // value must be non-null. A null key adds 0, so the hash is just value.hashCode().
        // Identical values share a hash, which keeps this consistent with equals.
        int h = ((k == null ? 0 : k.hashCode()) * 31) + this.value.hashCode();
        return h;
    }

    public final Object setValue(Object newValue) {
        // Always throws, so the entry's value never changes.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final String toString() {
        return "Entry(key=" + this.key + ", value=" + this.value + ")";
    }
}
