/*
 * Immutable set that stores its elements twice. table holds the elements in order for iteration,
 * copying and list views. hashTable is an open-addressed bucket array indexed through mask and is
 * used only by contains. The hash is precomputed and returned as is, and EMPTY shares one
 * zero-length array for both tables.
 */
package unnamed;

public final class ImmutableObjectArray extends FrozenSet {
    public final transient int hash;
    public final transient Object[] hashTable;
    public final transient int mask;
    public final transient int size;
    public final transient Object[] table;
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final ImmutableObjectArray EMPTY = new ImmutableObjectArray(EMPTY_ARRAY, EMPTY_ARRAY, 0, 0, 0);

    public ImmutableObjectArray(Object[] table, Object[] hashTable, int hash, int mask, int size) {
        this.table = table;
        this.hash = hash;
        this.hashTable = hashTable;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public final int copyInto(Object[] target) {
        Object[] source = this.table;
        int count = this.size;
        // The target must hold at least size elements; the number of elements copied is returned.
        System.arraycopy(source, 0, target, 0, count);
        return count;
    }

    @Override
    public final boolean contains(Object obj) {
        // A null argument and an empty bucket array both give false without probing.
        if (obj != null) {
            Object[] buckets = this.hashTable;
            if (buckets.length != 0) {
                // Probes linearly from the smeared hash, wrapping with the mask. With mask 7 and a
                // smeared hash of 13, slots 5, 6, 7 and 0 are tried in turn. The loop ends only at
                // a null bucket or a match, so the table must always keep at least one empty
                // bucket.
                int slot = HashMixer.smear(obj.hashCode());
                // open addressing: probe until an empty bucket or a match
                while (true) {
                    slot &= this.mask;
                    Object candidate = buckets[slot];
                    if (candidate == null) {
                        return false;
                    }
                    if (candidate.equals(obj)) {
                        return true;
                    }
                    slot++;
                }
            }
        }
        return false;
    }

    @Override
    public final Object[] internalArray() {
        return this.table;
    }

    @Override
    public final int internalArrayEnd() {
        return this.size;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final FrozenIterator listIterator2() {
        return asList().listIterator(0);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final FrozenList createAsList() {
        Object[] elements = this.table;
        return FrozenList.fromArray(this.size, elements);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
