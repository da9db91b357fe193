package unnamed;

/**
 * Draw modifier node that hands every draw pass to the onDraw callback.
 */
public final class DrawNode extends ModifierNode implements DrawModifier {
    public BlurParamsCallback onDraw;

    @Override
    public final void draw(ContentDrawScope contentDrawScope) {
        this.onDraw.invoke(contentDrawScope);
    }
}
