/*
 * Serializable holder for three values of any type. Two holders are equal when all three
 * components match pairwise, the hash combines the component hashes with factor 31, and the holder
 * prints as (first, second, third).
 */
package unnamed;

import java.io.Serializable;

public final class Triple implements Serializable {
    public final Object first;
    public final Object second;
    public final Object third;

    public Triple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Triple)) return false;

        Triple other = (Triple) obj;

        // Null-safe equality check for each component
        if (!ArrowBackKt.areEqual(first, other.first)) return false;
        if (!ArrowBackKt.areEqual(second, other.second)) return false;
        if (!ArrowBackKt.areEqual(third, other.third)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Null components hash as 0. Example: (1, 2, 3) with Integer hashes gives (1 * 31 + 2) *
        // 31 + 3 = 1026.
        int result = (first == null) ? 0 : first.hashCode();
        result = 31 * result + ((second == null) ? 0 : second.hashCode());
        result = 31 * result + ((third == null) ? 0 : third.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ", " + third + ")";
    }
}
