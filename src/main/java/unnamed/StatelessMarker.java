/*
 * Marker type whose instances all compare equal to each other and share the constant hash code -4.
 */
package unnamed;

public final class StatelessMarker {
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return obj instanceof StatelessMarker;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -4;
    }
}
