/*
 * Computes a packed offset by adding together the rectangle's top-left corner, the centre of the
 * size read from sizeSource, and the alignment offset for j2. The last usable size is cached in
 * lastSize.
 */
package unnamed;

public final class NestedFlingOffset implements OffsetProvider {
    public final androidx.compose.ui.a alignment;
    public long lastSize;
    public final SizeSource sizeSource;

    public NestedFlingOffset(androidx.compose.ui.a alignment, SizeSource sizeSource) {
        this.alignment = alignment;
        this.sizeSource = sizeSource;
        this.lastSize = 0L;
    }

    @Override // unnamed.OffsetProvider
    public final long computeOffset(RectData rectData, long j, LayoutDirection layoutDirection, long j2) {
        long size = this.sizeSource.currentSize();
        // When the fresh size matches the masked sentinel pattern, the size recorded on the
        // previous call is reused; before any call that value is 0.
        if ((9223372034707292159L & size) == 9205357640488583168L) {
            size = this.lastSize;
        }
        this.lastSize = size;
        // The rect's top goes into the high 32 bits and its left into the low 32 bits before the
        // centre and the alignment offset are added.
        return PackedMath.add(PackedMath.add(((long) rectData.top << 32) | (rectData.left & 4294967295L), ResourcesKt.centerOf(size)), this.alignment.e(j2, 0L, layoutDirection));
    }
}
