/*
 * Forwards insets to the view's dispatchApplyWindowInsets and returns the insets that dispatch
 * produces.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsDispatcher {
    public static WindowInsets dispatchInsets(View receiver, WindowInsets insets) {
        int flags = InsetsConstants.FLAGS;
        return receiver.dispatchApplyWindowInsets(insets);
    }
}
