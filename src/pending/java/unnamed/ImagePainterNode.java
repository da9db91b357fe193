/*
 * Paints a background behind a node's content: a solid color, a brush with alpha, or both, filled
 * in the given shape, then the content on top. A rectangle shape is filled directly over the whole
 * area. Any other shape is first turned into an outline, cached together with the size, layout
 * direction and shape it was made for, and reused while all three stay the same. reset clears that
 * cache and requests a redraw, so the next draw rebuilds the outline. The outline type decides how
 * the brush is filled: plain rect, rounded rect or path.
 */
package unnamed;

public final class ImagePainterNode extends BaseModifierNode implements DrawingNode, ReadObservingNode, SemanticsProvider {
    public ShapeSpec shape;
    public long color;
    public FillBrush brush;
    public float alpha;
    public long lastSize;
    public LayoutDir lastLayoutDirection;
    public BoundsProvider lastOutline;
    public ShapeSpec lastShape;
    public BoundsProvider tmpOutline;

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final boolean isImportantForBounds() {
        return false;
    }

    @Override
    public final void applySemantics(PropertyWriter propertyWriter) {
        // Exposes the current shape as a semantics property of this node.
        SemanticsSetters.setShape(propertyWriter, this.shape);
    }

    @Override
    public final void reset() {
        // Unspecified size
        this.lastSize = 9205357640488583168L;
        this.lastLayoutDirection = null;
        this.lastOutline = null;
        this.lastShape = null;
        ComposeSaveableUtil.invalidateDraw(this);
    }

    @Override
    public final void draw(ContentPaintScope scope) {
        if (this.shape == CollectionUtil.rectangleShape) {
            // An unspecified color means no color fill; the brush can still be drawn.
            if (!ColorPalette.sameColor(this.color, ColorPalette.unspecified)) {
                DrawScopeOps.drawColorRect(scope, this.color, 0L, 0L, 0.0f, null, 126);
            }
            FillBrush brush = this.brush;
            if (brush != null) {
                float alpha = this.alpha;
                DrawScopeOps.drawBrushRect((NodeDrawer) scope, brush, 0L, 0L, alpha, null, 118);
            }
        } else {
            NodeDrawer drawer = (NodeDrawer) scope;
            DrawScopeOps scopeOps = drawer.scopeOps;
            BoundsProvider boundsProvider;
            // Reuse the cached outline while size, direction and shape are unchanged
            if (IntSizeValue.sameSize(scopeOps.size(), this.lastSize) && drawer.getLayoutDirection() == this.lastLayoutDirection && ObjectUtil.areEqual(this.lastShape, this.shape)) {
                boundsProvider = this.lastOutline;
                // A cache hit relies on a stored outline; a null one throws NullPointerException
                // here.
                boundsProvider.getClass();
            } else {
                // On a cache miss the outline is rebuilt under read observation and taken from
                // tmpOutline, which is then cleared.
                NodeObservers.observeReads(this, new MenuLabelProvider(10, this, drawer));
                boundsProvider = this.tmpOutline;
                this.tmpOutline = null;
            }
            // The cache keys are refreshed on hits as well as misses, so they describe the last
            // non-rectangle draw.
            this.lastOutline = boundsProvider;
            this.lastSize = scopeOps.size();
            this.lastLayoutDirection = drawer.getLayoutDirection();
            this.lastShape = this.shape;
            // A rebuild that leaves no outline fails here with NullPointerException before
            // anything is drawn.
            boundsProvider.getClass();
            if (!ColorPalette.sameColor(this.color, ColorPalette.unspecified)) {
                ComposeListUtil.drawOutline(scope, boundsProvider, this.color);
            }
            FillBrush brush2 = this.brush;
            if (brush2 != null) {
                float alpha = this.alpha;
                // Offsets, sizes and radii are two floats packed into one long, the first in the high bits
                if (boundsProvider instanceof RectBounds) {
                    CropRect cropRect = ((RectBounds) boundsProvider).rect;
                    // Example: left 2.0 and top 3.0 pack as (bits of 2.0f << 32) | bits of 3.0f;
                    // the top is masked to 32 bits so its sign bit cannot spill into the high
                    // half.
                    drawer.drawRect(brush2, ((long) Float.floatToRawIntBits(cropRect.left) << 32) | (Float.floatToRawIntBits(cropRect.top) & 4294967295L), ComposeListUtil.sizeOf(cropRect), alpha, FillStyle.INSTANCE);
                } else if (boundsProvider instanceof RoundedBounds) {
                    RoundedBounds roundedBounds = (RoundedBounds) boundsProvider;
                    DrawPath path = roundedBounds.path;
                    if (path != null) {
                        // A path, when present, takes precedence over the rounded rectangle's own
                        // geometry.
                        drawer.drawPath(path, brush2, alpha, FillStyle.INSTANCE, 3);
                    } else {
                        RoundedRect roundedRect = roundedBounds.roundRect;
                        // Only the high-bit component of cornerRadius is read and reused for both
                        // halves of the packed radius, so every corner gets the same x and y
                        // radius.
                        float radius = Float.intBitsToFloat((int) (roundedRect.cornerRadius >> 32));
                        drawer.drawRoundRect(brush2, ((long) Float.floatToRawIntBits(roundedRect.left) << 32) | (Float.floatToRawIntBits(roundedRect.top) & 4294967295L), ((long) Float.floatToRawIntBits(roundedRect.width()) << 32) | (Float.floatToRawIntBits(roundedRect.height()) & 4294967295L), ((long) Float.floatToRawIntBits(radius) << 32) | (Float.floatToRawIntBits(radius) & 4294967295L), alpha, FillStyle.INSTANCE);
                    }
                } else if (boundsProvider instanceof PathBounds) {
                    drawer.drawPath(((PathBounds) boundsProvider).path, brush2, alpha, FillStyle.INSTANCE, 3);
                } else {
                    // An outline of any other type ends the draw here without drawing the content.
                    CoroutineCheckKt.unexpectedBranch();
                    return;
                }
            }
        }
        ((NodeDrawer) scope).drawContent();
    }
}
