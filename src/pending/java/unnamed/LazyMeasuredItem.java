/*
 * Wraps a list's measure result together with its visible items and scroll state, and forwards
 * every layout query to the wrapped result. shiftBy is a shortcut for small scrolls. When the new
 * offset stays inside the first item and no edge item would cross the viewport bounds, it moves
 * each scrollable item's offset and main-axis positions in place. It then returns a copy with the
 * new offset; otherwise it returns null. All checks run before any item is touched, so a null
 * result leaves the items unchanged. packedSize joins width and height into one long.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class LazyMeasuredItem implements MeasureResult2 {

    public final MeasuredListItem firstItem;

    /**
     * Offset into the first item; shiftBy keeps it within [0, first item size with spacing).
     */
    public final int scrollOffset;

    /**
     * In a shifted copy this is forced true whenever delta is positive; otherwise it is carried
     * over.
     */
    public final boolean canScrollForward;

    /**
     * In a copy made by shiftBy, this holds the delta that was applied, as a float.
     */
    public final float consumed;

    public final MeasureResult2 measureResult;

    public final float scrollBack;

    /**
     * While true, shiftBy returns null at once.
     */
    public final boolean remeasureNeeded;

    public final CoroutineScopeRef scope;

    public final DensityScope2 density;

    public final long constraints;

    public final int itemCount;

    /**
     * Items in viewport order. shiftBy reads the first and last, mutates items in place, and
     * passes this same list to the copy.
     */
    public final List visibleItems;

    /**
     * viewportStart and viewportEnd are the bounds that shiftBy compares against item offsets
     * before shifting.
     */
    public final int viewportStart;

    public final int viewportEnd;

    public final int padding;

    public final LayoutOrientation orientation;

    public final int trailingPadding;

    public final int itemSpacing;

    public LazyMeasuredItem(MeasuredListItem firstItem, int scrollOffset, boolean canScrollForward, float consumed, MeasureResult2 measureResult, float scrollBack, boolean remeasureNeeded, CoroutineScopeRef scope, DensityScope2 density, long constraints, int itemCount, List visibleItems, int viewportStart, int viewportEnd, int padding, LayoutOrientation orientation, int trailingPadding, int itemSpacing) {
        this.firstItem = firstItem;
        this.scrollOffset = scrollOffset;
        this.canScrollForward = canScrollForward;
        this.consumed = consumed;
        this.measureResult = measureResult;
        this.scrollBack = scrollBack;
        this.remeasureNeeded = remeasureNeeded;
        this.scope = scope;
        this.density = density;
        this.constraints = constraints;
        this.itemCount = itemCount;
        this.visibleItems = visibleItems;
        this.viewportStart = viewportStart;
        this.viewportEnd = viewportEnd;
        this.padding = padding;
        this.orientation = orientation;
        this.trailingPadding = trailingPadding;
        this.itemSpacing = itemSpacing;
    }

    /**
     * Every layout-result query below delegates to measureResult unchanged.
     */
    @Override
    public final Map alignmentLines() {
        return this.measureResult.alignmentLines();
    }

    @Override
    public final void placeChildren() {
        this.measureResult.placeChildren();
    }

    @Override
    public final BlurParamsCallback rulers() {
        return this.measureResult.rulers();
    }

    @Override
    public final SuspendFunction2 placement() {
        return this.measureResult.placement();
    }

    @Override
    public final BlurParamsCallback layoutBlock() {
        return this.measureResult.layoutBlock();
    }

    /* Shifts the visible items by delta without a new measure pass; null when that is not possible. */
    public final LazyMeasuredItem shiftBy(int delta, boolean updateAnimations) {
        // The fast path needs no pending remeasure, a non-empty list and a first item; any failed
        // check falls through to the final null.
        if (!this.remeasureNeeded) {
            List list = this.visibleItems;
            if (!list.isEmpty()) {
                MeasuredListItem first = this.firstItem;
                if (first != null) {
                    int firstSize = first.sizeWithSpacing();
                    int newOffset = this.scrollOffset - delta;
                    // Example: with firstSize 100 and scrollOffset 30, delta 20 gives 10 and
                    // continues, while delta 40 gives -10 and returns null.
                    if (newOffset >= 0 && newOffset < firstSize) {
                        MeasuredListItem firstVisible = (MeasuredListItem) Lists.first(list);
                        MeasuredListItem lastVisible = (MeasuredListItem) Lists.last(list);
                        // If either edge item is non-scrollable, the shift is refused.
                        if (!firstVisible.nonScrollable && !lastVisible.nonScrollable) {
                            int firstOffset = firstVisible.offset;
                            int end = this.viewportEnd;
                            int start = this.viewportStart;
                            if (delta < 0) {
                                // For a negative delta, the far edge of the first item relative to
                                // viewportStart and of the last item relative to viewportEnd must
                                // both stay above -delta. Example: size 60, offset -10, start 0
                                // gives 50, and delta -50 gives 50 <= 50, so null.
                                int beforeStart = firstVisible.sizeWithSpacing() + firstOffset - start;
                                int lastOffset = lastVisible.offset;
                                if (Math.min(beforeStart, lastVisible.sizeWithSpacing() + lastOffset - end) <= -delta) {
                                    return null;
                                }
                            } else if (Math.min(start - firstOffset, end - lastVisible.offset) <= delta) {
                                return null;
                            }
                            int size = list.size();
                            for (int i = 0; i < size; i++) {
                                MeasuredListItem item = (MeasuredListItem) list.get(i);
                                boolean vertical = item.vertical;
                                int[] positions = item.positions;
                                // Non-scrollable items in the middle of the list keep their
                                // offsets and positions.
                                if (!item.nonScrollable) {
                                    item.offset += delta;
                                    int length = positions.length;
                                    for (int j = 0; j < length; j++) {
                                        // positions hold x/y pairs; only the main-axis coordinate moves
                                        int odd = j & 1;
                                        // For a vertical item, positions [x0, y0, x1, y1] change
                                        // only at indices 1 and 3. For a horizontal item, only
                                        // indices 0 and 2 change.
                                        if (vertical && odd != 0 || !vertical && odd == 0) {
                                            positions[j] += delta;
                                        }
                                    }
                                    if (updateAnimations) {
                                        int placeableCount = item.placeables.size();
                                        // The animator is notified once per placeable index,
                                        // always with the item's key.
                                        for (int j = 0; j < placeableCount; j++) {
                                            item.animator.update(j, item.key);
                                        }
                                    }
                                }
                            }
                            // Because items were shifted in place above, this instance's list also
                            // reflects the move, and the copy shares the same list object.
                            boolean canScroll = this.canScrollForward || delta > 0;
                            return new LazyMeasuredItem(this.firstItem, newOffset, canScroll, delta, this.measureResult, this.scrollBack, this.remeasureNeeded, this.scope, this.density, this.constraints, this.itemCount, list, this.viewportStart, this.viewportEnd, this.padding, this.orientation, this.trailingPadding, this.itemSpacing);
                        }
                    }
                }
            }
        }
        return null;
    }

    public final long packedSize() {
        MeasureResult2 result = this.measureResult;
        // Width goes in the high 32 bits and height in the low 32. The mask keeps a negative
        // height from sign-extending over the width. Example: width 3 and height 5 give
        // 0x0000000300000005.
        return ((long) result.getWidth() << 32) | (result.getHeight() & 4294967295L);
    }

    @Override
    public final int getHeight() {
        return this.measureResult.getHeight();
    }

    @Override
    public final int getWidth() {
        return this.measureResult.getWidth();
    }
}
