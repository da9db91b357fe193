/*
 * Composable content lambda for a chip. When the composer runs it, it picks two colors from the
 * color set according to the enabled flag. It forwards them to chipContent with the stored
 * content, shape, container color, elevation and border.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class ChipContent implements Function2 {

    public final Function2 content;
    public final ComposableHolderE shape;
    public final long containerColor;
    public final ChipColors colors;
    public final boolean enabled;
    public final float elevation;
    public final ChipBorder border;

    public ChipContent(Function2 suspendFunction2, ComposableHolderE composableHolderE, long j, ChipColors chipColors, boolean z, float f, ChipBorder chipBorder) {
        this.content = suspendFunction2;
        this.shape = composableHolderE;
        this.containerColor = j;
        this.colors = chipColors;
        this.enabled = z;
        this.elevation = f;
        this.border = chipBorder;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // If shouldExecute says this group can be skipped, skipToGroupEnd keeps the previous
        // output.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-70915349, intValue, -1, "androidx.compose.material3.Chip.<anonymous> (Chip.kt:1970)");
            }
            ChipColors colors = this.colors;
            // Enabled chips use fields c and d of the color set and disabled chips use g and h;
            // the container color is used unchanged either way.
            long color = this.enabled ? colors.c : colors.g;
            long color2 = this.enabled ? colors.d : colors.h;
            long color3 = this.containerColor;
            Function2 suspendFunction2 = this.content;
            ComposableHolderE composableHolderE = this.shape;
            float f = this.elevation;
            ChipBorder chipBorder = this.border;
            // The container color comes before the two chosen colors in the argument list.
            ChipComposables.chipContent(suspendFunction2, composableHolderE, color3, color, color2, f, chipBorder, composer, 24576);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
