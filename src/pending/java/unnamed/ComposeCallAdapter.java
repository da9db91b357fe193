/*
 * Captures every argument of a BarComposables.bar call so the same call can be replayed later by
 * invoking this object with a Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeCallAdapter implements SuspendFunction2 {
    public final SuspendFunction2 background;
    public final ComposeFunction3 border;
    public final ColorSet colors;
    public final int defaultFlags;
    public final SuspendFunction2 content;
    public final float elevation;
    public final int changed;
    public final ModifierChain shape;
    public final TypographySet typography;

    public ComposeCallAdapter(SuspendFunction2 content, ModifierChain shape, SuspendFunction2 background, ComposeFunction3 border, float elevation, ColorSet colors, TypographySet typography, int changed, int defaultFlags) {
        this.content = content;
        this.shape = shape;
        this.background = background;
        this.border = border;
        this.elevation = elevation;
        this.colors = colors;
        this.typography = typography;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The first argument must be a Composer and the second an Integer; the Integer is unboxed, so
     * a null or wrong type throws, but its value is otherwise unused.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The stored changed flags get their lowest bit set and pass through updateChangedFlags
        // before the call, while defaultFlags are passed unchanged; the result is always
        // UnitValue.INSTANCE.
        BarComposables.bar(this.content, this.shape, this.background, this.border, this.elevation, this.colors, this.typography, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return UnitValue.INSTANCE;
    }
}
