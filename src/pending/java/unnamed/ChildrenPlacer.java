/*
 * Places three measured children in a row. The start child sits at the left edge and the end child
 * is flush against the constraints' max width. The middle child is aligned across the full width,
 * then shifted to stay between the other two, and every child is centred vertically within
 * currentHeight.
 */
package unnamed;

public final class ChildrenPlacer implements BlurParamsCallback {
    public final Placeable $startPlaceable;
    public final int $currentHeight;
    public final Placeable $middlePlaceable;
    public final Placeable $endPlaceable;
    public final long $constraints;
    public final MeasureContext $this_measure;
    public final AlignmentHolder $align;

    public ChildrenPlacer(
        Placeable startPlaceable,
        int currentHeight,
        Placeable middlePlaceable,
        Placeable endPlaceable,
        long constraints,
        MeasureContext measureContext,
        AlignmentHolder align,
        int flags,
        int defaultMask
    ) {
        this.$startPlaceable = startPlaceable;
        this.$currentHeight = currentHeight;
        this.$middlePlaceable = middlePlaceable;
        this.$endPlaceable = endPlaceable;
        this.$constraints = constraints;
        this.$this_measure = measureContext;
        this.$align = align;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacementScope placementScope = (PlacementScope) obj;

        // Integer division centres each child vertically, rounding down: height 56 with a 21-pixel
        // child gives y = 17.
        PlacementScope.place(
            placementScope,
            this.$startPlaceable,
            0,
            (this.$currentHeight - this.$startPlaceable.height) / 2
        );
        float f = LayoutDimens.startPadding;
        MeasureContext measureContext = this.$this_measure;

        // Left limit for the middle child: the start padding in pixels or the start child's width,
        // whichever is larger.
        int maxOf = Math.max(measureContext.toPx(f), this.$startPlaceable.width);
        int width = this.$endPlaceable.width;
        AlignmentHolder alignmentHolder = this.$align;
        Placeable placeable = this.$middlePlaceable;
        // Alignment is always computed left to right, over the whole max width rather than the gap
        // between the side children.
        int horizontalPosition = alignmentHolder.horizontal.align(placeable.width, ConstraintsHolder.maxWidth(this.$constraints), LayoutDirection.Ltr);
        int calculatedHorizontalPosition = horizontalPosition;
        // Example: with max width 400 and end width 48, a 300-wide middle centred at 50 moves to
        // the left limit of 56. A 100-wide middle centred at 150 ends at 250, which is under 352,
        // so it stays.
        if (horizontalPosition < maxOf) {
            calculatedHorizontalPosition = horizontalPosition + (maxOf - horizontalPosition);
        } else {
            int placeableEnd = horizontalPosition + placeable.width;
            int constraintsMaxWidth = ConstraintsHolder.maxWidth(this.$constraints) - width;
            if (placeableEnd > constraintsMaxWidth) {
                // Shifts left by the overshoot, so the middle child's right edge lands exactly on
                // the end child's left edge.
                calculatedHorizontalPosition = horizontalPosition + (constraintsMaxWidth - (horizontalPosition + placeable.width));
            }
        }
        PlacementScope.place(
            placementScope,
            placeable,
            calculatedHorizontalPosition,
            (this.$currentHeight - placeable.height) / 2
        );
        PlacementScope.place(
            placementScope,
            this.$endPlaceable,
            ConstraintsHolder.maxWidth(this.$constraints) - width,
            (this.$currentHeight - this.$endPlaceable.height) / 2
        );

        return UnitValue.INSTANCE;
    }
}
