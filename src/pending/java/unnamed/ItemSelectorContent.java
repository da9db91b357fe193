/*
 * Compose lambda that renders one entry of a numeric list as a dropdown item. For a given index it
 * reads the item's value and marks it selected when it equals selectedValue. It remembers a click
 * action built from the enabled flag, the values, maxCount, onSelect and alpha. It then passes
 * that action and a remembered label lambda to DropdownItems.item.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

public final class ItemSelectorContent implements QuadFunction {
    public final List items;
    public final int selectedValue;
    public final ComposeFunction3 onSelect;
    public final boolean enabled;
    public final int maxCount;
    public final float alpha;

    @Override
    public final Object invoke(Object scope, Object indexArg, Object composerArg, Object changedArg) {
        int index = (Integer) indexArg;
        Composer composer = (Composer) composerArg;
        int $dirty = (Integer) changedArg;
        // Bits 48 of the changed mask hold the index's state. If the caller left them unset, the
        // composer is asked and 32 (changed) or 16 (same) is recorded.
        if (($dirty & 48) == 0) {
            $dirty |= composer.changed(index) ? 32 : 16;
        }
        // Skipping is allowed only when the mask marks the index as unchanged and no run is
        // forced; otherwise the body executes.
        if (composer.shouldExecute(($dirty & 145) != 144, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-453728947, $dirty, -1,
                        "app.elvabex.app.ui.editor.HealPanel.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditBottomBar.kt:560)");
            }
            int itemValue = ((Number) this.items.get(index)).intValue();
            int selected = this.selectedValue;
            // For example, items [1, 2, 3] with selectedValue 2 mark only index 1 as selected.
            boolean isSelected = itemValue == selected;
            boolean isEnabled = this.enabled;
            boolean changed = composer.changed(isEnabled) | composer.changed(itemValue) | composer.changed(selected);
            int max = this.maxCount;
            changed = changed | composer.changed(max);
            ComposeFunction3 composeFunction3 = this.onSelect;
            changed = changed | composer.changed(composeFunction3);
            float itemAlpha = this.alpha;
            changed = changed | composer.changed(itemAlpha);
            Object objRememberedValue = composer.rememberedValue();
            // The click action is rebuilt only when one of its six inputs changed or nothing has
            // been remembered yet. Recompositions with equal inputs therefore reuse the same
            // object.
            if (changed || objRememberedValue == Composer.Companion_2.getEmpty()) {
                ItemClickAction clickAction = new ItemClickAction(isEnabled, itemValue, selected, max, composeFunction3, itemAlpha);
                composer.updateRememberedValue(clickAction);
                objRememberedValue = clickAction;
            }
            DropdownItems.item(isSelected, (NoArgFunction) objRememberedValue, ComposableLambdaKt.rememberComposableLambda(-163306816, true, new ItemLabelContent(itemValue, 0), composer, 54), null, !isEnabled, null, null, null, null, null, composer, 384, 0, 4072);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    public ItemSelectorContent(List items, int selectedValue, ComposeFunction3 onSelect, boolean enabled, int maxCount, float alpha) {
        this.items = items;
        this.selectedValue = selectedValue;
        this.onSelect = onSelect;
        this.enabled = enabled;
        this.maxCount = maxCount;
        this.alpha = alpha;
    }
}
