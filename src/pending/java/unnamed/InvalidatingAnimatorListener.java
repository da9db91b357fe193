/*
 * On each animation frame, invalidates the parent view of the host's binding container so that the
 * parent redraws.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class InvalidatingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationHost host;
    public final View view;

    public InvalidatingAnimatorListener(AnimationHost host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Requires host.holder to be a Binding whose container has a View parent; otherwise the
        // cast or the invalidate call throws.
        View parent = (View) ((Binding) this.host.holder).container.getParent();
        parent.invalidate();
    }
}
