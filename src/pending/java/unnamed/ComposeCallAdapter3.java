/*
 * Replays FontComposables.resolveFont with its captured typeface source and seed when invoked with
 * a Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeCallAdapter3 implements SuspendFunction2 {
    public final int changed;
    public final long seed;
    public final TypefaceSource typeface;

    public ComposeCallAdapter3(TypefaceSource typeface, long seed, int changed) {
        this.typeface = typeface;
        this.seed = seed;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // changed gets its lowest bit set and goes through updateChangedFlags before the call.
        FontComposables.resolveFont(this.typeface, this.seed, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return UnitValue.INSTANCE;
    }
}
