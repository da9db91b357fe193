/*
 * Passes a window's attributes to WindowHelper.applyAttributes; a null window fails fast at
 * getClass().
 */
package unnamed;

import android.view.Window;

public class WindowAttributesApplier extends BaseWindowApplier {
    @Override
    public void applyToWindow(Window window) {
        window.getClass();
        WindowHelper.applyAttributes(window.getAttributes());
    }
}
