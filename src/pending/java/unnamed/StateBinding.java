/*
 * Keeps the latest y22 event passed to d1 in a snapshot MutableState that starts as null. The
 * never-equal policy makes every write count as a change, even when the same event object is
 * written again.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class StateBinding extends sc0 implements s20, r01 {

    public n63 source;

    public final MutableState state;

    public StateBinding(n63 source) {
        this.source = source;
        this.state = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.neverEqualPolicy());
        i9 lambda = new i9(this, 5);
        hb2 defaults = w23.a;
        aa(new a33(null, null, lambda));
    }

    @Override
    public final void d1(y22 event) {
        this.state.setValue(event);
    }
}
