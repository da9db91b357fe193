/*
 * Two overrides switch a light appearance on the stored Window. Turning it on clears one window
 * flag, adds the Integer.MIN_VALUE flag and ORs one bit into the decor view's system UI
 * visibility. Turning it off only clears that same bit and leaves the window flags unchanged.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class SystemBarsController extends androidx.core.view.d {
    public SystemBarsController(Window window) {
        super(window);
    }

    // Light navigation bar appearance
    @Override
    public final void e(boolean light) {
        Window window = this.d;
        if (light) {
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            return;
        }
        View decorView2 = window.getDecorView();
        // -17 is ~16, so the AND clears only the bit that the true branch sets; for example,
        // visibility 0x1010 becomes 0x1000.
        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & -17);
    }

    // Light status bar appearance
    @Override
    public final void f(boolean light) {
        Window window = this.d;
        if (light) {
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
            return;
        }
        View decorView2 = window.getDecorView();
        // -8193 is ~8192, so only the bit set in the true branch is cleared and the other
        // visibility bits are kept.
        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & -8193);
    }
}
