package unnamed;

/**
 * Holds four long values, one per corner, compared field by field with ix.c.
 */
public final class CornerColors {
    public final long topLeft;
    public final long topRight;
    public final long bottomRight;
    public final long bottomLeft;

    public CornerColors(long j, long j2, long j3, long j4) {
        this.topLeft = j;
        this.topRight = j2;
        this.bottomRight = j3;
        this.bottomLeft = j4;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof CornerColors)) {
            return false;
        }
        CornerColors cornerColors = (CornerColors) obj;
        // Corners are checked in the order top-left, top-right, bottom-right, bottom-left, and the
        // check stops at the first mismatch.
        if (!ix.c(this.topLeft, cornerColors.topLeft)) {
            return false;
        }
        if (!ix.c(this.topRight, cornerColors.topRight)) {
            return false;
        }
        if (!ix.c(this.bottomRight, cornerColors.bottomRight)) {
            return false;
        }
        return ix.c(this.bottomLeft, cornerColors.bottomLeft);
    }

    public final int hashCode() {
        int i = ix.o;
        // The hash starts from topLeft's hash times 31 and folds in topRight and bottomRight
        // through FloatHashingKt.f, passing 31 each time. bottomLeft's hash is then added.
        return Long.hashCode(this.bottomLeft) + FloatHashingKt.f(FloatHashingKt.f(Long.hashCode(this.topLeft) * 31, 31, this.topRight), 31, this.bottomRight);
    }
}
