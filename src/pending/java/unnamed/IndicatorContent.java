/*
 * Composable lambda body that, when its group must run, shows animated content toggled by enabled.
 * The animation uses a motion spec from the default-effects preset. Its content is a remembered
 * inner lambda that draws the refresh indicator with the container color and state. When the group
 * need not run, it is skipped.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class IndicatorContent implements ComposeFunction3 {
    public final boolean enabled;
    public final long containerColor;
    public final PullRefreshState state;

    public IndicatorContent(boolean enabled, long containerColor, PullRefreshState state) {
        this.enabled = enabled;
        this.containerColor = containerColor;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        Composer composerInstance = (Composer) composer;
        int changedFlags = ((Number) changed).intValue();
        // The mask 0x11 keeps bits 0 and 4. The first argument is false only when bit 4 is set and
        // bit 0 is clear: 16 gives false, 17 gives true. Bit 0 is passed on separately.
        if (composerInstance.shouldExecute((changedFlags & 0x11) != 16, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace start and end are both guarded by the same check, so they stay paired.
                ComposerKt.traceEventStart(298232649, changedFlags, -1, "androidx.compose.material3.pulltorefresh.PullToRefreshDefaults.Indicator.<anonymous> (PullToRefresh.kt:524)");
            }
            ArrowBackKt.animatedContent(this.enabled, null, MathKt.motionSpec(MotionPreset.DefaultEffects, composerInstance), null, ComposableLambdaKt.rememberComposableLambda(-2064098104, true, new RefreshIndicatorContent(this.containerColor, this.state), composerInstance, 54), composerInstance, 24576);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerInstance.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
