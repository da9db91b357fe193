/*
 * Content frame that gives its host the first chance at key events. It closes panel 0 when a touch
 * starts more than five pixels outside its bounds. Backgrounds set by resource id are resolved
 * through a compat drawable lookup.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class DialogContentLayout extends ContentFrameLayout {

    public final WindowDelegate host;

    public DialogContentLayout(WindowDelegate delegate, ThemedContext context) {
        super(context);
        this.host = delegate;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        boolean b;
        // The host wins; the superclass sees the event only when the host returns false.
        if (this.host.dispatchKeyEvent(event)) {
            b = true;
        } else {
            b = super.dispatchKeyEvent(event);
        }
        return b;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN. Coordinates are truncated to int, so with width 100 a down at x
        // 105.9 counts as 105 and stays inside, while 106 is outside.
        if (event.getAction() == 0 && ((float)((int)event.getX()) < -5.0f || (float)((int)event.getY()) < -5.0f || (float)((int)event.getX()) > (float)(this.getWidth() + 5) || (float)((int)event.getY()) > (float)(this.getHeight() + 5))) {
            final WindowDelegate host = this.host;
            host.closePanel(host.getPanelState(0), true);
            // Returning true consumes the touch, so no child receives it.
            return true;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public final void setBackgroundResource(int resId) {
        this.setBackgroundDrawable(BuiltinSerializersKt.getDrawableCompat(this.getContext(), resId));
    }
}
