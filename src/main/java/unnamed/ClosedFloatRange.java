/*
 * Holds an inclusive pair of float bounds whose equality and hash treat every empty range as one
 * value. A range is empty when its start is not less than or equal to its end. equals and hashCode
 * both test emptiness through lessOrEqual, so they stay consistent.
 */
package unnamed;

public final class ClosedFloatRange {
    public final float start;
    public final float endInclusive;

    public ClosedFloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof ClosedFloatRange) {
            // Any two empty ranges are equal.
            if (!lessOrEqual(this.start, this.endInclusive)
                     && !lessOrEqual(((ClosedFloatRange) obj).start, ((ClosedFloatRange) obj).endInclusive)) {
                return true;
            }
            return this.start == ((ClosedFloatRange) obj).start
                    && this.endInclusive
                            == ((ClosedFloatRange) obj).endInclusive;
        }
        return false;
    }

    public final int hashCode() {
        // A range with a NaN bound also counts as empty, since any comparison with NaN is false.
        // All empty ranges share the hash -1.
        if (lessOrEqual(this.start, this.endInclusive)) {
            return Float.hashCode(this.start) * 31 + Float.hashCode(this.endInclusive);
        }
        return -1;
    }

    public final String toString() {
        return this.start + ".." + this.endInclusive;
    }

    public static boolean lessOrEqual(Float f, Float f2) {
        return f.floatValue() <= f2.floatValue();
    }
}
