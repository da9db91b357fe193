/*
 * Supplies the view-tag resource id for a view-tree owner, chosen by type: 0 gives the navigation
 * event dispatcher owner id, and any other value gives the view model store owner id.
 */
package unnamed;

import androidx.compose.runtime.ViewTreeHostDefaultKey;

public final class ViewTreeKeyProvider implements ViewTreeHostDefaultKey {
    public final int type;

    public ViewTreeKeyProvider(int i) {
        this.type = i;
    }

    @Override // androidx.compose.runtime.ViewTreeHostDefaultKey
    public final int getTagKey() {
        switch (this.type) {
            case 0:
                return NavigationEventIds.view_tree_navigation_event_dispatcher_owner;
            default:
                return ViewModelIds.view_tree_view_model_store_owner;
        }
    }
}
