/*
 * Describes a stretch of text from start to end with a right-to-left flag. Equality, hashing and
 * printing all use exactly these three fields, so runs with the same bounds and direction work as
 * interchangeable map keys.
 */
package unnamed;

public final class BidiRun {
    public final int end;
    public final boolean isRtl;
    public final int start;

    public BidiRun(int start, int end, boolean isRtl) {
        this.start = start;
        this.end = end;
        this.isRtl = isRtl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BidiRun)) {
            return false;
        }
        BidiRun bidiRun = (BidiRun) obj;
        if (this.start != bidiRun.start || this.end != bidiRun.end || this.isRtl != bidiRun.isRtl) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Built only from start, end and isRtl, the fields equals compares, so equal runs hash
        // alike.
        return Boolean.hashCode(this.isRtl) + FloatHashingKt.mixHash(this.end, Integer.hashCode(this.start) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = FloatHashingKt.toStringBuilder("BidiRun(start=", this.start, ", end=", this.end, ", isRtl=");
        builder.append(this.isRtl);
        builder.append(")");
        return builder.toString();
    }
}
