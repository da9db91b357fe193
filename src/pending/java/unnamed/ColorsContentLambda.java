/*
 * Restart body for a button content composable. It stores every argument of one
 * ResultKt.ButtonContent call and repeats that call when invoked with a composer. The mask passed
 * on comes from the changed flags saved at capture time, not from the changed argument it
 * receives.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ColorsContentLambda implements OverlayCallback {
    public final ButtonState state;
    public final ModifierChain modifier;
    public final ShapeSpec style;
    public final long containerColor;
    public final long contentColor;
    public final long borderColor;
    public final long disabledContainerColor;
    public final long disabledContentColor;
    /**
     * The caller's original changed bitmask, reused on every replay.
     */
    public final int changedFlags;

    public ColorsContentLambda(ButtonState state, ModifierChain modifier, ShapeSpec style, long containerColor, long contentColor, long borderColor, long disabledContainerColor, long disabledContentColor, int changedFlags) {
        this.state = state;
        this.modifier = modifier;
        this.style = style;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.disabledContainerColor = disabledContainerColor;
        this.disabledContentColor = disabledContentColor;
        this.changedFlags = changedFlags;
    }

    @Override // unnamed.OverlayCallback
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The getClass call only checks the incoming argument for null. Or-ing in 1 marks the
        // replayed call as forced before the saved mask goes through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ResultKt.ButtonContent(this.state, this.modifier, this.style, this.containerColor, this.contentColor, this.borderColor, this.disabledContainerColor, this.disabledContentColor, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
