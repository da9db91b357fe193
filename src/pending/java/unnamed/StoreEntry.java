/*
 * Pairs a key with its own newly created EntryStore and a mutable isDisposable flag that starts
 * false; equality, hashing and printing use all three.
 */
package unnamed;

public final class StoreEntry {

    public boolean isDisposable;

    public final EntryStore store = new EntryStore();

    public final Object key;

    /**
     * Each entry gets its own store, so entries with the same key are equal only if their stores
     * compare equal.
     */
    public StoreEntry(Object objectKey) {
        this.key = objectKey;
        this.isDisposable = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoreEntry)) {
            return false;
        }
        StoreEntry storeEntry = (StoreEntry) obj;
        if (ArrowBackKt.areEqual(this.key, storeEntry.key) && ArrowBackKt.areEqual(this.store, storeEntry.store) && this.isDisposable == storeEntry.isDisposable) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // isDisposable is part of the hash, so changing it changes hashCode for an entry already
        // placed in a hash-based collection.
        return Boolean.hashCode(this.isDisposable) + FloatHashingKt.mixHash(0, (this.store.hashCode() + ((this.key == null ? 0 : this.key.hashCode()) * 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        Object key = this.key;
        boolean isDisposable = this.isDisposable;
        return "Entry(key=" + key + ", store=" + this.store + ", refCount=0, isDisposable=" + isDisposable + ")";
    }
}
