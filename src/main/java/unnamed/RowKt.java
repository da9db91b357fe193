/*
 * Picks the measure policy for a row. The start arrangement with top alignment reuses one shared
 * default instance. Any other pair gets a RowMeasurePolicy that is remembered in the composition
 * and rebuilt only when either input is reported changed. Each branch runs inside its own replace
 * group, so the two paths keep separate slot structure.
 */
package unnamed;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;

public abstract class RowKt {

    /**
     * Shared for the start/top pair, so that pair needs no remembered slot.
     */
    public static final RowMeasurePolicy defaultPolicy = new RowMeasurePolicy(AnalyticsHolder.start, Alignment.Companion.getTop());

    public static final RowMeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical vertical, Composer composer, int i) {
        RowMeasurePolicy rowMeasurePolicy;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-837807694, i, -1, "androidx.compose.foundation.layout.rowMeasurePolicy (Row.kt:118)");
        }
        // The arrangement is compared with equals, so a null arrangement throws here.
        // Intrinsics.areEqual also accepts null for the alignment.
        if (arrangement.equals(AnalyticsHolder.start) && Intrinsics.areEqual(vertical, Alignment.Companion.getTop())) {
            // An empty group with its own key keeps the group structure of the two branches
            // distinct even though nothing is stored.
            composer.startReplaceGroup(-1073830487);
            composer.endReplaceGroup();
            rowMeasurePolicy = defaultPolicy;
        } else {
            composer.startReplaceGroup(-1073779616);
            // Bits 1–3 of i describe the arrangement and bits 4–6 the alignment. For i & 14 == 4,
            // 4 ^ 6 = 2 is not above 4, so composer.changed is skipped and (i & 6) == 4 marks it
            // changed. For i & 14 == 0, 0 ^ 6 = 6, so composer.changed is asked. The
            // non-short-circuit | makes both sides run.
            boolean changed = ((((i & 14) ^ 6) > 4 && composer.changed(arrangement)) || (i & 6) == 4)
                    | ((((i & 112) ^ 48) > 32 && composer.changed(vertical)) || (i & 48) == 32);
            Object objRememberedValue = composer.rememberedValue();
            // Empty means nothing is remembered yet, as on first composition, so a policy is built
            // even when no input changed.
            if (changed || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new RowMeasurePolicy(arrangement, vertical);
                composer.updateRememberedValue(objRememberedValue);
            }
            rowMeasurePolicy = (RowMeasurePolicy) objRememberedValue;
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return rowMeasurePolicy;
    }
}
