/*
 * Overrides e and f to pass 16 or 0, and 8 or 0, to the InsetsAppearance flag helpers together
 * with the inherited d.
 */
package unnamed;

import android.view.Window;

public final class LegacyWindowInsetsController extends androidx.core.view.e {
    @Override // androidx.core.view.e
    public final void e(boolean z) {
        InsetsAppearance.applyNavigationBarFlag(this.d, z ? 16 : 0);
    }

    @Override // androidx.core.view.e
    public final void f(boolean z) {
        InsetsAppearance.applyStatusBarFlag(this.d, z ? 8 : 0);
    }

    public LegacyWindowInsetsController(Window window) {
        super(window);
    }
}
