/*
 * Immutable group of four packed color values. They are compared slot by slot through the color
 * equality helper and hashed by folding the slots together in order.
 */
package unnamed;

public final class ColorSet {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public ColorSet(long first, long second, long third, long fourth) {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || !(object instanceof ColorSet)) return false;
        ColorSet other = (ColorSet) object;
        long other1 = other.first;
        // Slots are checked first to fourth, and the first mismatch returns false.
        if (!ColorValue.areEqual(this.first, other1)) return false;
        if (!ColorValue.areEqual(this.second, other.second)) return false;
        if (!ColorValue.areEqual(this.third, other.third)) return false;
        if (!ColorValue.areEqual(this.fourth, other.fourth)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = ColorValue.hashSeed;
        // The first slot's hash times 31 is mixed with the second slot, then that result with the
        // third.
        hash = FloatHashingKt.mixHash(FloatHashingKt.mixHash(Long.hashCode(this.first) * 31, 31, this.second), 31, this.third);
        // The fourth slot's hash is added, not mixed, as the final step.
        return Long.hashCode(this.fourth) + hash;
    }
}
