/*
 * Clamps a packed point (x as float bits in the high 32 bits, y in the low 32) into a rectangle
 * taken from two coordinate holders, maps it between source and root space, and looks it up in the
 * grid of bounds. sourceCoordinates starts null and is not set here, so until outside code assigns
 * it, points clamp against CropRect.EMPTY and pass through both conversions unchanged. findIndex
 * and isInBounds both clamp first, then convert to root space, then consult bounds.
 */
package unnamed;

public final class BoundedOffsetClamper {
    public final OffsetMapper bounds;
    public ChangeEvent sourceCoordinates;
    public ChangeEvent rootCoordinates;

    public BoundedOffsetClamper(OffsetMapper bounds, ChangeEvent rootCoordinates) {
        this.bounds = bounds;
        this.sourceCoordinates = null;
        this.rootCoordinates = rootCoordinates;
    }

    public final long clampToBounds(long j) {
        CropRect cropRect;
        ChangeEvent changeEvent = this.sourceCoordinates;
        // The rectangle stays EMPTY when source is null, source is detached, or root is null; only
        // an attached source with a non-null root uses root.boundsIn(source, true).
        CropRect cropRect2 = CropRect.EMPTY;
        if (changeEvent != null) {
            if (changeEvent.isAttached()) {
                ChangeEvent changeEvent2 = this.rootCoordinates;
                if (changeEvent2 != null) {
                    cropRect = changeEvent2.boundsIn(changeEvent, true);
                } else {
                    cropRect = null;
                }
            } else {
                cropRect = cropRect2;
            }
            if (cropRect != null) {
                cropRect2 = cropRect;
            }
        }
        // The left test runs before the right one, so x is never checked against right once it was
        // raised to left; a NaN x fails both comparisons and passes through unchanged. Example:
        // with left 0 and right 100, x = -5 becomes 0 and x = 150 becomes 100.
        float x = Float.intBitsToFloat((int) (j >> 32));
        float f = cropRect2.left;
        if (x < f) {
            x = f;
        } else {
            float f2 = cropRect2.right;
            if (x > f2) {
                x = f2;
            }
        }
        float y = Float.intBitsToFloat((int) (j & 0xffffffffL));
        float f3 = cropRect2.top;
        if (y < f3) {
            y = f3;
        } else {
            float f4 = cropRect2.bottom;
            if (y > f4) {
                y = f4;
            }
        }
        // Packs the clamped pair back the same way: x bits high, y bits low, y masked so its sign
        // bit does not spill into the high half.
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    /**
     * With z false the point goes to indexOf without clamping, so a point outside the rectangle is
     * looked up as given.
     */
    public final int findIndex(long j, boolean z) {
        if (z) {
            j = clampToBounds(j);
        }
        return this.bounds.grid.indexOf(convertToRootSpace(j));
    }

    public final boolean isInBounds(long j) {
        long clampToBounds = clampToBounds(j);
        long convertToRootSpace = convertToRootSpace(clampToBounds);
        float y = Float.intBitsToFloat((int) (convertToRootSpace & 0xffffffffL));
        OffsetMapper offsetMapper = this.bounds;
        // The row comes from y alone; x then has to lie between that row's lowerBound and
        // upperBound, both ends inclusive.
        int i = offsetMapper.grid.rowIndexOf(y);
        float x = Float.intBitsToFloat((int) (convertToRootSpace >> 32));
        return x >= offsetMapper.lowerBound(i) && x <= offsetMapper.upperBound(i);
    }

    public final long convertToRootSpace(long j) {
        ChangeEvent changeEvent;
        ChangeEvent changeEvent2 = this.sourceCoordinates;
        // Both holders must be non-null and attached; otherwise the point is returned as given
        // rather than transformed.
        if (changeEvent2 != null && changeEvent2.isAttached()
                && (changeEvent = this.rootCoordinates) != null && changeEvent.isAttached()) {
            return changeEvent2.transformTo(changeEvent, j);
        }
        return j;
    }

    public final long convertFromRootSpace(long j) {
        ChangeEvent changeEvent;
        ChangeEvent changeEvent2 = this.sourceCoordinates;
        if (changeEvent2 != null && changeEvent2.isAttached()
                && (changeEvent = this.rootCoordinates) != null && changeEvent.isAttached()) {
            // Same guard as convertToRootSpace, but the transform runs from root to source.
            return changeEvent.transformTo(changeEvent2, j);
        }
        return j;
    }
}
