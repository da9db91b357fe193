/*
 * Finishes an action-bar container animation on the shared ActionBarHost. Kind 0 ends a hide by
 * resetting offsets, hiding the container and releasing any pending callback. Every other kind
 * only clears the running animation and asks for a new layout.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class AnimationEndListener extends AnimatorEndAdapter {
    public final int kind;
    public final ActionBarHost owner;

    public AnimationEndListener(ActionBarHost host, int i) {
        this.kind = i;
        this.owner = host;
    }

    @Override
    public final void onAnimationEnd() {
        switch (this.kind) {
            case 0:
                ActionBarHost host = this.owner;
                // Translations are reset only when content animations are on and a content view
                // exists; otherwise they are left as they are.
                if (host.contentAnimations) {
                    View view = host.contentView;
                    if (view != null) {
                        view.setTranslationY(0.0f);
                        host.container.setTranslationY(0.0f);
                    }
                }
                // 8 is View.GONE.
                host.container.setVisibility(8);
                host.container.setTransitioning(false);
                host.currentAnimation = null;
                EditHistory pending = host.pendingCallback;
                // The pending callback is released with its mode before both fields are cleared,
                // so a later end does not release it a second time.
                if (pending != null) {
                    pending.release(host.pendingMode);
                    host.pendingMode = null;
                    host.pendingCallback = null;
                }
                View view2 = host.overlayLayout;
                if (view2 == null) {
                    return;
                }
                WeakHashMap weakHashMap = ViewCompatCache.cache;
                view2.requestApplyInsets();
                return;
            default:
                ActionBarHost host2 = this.owner;
                host2.currentAnimation = null;
                host2.container.requestLayout();
                return;
        }
    }
}
