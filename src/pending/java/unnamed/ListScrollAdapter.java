/*
 * Adapts a list's ScrollModel to ReloadSource. It turns item index and pixel offset into one
 * scroll figure at 500 units per item and reads the viewport length along the scroll axis. It
 * scrolls to an item through the model's scroll call. scrollPosition is a state derived from the
 * model, and reverseLayout only swaps the order of the index range pair.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.Saver;

public final class ListScrollAdapter implements ReloadSource {
    public final boolean reverseLayout;
    public final ScrollModel state;
    public final State scrollPosition;

    public ListScrollAdapter(ScrollModel scrollModel, boolean reverseLayout) {
        this.state = scrollModel;
        this.reverseLayout = reverseLayout;
        this.scrollPosition = SnapshotStateKt.derivedStateOf(new ScrollStateLambda(scrollModel, 0));
    }

    @Override 
    public final int getViewportSize() {
        ScrollModel scrollState = this.state;
        if (scrollState.layoutInfo().orientation != LayoutOrientation.Vertical) {
            // The packed viewport value's high 32 bits are used unless the list is vertical, in
            // which case its low 32 bits are used.
            return (int) (scrollState.layoutInfo().viewportSize() >> 32);
        }
        return (int) (scrollState.layoutInfo().viewportSize() & 4294967295L);
    }

    @Override 
    public final float getCurrentScroll() {
        ScrollModel scrollState = this.state;
        // Index 3 with offset 40 gives 3 * 500 + 40 = 1540.
        return scrollState.position.index.getIntValue() * 500 + scrollState.position.offset.getIntValue();
    }

    @Override 
    public final int getMaxOffset() {
        ScrollModel scrollState = this.state;
        return -scrollState.layoutInfo().startOffset + scrollState.layoutInfo().endOffset;
    }

    @Override 
    public final float getScrollOffsetFloat() {
        ScrollModel scrollState = this.state;
        int index = scrollState.position.index.getIntValue();
        int offset = scrollState.position.offset.getIntValue();
        // While the list can still scroll forward, 100 is added, so that same position reports
        // 1640 instead of 1540.
        if (scrollState.canScrollForward()) {
            return index * 500 + offset + 100.0f;
        }
        return index * 500 + offset;
    }

    @Override 
    public final CollectionSize getItemIndexRange() {
        return this.reverseLayout ? new CollectionSize(((Number) this.scrollPosition.getValue()).intValue(), 1) : new CollectionSize(1, ((Number) this.scrollPosition.getValue()).intValue());
    }

    @Override 
    public final Object scrollToItem(int i, ScrollFrame frame) {
        ScrollModel scrollState = this.state;
        Saver saver = ScrollModel.SAVER;
        Object result = scrollState.scroll(ScrollPriority.Default, new ScrollToItemBlock(scrollState, i, null, 6), frame);
        CoroutineMarker suspended = CoroutineMarker.COROUTINE_SUSPENDED;
        if (result != suspended) {
            result = UnitValue.INSTANCE;
        }
        // Passes the suspension marker through while the scroll is pending, and returns Unit
        // otherwise.
        return result == suspended ? result : UnitValue.INSTANCE;
    }
}
