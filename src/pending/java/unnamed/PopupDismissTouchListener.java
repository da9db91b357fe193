package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Posts the popup's delayed action when a touch goes down inside the showing popup window, and
 * cancels it again when the touch goes up.
 */
public final class PopupDismissTouchListener implements View.OnTouchListener {

    /**
     * Popup whose window, handler and delayed action are read on every touch event, so replacing
     * them on the popup takes effect on the next event.
     */
    public final DropDownPopup host;

    public PopupDismissTouchListener(DropDownPopup popup) {
        host = popup;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        DropDownPopup popup = host;
        Runnable dismissRunnable = popup.dismissAction;
        Handler handler = popup.handler;
        PopupWindow window = popup.window;
        int action = motionEvent.getAction();
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();

        // Coordinates are relative to the touched view, so the window's width and height bound the
        // hit test; a down outside it, or while it is hidden, posts nothing.
        if (action == MotionEvent.ACTION_DOWN && window != null && window.isShowing() && x >= 0 && x < window.getWidth() && y >= 0 && y < window.getHeight()) {
            handler.postDelayed(dismissRunnable, 250);
        } else if (action == MotionEvent.ACTION_UP) {
            handler.removeCallbacks(dismissRunnable);
        }

        // Returning false leaves the event unconsumed, so normal touch handling still runs.
        return false;
    }
}
