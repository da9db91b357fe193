/*
 * Restart lambda that recomposes a content composable by calling renderContent again with the ten
 * values captured at construction. The composer comes from the call, while the incoming int is
 * ignored and the stored changed flags are used instead.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment$Horizontal;

public final class ComposableCallLambda implements SuspendFunction2 {
    public final ModifierChain modifier;
    public final ValueComputer colors;
    public final BlurParamsCallback content;
    public final VerticalArrangement verticalArrangement;
    public final Arrangement arrangement;
    public final Shape shape;
    public final Alignment$Horizontal alignment;
    public final MutableInteractionSource interactionSource;
    public final boolean enabled;
    public final int changedFlags;

    /**
     * The parameter order differs from the field order, so callers must pass values in this order,
     * which is also the order renderContent takes them.
     */
    public ComposableCallLambda(ModifierChain modifier, VerticalArrangement verticalArrangement, Shape shape, Arrangement arrangement, Alignment$Horizontal alignment, ValueComputer colors, boolean enabled, MutableInteractionSource interactionSource, BlurParamsCallback content, int changedFlags) {
        this.modifier = modifier;
        this.verticalArrangement = verticalArrangement;
        this.shape = shape;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.colors = colors;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // This bridge casts its arguments, so anything other than a Composer and a non-null
        // Integer throws.
        return invoke((Composer) obj, ((Integer) obj2).intValue());
    }

    private UnitValue invoke(Composer composer, int i) {
        // Bit 0 is set on the stored flags before they pass through updateChangedFlags, and this
        // happens on every run.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        BlurParamsCallback blurParamsCallback = this.content;
        VerticalArrangement verticalArrangement = this.verticalArrangement;
        Shape shape = this.shape;
        Arrangement arrangement = this.arrangement;
        ComposeSaveableUtil.renderContent(this.modifier, verticalArrangement, shape, arrangement, this.alignment, this.colors, this.enabled, this.interactionSource, blurParamsCallback, composer, iUpdateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
