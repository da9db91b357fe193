/*
 * Keeps a ListPopupWindow in step with its adapter's data. A data change re-shows the popup only
 * if it is already showing, and invalidation always dismisses it.
 */
package unnamed;
import androidx.appcompat.widget.ListPopupWindow;

import android.database.DataSetObserver;

public final class PopupDataObserver extends DataSetObserver {
    public final ListPopupWindow popup;

    public PopupDataObserver(ListPopupWindow popup) {
        super();
        this.popup = popup;
    }

    @Override
    public final void onChanged() {
        if (this.popup.isShowing()) {
            this.popup.show();
        }
    }

    @Override
    public final void onInvalidated() {
        this.popup.dismiss();
    }
}
