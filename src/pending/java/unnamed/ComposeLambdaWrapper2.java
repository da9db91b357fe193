/*
 * Adapts a stored content chain to a two-argument function of a Composer and a boxed int. It
 * ignores that int, sets the low bit of the saved changed mask, passes the mask through
 * updateChangedFlags and renders with the saved default flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeLambdaWrapper2 implements SuspendFunction2 {
    public final ModifierChain content;
    public final int changed;
    public final int defaultFlags;

    public ComposeLambdaWrapper2(ModifierChain content, int changed, int defaultFlags) {
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object content, Object flags) {
        Composer composer = (Composer) content;
        ((Integer) flags).intValue();
        int changed = this.changed | 1;
        ComposeFunctions.render(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(changed), defaultFlags);
        return UnitValue.INSTANCE;
    }
}
