/*
 * Recomposition callback that repeats a CollectionUtil.stepper call with the captured steps,
 * content, bounds, height and enabled flag, using the composer it receives.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableCallWrapper implements SuspendFunction2 {
    public final UnaryFunction $steps;
    public final TernaryFunction $content;
    public final int $min;
    public final int $max;
    public final float $height;
    public final boolean $enabled;
    public final int $$changed;

    public ComposableCallWrapper(UnaryFunction steps, TernaryFunction content, int min, int max, float height, boolean enabled, int changed) {
        this.$steps = steps;
        this.$content = content;
        this.$min = min;
        this.$max = max;
        this.$height = height;
        this.$enabled = enabled;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Bit 0 is set on the captured changed flags so the repeated call is forced to recompose
        // rather than skip; updateChangedFlags then adjusts the flags for the new call.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        CollectionUtil.stepper(this.$steps, this.$content, this.$min, this.$max, this.$height, this.$enabled, composer, updatedChanged);
        return UnitValue.INSTANCE;
    }
}
