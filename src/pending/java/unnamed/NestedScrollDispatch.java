package unnamed;

import android.view.View;

public interface NestedScrollDispatch extends NestedScrollParent {
    /**
     * consumed is an output array that receives the distances this parent consumes during the
     * dispatch.
     */
    void dispatchNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed);
}
