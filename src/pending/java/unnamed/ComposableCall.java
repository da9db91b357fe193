/*
 * Captures every argument of one item-layout call so the same call can be replayed later with a
 * composer. Invocation ignores the flags passed to it. It recomputes two flag words from the
 * captured ones and calls ItemLayout with the stored fields, then returns the Unit value. Only the
 * constructor writes the fields, so every replay uses identical inputs.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment$Horizontal;

public final class ComposableCall implements SuspendFunction2 {
    public final ModifierChain modifier;
    public final SuspendFunction2 leadingContent;
    public final ComposableHolderE titleStyle;
    public final ComposableHolderE subtitleStyle;
    public final Alignment$Horizontal alignment;
    public final SuspendFunction2 trailingContent;
    public final ComposeFunction3 colors;
    public final float padding;
    public final IntrinsicSizeMeasurer sizeProvider;
    public final ScrollStateHolder scrollState;
    /**
     * Bit flags recorded at the original call. The two words are passed on separately and never
     * merged.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public ComposableCall(ModifierChain modifierChain, SuspendFunction2 suspendFunction2,
            ComposableHolderE composableHolderE, ComposableHolderE composableHolderE2,
            Alignment$Horizontal alignment$Horizontal, SuspendFunction2 suspendFunction22,
            ComposeFunction3 function3, float padding, IntrinsicSizeMeasurer measurable,
            ScrollStateHolder scrollState, int changedFlags, int changedFlags2) {
        super();
        this.modifier = modifierChain;
        this.leadingContent = suspendFunction2;
        this.titleStyle = composableHolderE;
        this.subtitleStyle = composableHolderE2;
        this.alignment = alignment$Horizontal;
        this.trailingContent = suspendFunction22;
        this.colors = function3;
        this.padding = padding;
        this.sizeProvider = measurable;
        this.scrollState = scrollState;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerInstance = (Composer) composer;
        ((Integer) changed).intValue();
        // ORing in 0x1 sets bit 0 of the first word only. For example, captured 0x30 becomes 0x31
        // before updateChangedFlags, while the second word goes through the helper without that
        // bit.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // Arguments follow the constructor's order, with the composer inserted just before the two
        // flag words. Reordering would feed values to the wrong parameters.
        ItemLayoutKt.ItemLayout(this.modifier, this.leadingContent, this.titleStyle, this.subtitleStyle, this.alignment, this.trailingContent, this.colors, this.padding, this.sizeProvider, this.scrollState, composerInstance, updatedFlags, updatedFlags2);
        return UnitValue.INSTANCE;
    }
}
