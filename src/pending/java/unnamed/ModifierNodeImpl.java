/*
 * Modifier node holding an interaction source, a checked flag, a stroke width and an outline
 * shape. Attaching and every refresh each schedule a new Callback with id 1 through
 * MathKt.schedule, so the same work runs on both occasions.
 */
package unnamed;

public final class ModifierNodeImpl extends DelegatingNode implements DelegatingNodeHolder, ObserverNode {
    public Controller $state;
    public final InteractionSource $interactionSource;
    public final boolean $isChecked;
    public final float $strokeWidth;
    public final OutlineShape $shape;

    public ModifierNodeImpl(
            InteractionSource interactionSource,
            boolean checked,
            float strokeWidth,
            OutlineShape shape
    ) {
        super();
        this.$interactionSource = interactionSource;
        this.$isChecked = checked;
        this.$strokeWidth = strokeWidth;
        this.$shape = shape;
    }

    @Override
    public final void refreshNode() {
        MathKt.schedule(this, new Callback(this, 1));
    }

    @Override
    public final void onAttach() {
        Callback callback = new Callback(this, 1);
        MathKt.schedule(this, callback);
    }
}
