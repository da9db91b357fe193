/*
 * Holds one group of measured items laid out along a line and places them. The constructor records
 * the largest main size among the children plus the spacing, floored at zero, as totalSize.
 * placeChildren then gives each item the arrangement position of its running slot index and
 * advances that index by the item's span.
 */
package unnamed;

import java.util.List;

public final class FlowLayoutInfo {
    public final int orientation;
    public final MeasuredItem[] children;
    public final SlotArrangement arrangement;
    public final List sizes;
    public final int totalSize;
    public final int spacing;
    public final int maxSize;

    public FlowLayoutInfo(int orientation, MeasuredItem[] children, SlotArrangement arrangement, List sizes, int spacing) {
        this.orientation = orientation;
        this.children = children;
        this.arrangement = arrangement;
        this.sizes = sizes;
        this.spacing = spacing;
        int max = 0;
        for (MeasuredItem item : children) {
            max = Math.max(max, item.mainSize);
        }
        this.maxSize = max;
        // Example: main sizes 10, 24 and 18 with spacing 8 give maxSize 24 and totalSize 32; a
        // spacing of -30 would give 0.
        this.totalSize = max + this.spacing >= 0 ? max + this.spacing : 0;
    }

    public final MeasuredItem[] placeChildren(int totalSize, int startOffset, int endOffset) {
        MeasuredItem[] items = this.children;
        int length = items.length;
        int i = 0;
        int mainOffset = 0;
        while (i < length) {
            MeasuredItem item = items[i];
            // sizes must hold one ItemSpan per child, and positions must cover every slot reached.
            // With spans 1, 2 and 1, the items take slots 0, 1 and 3.
            int span = (int) ((ItemSpan) this.sizes.get(i)).packedValue;
            item.position(totalSize, ((int[]) this.arrangement.positions)[mainOffset], startOffset, endOffset, this.orientation, mainOffset);
            i++;
            mainOffset += span;
        }
        return items;
    }
}
