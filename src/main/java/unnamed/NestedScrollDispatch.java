/*
 * Extends the AndroidX nested-scrolling parent contract with a dispatch method that also takes a
 * consumed array.
 */
package unnamed;
import androidx.core.view.NestedScrollingParent2;

import android.view.View;

public interface NestedScrollDispatch extends NestedScrollingParent2 {
    void dispatchNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed);
}
