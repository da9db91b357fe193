/*
 * Runnable that runs one of four static AndroidComposeView calls on a stored view, chosen by an
 * integer code fixed at construction. Code 0 calls n, 1 calls r, 2 calls Companion.b, and any
 * other value calls Companion.c.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public final class AndroidComposeViewRunnable implements Runnable {

    public final int action;
    public final AndroidComposeView view;

    public AndroidComposeViewRunnable(AndroidComposeView androidComposeView, int action) {
        this.action = action;
        this.view = androidComposeView;
    }

    @Override
    public final void run() {
        int i = this.action;
        AndroidComposeView androidComposeView = this.view;
        // Every code outside 0 to 2 takes the default branch, so 3 and -1 both run Companion.c.
        switch (i) {
            case 0:
                AndroidComposeView.n(androidComposeView);
                return;
            case 1:
                AndroidComposeView.r(androidComposeView);
                return;
            case 2:
                AndroidComposeView.Companion.b(androidComposeView);
                return;
            default:
                AndroidComposeView.Companion.c(androidComposeView);
                return;
        }
    }
}
