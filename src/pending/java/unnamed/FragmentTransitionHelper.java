/*
 * Picks the transition objects for one fragment operation. The main transition and its overlap
 * flag depend on operation.a and on whether the change is a pop. The shared-element transition is
 * read only when requested, and resolveTransitionImpl maps a transition object to the platform or
 * support implementation.
 */
package unnamed;

import android.transition.Transition;

public final class FragmentTransitionHelper extends androidx.fragment.app.e {
    public final Object transition;
    public final boolean overlapAllowed;
    public final Object sharedElementTransition;

    public FragmentTransitionHelper(androidx.fragment.app.v operation, CancellationToken signal, boolean isPop, boolean providesSharedElementTransition) {
        super(operation, signal);
        boolean allowEnterTransitionOverlap;
        Object enterTransition;
        Object obj;
        // When operation.a is 2, reenter or enter transitions are read from operation.c; any other
        // value reads return or exit transitions and always allows overlap.
        if (operation.a == 2) {
            if (isPop) {
                enterTransition = operation.c.getReenterTransition();
            } else {
                enterTransition = operation.c.getEnterTransition();
            }
            this.transition = enterTransition;
            if (isPop) {
                allowEnterTransitionOverlap = operation.c.getAllowReturnTransitionOverlap();
            } else {
                allowEnterTransitionOverlap = operation.c.getAllowEnterTransitionOverlap();
            }
        } else {
            if (isPop) {
                obj = operation.c.getReturnTransition();
            } else {
                obj = operation.c.getExitTransition();
            }
            this.transition = obj;
            allowEnterTransitionOverlap = true;
        }
        this.overlapAllowed = allowEnterTransitionOverlap;
        if (providesSharedElementTransition) {
            if (isPop) {
                this.sharedElementTransition = operation.c.getSharedElementReturnTransition();
            } else {
                this.sharedElementTransition = operation.c.getSharedElementEnterTransition();
            }
        } else {
            this.sharedElementTransition = null;
        }
    }

    public final TransitionImpl resolveTransitionImpl(Object obj) {
        // A null transition has no implementation, so null is returned.
        if (obj == null) {
            return null;
        }
        TransitionImpl platformImpl = TransitionImpls.platform;
        // Framework transitions use the platform implementation. Anything else uses the support
        // implementation when there is one, and throws IllegalArgumentException when there is not.
        boolean isFrameworkTransition = obj instanceof Transition;
        if (isFrameworkTransition) {
            return platformImpl;
        }
        TransitionImpl supportImpl = TransitionImpls.support;
        if (supportImpl == null) {
            throw new IllegalArgumentException("Transition " + obj + " for fragment " + this.a.c + " is not a valid framework Transition or AndroidX Transition");
        }
        return supportImpl;
    }
}
