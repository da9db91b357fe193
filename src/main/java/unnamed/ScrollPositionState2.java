/*
 * Holds a snapshot-observable scroll position, an item index and an offset, together with an
 * IndexWindowState created from the starting index. The kind chosen at construction fixes the
 * window's two parameters and the wording of the error raised by requestPosition. requestPosition
 * is the one shown method that updates index, window and offset together.
 */
package unnamed;
import androidx.compose.foundation.internal.InlineClassHelperKt;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class ScrollPositionState2 {
    /**
     * Kind 1 gives the window parameters 30 and 100 in the constructor, any other value 90 and
     * 200; in requestPosition only kind 0 uses the short error message.
     */
    public final int kind;
    public final MutableIntState index;
    public final MutableIntState scrollOffset;
    public boolean hasMeasured;
    public Object lastKey;
    public final IndexWindowState indexWindow;

    /**
     * Arguments are start index, start offset and kind; unlike requestPosition, the index is not
     * checked here.
     */
    public ScrollPositionState2(int i, int i2, int i3) {
        this.kind = i3;
        switch (i3) {
            case 1:
                this.index = SnapshotIntStateKt.mutableIntStateOf(i);
                this.scrollOffset = SnapshotIntStateKt.mutableIntStateOf(i2);
                this.indexWindow = new IndexWindowState(i, 30, 100);
                return;
            default:
                this.index = SnapshotIntStateKt.mutableIntStateOf(i);
                this.scrollOffset = SnapshotIntStateKt.mutableIntStateOf(i2);
                this.indexWindow = new IndexWindowState(i, 90, 200);
                return;
        }
    }

    public final void requestPosition(int i, int i2) {
        int i3 = this.kind;
        IndexWindowState indexWindowState = this.indexWindow;
        MutableIntState mutableIntState = this.scrollOffset;
        MutableIntState mutableIntState2 = this.index;
        switch (i3) {
            case 0:
                // The int is widened to float for the comparison, so any negative index fails, and
                // the check comes before every write, so a rejected index leaves index, window and
                // offset as they were.
                if (!(i >= 0.0f)) {
                    InlineClassHelperKt.throwIllegalArgumentException("Index should be non-negative");
                }
                mutableIntState2.setIntValue(i);
                indexWindowState.updateIndex(i);
                mutableIntState.setIntValue(i2);
                return;
            default:
                // Example: kind 1 with index -1 reports "Index should be non-negative (-1)".
                if (!(i >= 0.0f)) {
                    InlineClassHelperKt.throwIllegalArgumentException("Index should be non-negative (" + i + ')');
                }
                mutableIntState2.setIntValue(i);
                indexWindowState.updateIndex(i);
                mutableIntState.setIntValue(i2);
                return;
        }
    }
}
