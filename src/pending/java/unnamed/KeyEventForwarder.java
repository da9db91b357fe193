/*
 * Adapts a KeyEventDispatcher to KeyEventHandler by passing each key event straight to dispatch
 * and returning its result.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventForwarder implements KeyEventHandler {
    public final KeyEventDispatcher $keyHandler;

    public KeyEventForwarder(KeyEventDispatcher keyHandler) {
        this.$keyHandler = keyHandler;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        return this.$keyHandler.dispatch(keyEvent);
    }
}
