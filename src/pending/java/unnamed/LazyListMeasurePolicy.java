/*
 * Layout node for a lazy list that measures its single child with the incoming constraints and
 * reports whether beyond-bounds layout can extend in a given direction. Direction codes are first
 * checked against the orientation, then resolved to forward or backward, and the left/right codes
 * depend on the node's layout direction.
 */
package unnamed;

public final class LazyListMeasurePolicy extends ModifierNode implements LayoutMeasureNode {
    public static final LazyListMeasureFactory INSTANCE = new LazyListMeasureFactory();
    public LazyItemProvider itemProvider;
    public ListScrollState lazyState;
    public LayoutOrientation orientation;

    /**
     * Codes 5 and 6 are refused for horizontal lists and 3 and 4 for vertical ones, 1 and 2 pass
     * for either, and any other code is reported unsupported. Example: with 10 items, lastIndex 9
     * gives no more forward, and firstIndex 0 gives no more backward.
     */
    public final boolean canScrollBeyondBounds(VisibleRange visibleRange, int direction) {
        boolean hasMore;
        if (direction == 5 || direction == 6) {
            if (orientation == LayoutOrientation.Horizontal) {
                return false;
            }
        } else if (direction == 3 || direction == 4) {
            if (orientation == LayoutOrientation.Vertical) {
                return false;
            }
        } else if (direction != 1 && direction != 2) {
            CoroutineCheckKt.checkNotSupported("Lazy list does not support beyond bounds layout for the specified direction");
            return false;
        }
        if (isForwardDirection(direction)) {
            hasMore = visibleRange.lastIndex < itemProvider.getItemCount() - 1;
        } else {
            hasMore = visibleRange.firstIndex > 0;
        }
        return hasMore;
    }

    /**
     * 2 and 6 are forward and 1 and 5 backward; 3 is forward only in right-to-left layout, and 4
     * only in left-to-right.
     */
    public final boolean isForwardDirection(int direction) {
        if (direction == 1) {
            return false;
        }
        if (direction == 2) {
            return true;
        }
        if (direction == 5) {
            return false;
        }
        if (direction == 6) {
            return true;
        }
        if (direction == 3) {
            int ordinal = CoroutineIntrinsicsKt.requireLayoutNode(this).layoutDirection.ordinal();
            if (ordinal == 0) {
                return false;
            }
            if (ordinal == 1) {
                return true;
            }
            CoroutineCheckKt.unreachable();
        } else {
            if (direction != 4) {
                CoroutineCheckKt.checkNotSupported("Lazy list does not support beyond bounds layout for the specified direction");
                return false;
            }
            int ordinal = CoroutineIntrinsicsKt.requireLayoutNode(this).layoutDirection.ordinal();
            if (ordinal == 0) {
                return true;
            }
            if (ordinal == 1) {
                return false;
            }
            CoroutineCheckKt.unreachable();
        }
        return false;
    }

    @Override
    public final LayoutMeasureResult measure_3p2s80s(MeasureContext measureContext, MeasurableItem measurable, long constraints) {
        PlaceableItem placeable = measurable.measure(constraints);
        return measureContext.layout(placeable.width, placeable.height, AlignmentLinesUtil.EmptyLines, new PlaceAction(placeable, 6));
    }
}
