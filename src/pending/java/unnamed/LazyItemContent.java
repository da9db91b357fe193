/*
 * Item-content callback for lazy layouts that draws the element at the given index of items. When
 * kind is 0 it treats the element as a library entry and renders it as a list row; any other kind
 * treats it as a feature item and renders a card. Both paths first fill in the composer's changed
 * mask for the scope and the index, skip the body when the mask permits, and return the shared
 * unit value.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

public final class LazyItemContent implements TaskScope {
    public final int kind;
    public final List items;

    public LazyItemContent(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        List list2 = this.items;
        switch (i) {
            case 0:
                IntStateHolder intStateHolder2 = (IntStateHolder) obj;
                int intValue = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                // The mask bits under 6 describe the scope argument; when they are unset the
                // composer is asked, and 4 is recorded for changed or 2 for unchanged.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.changed(intStateHolder2) ? 4 : 2;
                }
                // The index uses the bits under 48 in the same way, so 32 means changed and 16
                // means unchanged.
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer.changed(intValue) ? 32 : 16;
                }
                // Masking with 147 keeps bit 0 and the unchanged markers; a result of exactly 146
                // means the tracked inputs are unchanged, which lets the composer skip the body
                // and jump to the group end.
                if (composer.shouldExecute((intValue2 & 147) != 146, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, intValue2, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    // The index comes from the lazy layout and must lie within items, otherwise
                    // get throws.
                    LibraryEntry libraryEntry = (LibraryEntry) list2.get(intValue);
                    // The replace group with a fixed key brackets the row call so its slot-table
                    // position stays stable across recompositions.
                    composer.startReplaceGroup(2000801024);
                    RenderKeyFactory.OpenSourceLibraryItem(libraryEntry, composer, 0);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            // Grid variant: it follows the same mask steps as case 0, but casts the element to a
            // feature item and renders a card.
            default:
                GridItemScope gridItemScope = (GridItemScope) obj;
                int intValue3 = ((Number) obj2).intValue();
                Composer composer2 = (Composer) obj3;
                int intValue4 = ((Number) obj4).intValue();
                if ((intValue4 & 6) == 0) {
                    intValue4 |= composer2.changed(gridItemScope) ? 4 : 2;
                }
                if ((intValue4 & 48) == 0) {
                    intValue4 |= composer2.changed(intValue3) ? 32 : 16;
                }
                if (composer2.shouldExecute((intValue4 & 147) != 146, intValue4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1117249557, intValue4, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
                    }
                    FeatureItem featureItem = (FeatureItem) list2.get(intValue3);
                    composer2.startReplaceGroup(2117075100);
                    FeatureCardKt.FeatureCard(featureItem, composer2, 0);
                    composer2.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
        }
        return unitValue;
    }
}
