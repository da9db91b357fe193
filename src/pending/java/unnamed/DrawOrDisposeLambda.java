/*
 * Callback whose behaviour is chosen by kind. Kind 0 marks the owning scaled layer dirty and runs
 * its invalidate callback. Any other kind draws the layer's block, scaled by the layer's factors.
 * The scaled draw saves the canvas before drawing. In a finally block it then hands the context
 * and the pre-draw size to a reset helper, even if drawing throws.
 */
package unnamed;

public final class DrawOrDisposeLambda implements BlurParamsCallback {
    public final int kind;
    public final ScaledLayer owner;

    public DrawOrDisposeLambda(ScaledLayer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        final int kind = this.kind;
        boolean shouldInvalidate = true;
        final ScaledLayer owner = this.owner;
        switch (kind) {
            case 0: {
                owner.dirty = shouldInvalidate;
                // The dirty flag is set before the callback runs, so the callback already sees it.
                owner.invalidateCallback.invoke();
                break;
            }
            default: {
                final DrawingScope drawScope = (DrawingScope) p1;
                final DrawBlock drawBlock = owner.drawBlock;
                final float scaleX = owner.scaleX;
                final float scaleY = owner.scaleY;
                final TransportRequest drawContext = drawScope.getDrawContext();
                // The size is captured before scaling so the finally step can pass the original
                // value back.
                final long previousSize = drawContext.getSize();
                drawContext.getCanvas().save();
                try {
                    ((Canvas2) drawContext.transform).scale(scaleX, scaleY, 0L);
                    drawBlock.draw(drawScope);
                    // Breaking inside the try still runs the finally block before leaving the
                    // switch.
                    break;
                }
                finally {
                    MessageFormat.resetAndSetTime(drawContext, previousSize);
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
