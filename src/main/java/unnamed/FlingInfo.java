/*
 * Immutable value describing a fling by its initial velocity, distance and duration, with
 * field-wise equality, hashing and text output.
 */
package unnamed;

public final class FlingInfo {
    public final float initialVelocity;
    public final float distance;
    public final long duration;

    public FlingInfo(float initialVelocity, float distance, long duration) {
        this.initialVelocity = initialVelocity;
        this.distance = distance;
        this.duration = duration;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof FlingInfo)) return false;
        FlingInfo flingInfo = (FlingInfo) other;
        // Float.compare is used rather than ==, so NaN equals NaN here while 0.0f and -0.0f count
        // as different, which keeps equals in line with Float.hashCode.
        if (Float.compare(this.initialVelocity, flingInfo.initialVelocity) != 0) {
            return false;
        }

        if (Float.compare(this.distance, flingInfo.distance) != 0) return false;
        return this.duration == flingInfo.duration;
    }

    public final int hashCode() {
        // The hash is seeded with the velocity's hash times 31 and mixed with distance by the
        // helper; the duration's hash is added last.
        int floatBits = FloatHashingKt.hashFloat(this.distance, Float.hashCode(this.initialVelocity) * 31, 31);
        return Long.hashCode(this.duration) + floatBits;
    }

    public final String toString() {
        StringBuilder sb = FloatHashingKt.appendFloats("FlingInfo(initialVelocity=", this.initialVelocity, ", distance=", this.distance, ", duration=");
        return FloatHashingKt.finishWithLong(this.duration, ")", sb);
    }
}
