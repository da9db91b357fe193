/*
 * Replays one of two context-menu area composables with a saved RenderTask, content callback and
 * changed mask. Variant 0 goes to AnimatedVisibilityKt.CommonContextMenuArea and any other variant
 * goes to TestTags.contextMenuArea. Both paths set the 1 bit of the saved mask, so the call
 * re-runs.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DelegatingContentLambda implements OverlayCallback {
    // Selects which composable the call is forwarded to.
    public final int variant;
    public final RenderTask data;
    public final OverlayCallback content;
    public final int changedFlags;

    public DelegatingContentLambda(RenderTask data, OverlayCallback content, int changedFlags, int variant) {
        this.variant = variant;
        this.data = data;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override // unnamed.OverlayCallback
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        int changedFlags = this.changedFlags;
        OverlayCallback overlayCallback = this.content;
        RenderTask renderTask = this.data;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Any variant other than 0, negative values included, takes the default branch.
        switch (variant) {
            case 0:
                AnimatedVisibilityKt.CommonContextMenuArea(renderTask, overlayCallback, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            default:
                TestTags.contextMenuArea(renderTask, overlayCallback, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
        }
    }
}
