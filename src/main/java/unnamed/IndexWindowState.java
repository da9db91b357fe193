/*
 * Exposes, as Compose state, a window of indices around the page that holds the current index. The
 * window is widened by radius on each side and clamped at zero below. updateIndex recomputes it
 * only when the index changes, and the structural equality policy skips notifying readers when the
 * new range equals the old one.
 */
package unnamed;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public final class IndexWindowState implements State {
    public final int pageSize;
    public final int radius;
    public final MutableState rangeState;
    public int lastIndex;

    public IndexWindowState(int initialIndex, int pageSize, int radius) {
        this.pageSize = pageSize;
        this.radius = radius;
        // pageSize must be non-zero, or this integer division throws. Example: index 23, pageSize
        // 10, radius 5 gives pageStart 20 and the range 15 until 35. Index 2 gives 0 until 15,
        // because the lower bound is clamped.
        int pageStart = (initialIndex / pageSize) * pageSize;
        this.rangeState = SnapshotStateKt.mutableStateOf(RangesKt.until(Math.max(pageStart - radius, 0), pageStart + pageSize + radius), SnapshotStateKt.structuralEqualityPolicy());
        this.lastIndex = initialIndex;
    }

    public final void updateIndex(int index) {
        if (index == this.lastIndex) {
            return;
        }
        this.lastIndex = index;
        int pageStart = (index / this.pageSize) * this.pageSize;
        this.rangeState.setValue(RangesKt.until(Math.max(pageStart - this.radius, 0), pageStart + this.pageSize + this.radius));
    }

    @Override
    public final Object getValue() {
        return (IntRange) this.rangeState.getValue();
    }
}
