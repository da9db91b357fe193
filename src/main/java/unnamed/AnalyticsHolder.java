/*
 * Holds a shared horizontal Start arrangement and a spring builder that takes a Kotlin-style
 * default mask, so Java callers get both without Kotlin's default arguments.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.foundation.layout.Arrangement;

/** Merged helper of the first commit: just the members its callers in the build use. */
public final class AnalyticsHolder {
    /** Arrangement.Start. */
    public static final Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();

    private AnalyticsHolder() {
    }

    /**
     * AnimationSpecKt.spring with Kotlin's default mask: bit 4 set leaves the visibility threshold at
     * its default, null.
     */
    public static SpringSpec spring(float dampingRatio, float stiffness, Object visibilityThreshold, int defaults) {
        // Only the mask's 4 bit is read: when set, null goes as the threshold whatever the caller
        // passed, and dampingRatio and stiffness are always used as given.
        return AnimationSpecKt.spring(dampingRatio, stiffness, (defaults & 4) != 0 ? null : visibilityThreshold);
    }
}
