/*
 * Immutable value holding four integer edges, left, top, right and bottom, with equality over all
 * four, a hash combining them in that order, and a readable toString.
 */
package unnamed;

public final class PixelRect {

    public final int left;

    public final int top;

    public final int right;

    public final int bottom;

    public PixelRect(int i, int i2, int i3, int i4) {
        this.left = i;
        this.top = i2;
        this.right = i3;
        this.bottom = i4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PixelRect)) {
            return false;
        }
        PixelRect pixelRect = (PixelRect) obj;
        if (this.left != pixelRect.left) {
            return false;
        }
        if (this.top != pixelRect.top) {
            return false;
        }
        if (this.right != pixelRect.right) {
            return false;
        }
        if (this.bottom != pixelRect.bottom) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds left, top, right, then bottom through hashStep with multiplier 31, so equal
        // rectangles get equal hashes.
        return Integer.hashCode(this.bottom) + FloatHashingKt.hashStep(this.right, FloatHashingKt.hashStep(this.top, Integer.hashCode(this.left) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return FloatHashingKt.builderOf("PixelRect(left=", this.left, ", top=", this.top, ", right=").append(this.right).append(", bottom=").append(this.bottom).append(")").toString();
    }
}
