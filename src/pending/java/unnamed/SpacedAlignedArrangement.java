/*
 * Horizontal arrangement that places children left to right, or right to left for Rtl, with a
 * fixed gap that shrinks when space runs out. It then shifts all of them by an offset from its
 * alignment to place the leftover space. equals and hashCode cover the spacing and the alignment,
 * and arrange always uses left-to-right order.
 */
package unnamed;

public final class SpacedAlignedArrangement implements HorizontalArrangement, Arrangement {
    public final float spacing;
    public final CoroutineCheckKt alignment;
    public final float measuredSpacing;

    public SpacedAlignedArrangement(float f, CoroutineCheckKt coroutineCheckKt) {
        this.spacing = f;
        this.alignment = coroutineCheckKt;
        this.measuredSpacing = f;
    }

    @Override
    public final void arrangeWithDirection(DensityScope2 density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
        int remaining;
        // With no children, outPositions is left untouched.
        if (sizes.length == 0) {
            return;
        }
        int roundToPx = density.roundToPx(this.spacing);
        boolean isRtl = layoutDirection == LayoutDirection.Rtl;
        // Rtl placement fills from the right edge: sizes [10, 20], a total of 100 and an 8 px gap
        // give positions 90 and 62, with 62 px left over.
        if (isRtl) {
            int length = sizes.length;
            int index = 0;
            int position = 0;
            int lastSpacing = 0;
            while (index < length) {
                outPositions[position] = Math.max(0, totalSize - sizes[index]);
                lastSpacing = Math.min(roundToPx, outPositions[position]);
                totalSize = outPositions[position] - lastSpacing;
                index++;
                position++;
            }
            remaining = totalSize + lastSpacing;
        } else {
            int lastSpacingLocal = 0;
            int demandedSpacing = 0;
            int j = 0;
            for (int size : sizes) {
                // Ltr example: sizes [10, 20], a total of 100 and gap 8 give positions 0 and 18
                // with 62 px left over; with a total of 25, the second item is pulled back to
                // start at 5 so it ends at the edge, and nothing is left over.
                int x = Math.min(demandedSpacing, totalSize - size);
                outPositions[j] = x;
                demandedSpacing = x + size;
                lastSpacingLocal = Math.min(roundToPx, totalSize - demandedSpacing);
                demandedSpacing += lastSpacingLocal;
                j++;
            }
            // The last gap is taken back out, so the leftover space excludes any trailing spacing.
            remaining = totalSize - (demandedSpacing - lastSpacingLocal);
        }
        if (remaining <= 0) {
            return;
        }
        // Leftover space is distributed by the stored alignment.
        int align = this.alignment.align(0, remaining, layoutDirection);
        // In Rtl, subtracting the leftover turns the alignment's offset into a leftward shift;
        // e.g. if align returns 31 for 62 px of leftover, the items move 31 px left.
        if (isRtl) {
            align -= remaining;
        }
        if (align == 0) {
            return;
        }
        // The shift loop walks the whole outPositions array, not just sizes.length entries.
        for (int n = 0, length2 = outPositions.length; n < length2; ++n) {
            outPositions[n] = outPositions[n] + align;
        }
    }

    @Override
    public final void arrange(int totalSize, MeasureScope measureScope, int[] sizes, int[] outPositions) {
        arrangeWithDirection(measureScope, totalSize, sizes, LayoutDirection.Ltr, outPositions);
    }

    @Override
    public final float getMeasuredSpacing() {
        return this.measuredSpacing;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other instanceof SpacedAlignedArrangement) {
            SpacedAlignedArrangement otherArrangement = (SpacedAlignedArrangement) other;
            if (FloatUtils.areEqual(this.spacing, otherArrangement.spacing)) {
                // Alignments are compared by reference, not with equals.
                return this.alignment == otherArrangement.alignment;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int combined = HashCodes.combine(Float.hashCode(this.spacing) * 31, 31, true);
        return this.alignment.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return "Arrangement#spacedAligned(" + FloatUtils.toDisplayString(this.spacing) + ", " + this.alignment + ")";
    }
}
