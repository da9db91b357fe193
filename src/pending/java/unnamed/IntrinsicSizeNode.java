/*
 * Layout modifier node that sizes its child to the child's intrinsic width, minimum or maximum as
 * intrinsicSize says, at the value ConstraintsHolder.maxHeight reads from the incoming
 * constraints. measure fixes the width to that value and leaves height open from 0 upward; when
 * matchHeight is set, those constraints go through ConstraintsFactory.constrain with the incoming
 * ones before the child is measured and placed at its measured size.
 */
package unnamed;

public final class IntrinsicSizeNode extends ModifierNode implements LayoutNodeModifier {
    public IntrinsicSizeKind intrinsicSize;
    public boolean matchHeight;

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, ValueMapper measurable, int i) {
        return measurable.delta(i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, ValueMapper measurable, int i) {
        // The min and max width queries both pick valueAt for Min and clampValue otherwise, so
        // they report the same number for a given height.
        return this.intrinsicSize == IntrinsicSizeKind.Min ? measurable.valueAt(i) : measurable.clampValue(i);
    }

    @Override
    public final MeasureResult2 measure_3p2s80s(MeasureContext context, MeasurableChild measurable, long j) {
        int i;
        if (this.intrinsicSize == IntrinsicSizeKind.Min) {
            i = measurable.minIntrinsicWidthAt(ConstraintsHolder.maxHeight(j));
        } else {
            i = measurable.maxIntrinsicWidthAt(ConstraintsHolder.maxHeight(j));
        }
        // A negative intrinsic width becomes 0; a width of 120 yields child constraints exactly
        // 120 wide and 0 to Integer.MAX_VALUE high.
        if (i < 0) {
            i = 0;
        }
        if (i < 0) {
            ArgChecks.fail("width must be >= 0");
        }
        long childConstraints = ConstraintsFactory.create(i, i, 0, Integer.MAX_VALUE);
        if (this.matchHeight) {
            childConstraints = ConstraintsFactory.constrain(j, childConstraints);
        }
        PlacedSize placed = measurable.measureWith(childConstraints);
        return context.layout(placed.width, placed.height, EmptyMaps.EMPTY, new PlaceAction(placed, 5));
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, ValueMapper measurable, int i) {
        return measurable.mapAbsolute(i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, ValueMapper measurable, int i) {
        return this.intrinsicSize == IntrinsicSizeKind.Min ? measurable.valueAt(i) : measurable.clampValue(i);
    }
}
