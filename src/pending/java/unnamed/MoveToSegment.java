/*
 * Immutable path segment for a move to the point (x, y), passing 3 to the PathSegment constructor.
 */
package unnamed;

public final class MoveToSegment extends PathSegment {

    public final float x;

    public final float y;

    public MoveToSegment(float f, float f2) {
        super(3);
        this.x = f;
        this.y = f2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoveToSegment)) {
            return false;
        }
        MoveToSegment moveToSegment = (MoveToSegment) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(this.x, moveToSegment.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, moveToSegment.y) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal segments hash alike.
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    @Override
    public final String toString() {
        return StringConcat.join("MoveTo(x=", this.x, ", y=", this.y, ")");
    }
}
