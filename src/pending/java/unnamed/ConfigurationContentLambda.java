/*
 * Restart body that repeats one ComposedModifierKt.ConfigurationContent call with its saved
 * elevation, colors, click handler, shape, enabled flag and modifier. The incoming changed value
 * is only cast and checked for null; the flags passed on come from the mask captured at
 * construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ConfigurationContentLambda implements OverlayCallback {
    public final float elevation;
    public final UnaryFunction colors;
    public final Runnable0 onClick;
    public final ClosedFloatRange shape;
    public final boolean enabled;
    public final ModifierChain modifier;
    public final int changedFlags;

    public ConfigurationContentLambda(float elevation, UnaryFunction colors, Runnable0 onClick, ClosedFloatRange shape, boolean enabled, ModifierChain modifier, int changedFlags) {
        this.elevation = elevation;
        this.colors = colors;
        this.onClick = onClick;
        this.shape = shape;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // unnamed.OverlayCallback
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The 1 bit forces the replayed call to execute instead of skipping.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ComposedModifierKt.ConfigurationContent(this.elevation, this.colors, this.onClick, this.shape, this.enabled, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
