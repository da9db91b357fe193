/*
 * Replays a DrawComposables.draw call with its captured modifier, alpha and color when invoked
 * with a Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeCallAdapter2 implements SuspendFunction2 {
    public final float alpha;
    public final long color;
    public final int changed;
    public final int defaultFlags;
    public final ModifierChain modifier;

    public ComposeCallAdapter2(ModifierChain modifier, float alpha, long color, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.alpha = alpha;
        this.color = color;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // As in the other adapters, the lowest bit of changed is set and run through
        // updateChangedFlags; the Integer argument only has to unbox.
        DrawComposables.draw(this.modifier, this.alpha, this.color, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return UnitValue.INSTANCE;
    }
}
