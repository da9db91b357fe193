/*
 * Keeps a back-stack entry in a shared list in step with lifecycle events. The entry is added on
 * ON_START and removed on ON_STOP, and contains checks keep it from appearing twice.
 */
package unnamed;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;

import java.util.List;

public final class LifecycleListObserver implements LifecycleEventObserver {
    public final boolean $acceptSticky;
    public final List $this_addToBackstack;
    public final NavBackStackEntry $item;

    public LifecycleListObserver(NavBackStackEntry navBackStackEntry, List list, boolean z) {
        this.$acceptSticky = z;
        this.$this_addToBackstack = list;
        this.$item = navBackStackEntry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // With acceptSticky set, any event adds the entry first, so an ON_STOP event still adds
        // the entry and then removes it in the same call.
        if (this.$acceptSticky && !this.$this_addToBackstack.contains(this.$item)) {
            this.$this_addToBackstack.add(this.$item);
        }
        if (event == Lifecycle.Event.ON_START && !this.$this_addToBackstack.contains(this.$item)) {
            this.$this_addToBackstack.add(this.$item);
        }
        if (event == Lifecycle.Event.ON_STOP) {
            this.$this_addToBackstack.remove(this.$item);
        }
    }
}
