/*
 * Single-argument function whose variant picks an operation applied with the stored int value.
 * Variants 0 to 3 call AndroidComposeView helpers, 5 to 7 call ai or aa on the argument, variant 4
 * always throws, and any other variant loops over consecutive indices on an xk1 scope. Variants 0
 * to 3 and 5 to 7 each return a Boolean, and the loop returns Unit.
 */
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.AndroidComposeView;

public final class ViewOperationAction implements jz0 {
    public final int variant;
    public final int value;

    public ViewOperationAction(wl1 state, int value) {
        // This constructor always produces variant 8, the loop branch.
        this.variant = 8;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        int i2 = this.value;
        switch (i) {
            case 0:
                return Boolean.valueOf(AndroidComposeView.c(i2, (ov0) obj));
            case 1:
                return Boolean.valueOf(AndroidComposeView.f(i2, (ov0) obj));
            case 2:
                return Boolean.valueOf(AndroidComposeView.o(i2, (ov0) obj));
            case 3:
                return Boolean.valueOf(AndroidComposeView.s(i2, (ov0) obj));
            case 4:
                ((Integer) obj).intValue();
                // Whatever the argument, the exception reports the stored value as the missing
                // index.
                throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + i2 + ".");
            case 5:
                return Boolean.valueOf(((ov0) obj).ai(i2));
            case 6:
                return Boolean.valueOf(((ov0) obj).ai(i2));
            case 7:
                return Boolean.valueOf(((ov0) obj).aa(i2));
            default:
                xk1 scope = (xk1) obj;
                Snapshot.Companion companion = Snapshot.Companion;
                Snapshot currentThreadSnapshot = companion.getCurrentThreadSnapshot();
                jz0 readObserver = currentThreadSnapshot != null ? currentThreadSnapshot.getReadObserver() : null;
                // The reads inside the loop are made without notifying the current snapshot's read
                // observer, and finally restores it even if a call throws.
                Snapshot previousSnapshot = companion.makeCurrentNonObservable(currentThreadSnapshot);
                try {
                    int i3 = scope.a;
                    if (i3 == -1) {
                        // A count of -1 falls back to 2: with value 5 this calls a(5) and a(6).
                        i3 = 2;
                    }
                    for (int i4 = 0; i4 < i3; i4++) {
                        scope.a(i2 + i4);
                    }
                } finally {
                    companion.restoreNonObservable(currentThreadSnapshot, previousSnapshot, readObserver);
                }
                return me3.a;
        }
    }

    public ViewOperationAction(int value, int variant) {
        this.variant = variant;
        this.value = value;
    }
}
