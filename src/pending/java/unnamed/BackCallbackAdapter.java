/*
 * Adapts one of four callback shapes to the platform back-invocation callback, using kind to
 * choose which interface the stored target is cast to when back is invoked.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onBackInvoked() {
        // Only kind 0 tolerates a null target; kinds 1, 2 and any other value cast the target and
        // call it directly.
        switch (kind) {
            case 0:
                ActionCallback callback = (ActionCallback) target;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 1:
                ((BackHandler) target).onBack();
                break;
            case 2:
                ((BackAction) target).perform();
                break;
            default:
                ((BackRunnable) target).run();
                break;
        }
    }
}
