/*
 * Sizes and draws a Painter inside a layout node. Measuring passes the incoming constraints
 * through modifyConstraints_ZezNO4M, which, when sizing to intrinsics, scales the painter's
 * intrinsic size with the ContentScale and fits the result into the constraints; the child is
 * measured with the result and placed unchanged. Drawing repeats the scaling against the actual
 * draw area, offsets the canvas by the alignment, draws the painter, then draws the node's content
 * on top. Sizes travel as longs with width float bits high and height float bits low.
 */
package unnamed;

public final class PainterModifier extends ModifierNode implements DrawModifierNode, LayoutModifierNode {
    public Painter painter;
    public boolean sizeToIntrinsics;
    public androidx.compose.ui.Alignment alignment;
    public ContentScale scale;
    public float alpha;
    public ColorFilter colorFilter;

    // 9205357640488583168L packs NaN into both halves and marks an unspecified size;
    // bits below 2139095040 (the infinity pattern) mean a finite value.
    public static boolean hasFiniteHeight(long j) {
        return !Size.packedEquals(j, 9205357640488583168L)
                && (Float.floatToRawIntBits(Float.intBitsToFloat((int) (j & 0xffffffffL))) & 0x7fffffff) < 2139095040;
    }

    /**
     * Same finiteness test as hasFiniteHeight, applied to the high half that holds the width.
     */
    public static boolean hasFiniteWidth(long j) {
        return !Size.packedEquals(j, 9205357640488583168L)
                && (Float.floatToRawIntBits(Float.intBitsToFloat((int) (j >> 32))) & 0x7fffffff) < 2139095040;
    }

    public final boolean shouldSizeToIntrinsics() {
        // A painter reporting the unspecified size never sizes to intrinsics, even with
        // sizeToIntrinsics set.
        return this.sizeToIntrinsics && this.painter.getIntrinsicSize_NH_jbRc() != 9205357640488583168L;
    }

    @Override
    public final void draw(CanvasDrawScope canvasDrawScope) {
        long intrinsicSize_NH_jbRc = this.painter.getIntrinsicSize_NH_jbRc();
        // Each axis uses the painter's intrinsic value when finite and the draw area's value
        // otherwise, so an unspecified or infinite intrinsic width fills the area's width.
        float width = hasFiniteWidth(intrinsicSize_NH_jbRc) ? Float.intBitsToFloat((int) (intrinsicSize_NH_jbRc >> 32))
                : Float.intBitsToFloat((int) (((NodeDrawScope) canvasDrawScope).drawContext.getSize() >> 32));
        float height = hasFiniteHeight(intrinsicSize_NH_jbRc) ? Float.intBitsToFloat((int) (intrinsicSize_NH_jbRc & 0xffffffffL))
                : Float.intBitsToFloat((int) (((NodeDrawScope) canvasDrawScope).drawContext.getSize() & 0xffffffffL));
        long size = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
        NodeDrawScope nodeDrawScope = (NodeDrawScope) canvasDrawScope;
        DrawContext drawContext = nodeDrawScope.drawContext;
        // A draw area with a zero width or height yields size 0L, which unpacks to 0.0 by 0.0, so
        // the painter is drawn at zero size instead of scaling into an empty area.
        if (Float.intBitsToFloat((int) (drawContext.getSize() >> 32)) != 0.0f && Float.intBitsToFloat((int) (drawContext.getSize() & 0xffffffffL)) != 0.0f) {
            intrinsicSize_NH_jbRc = RenderKeyFactory.times(size, this.scale.computeScaleFactor(size, drawContext.getSize()));
        } else {
            intrinsicSize_NH_jbRc = 0L;
        }
        // Both sizes are rounded to whole pixels before alignment, e.g. a scaled 100.4 by 49.6
        // becomes 100 by 50.
        long offset = this.alignment.align_KFBX0sM(
                (long) Math.round(Float.intBitsToFloat((int) (intrinsicSize_NH_jbRc >> 32))) << 32
                        | Math.round(Float.intBitsToFloat((int) (intrinsicSize_NH_jbRc & 0xffffffffL))) & 0xffffffffL,
                (long) Math.round(Float.intBitsToFloat((int) (drawContext.getSize() >> 32))) << 32
                        | Math.round(Float.intBitsToFloat((int) (drawContext.getSize() & 0xffffffffL))) & 0xffffffffL,
                nodeDrawScope.getLayoutDirection());
        // The offset holds integer pixels, high half x and low half y, converted to floats for the
        // canvas translation.
        float f = (int) (offset >> 32);
        float f2 = (int) (offset & 0xffffffffL);
        ((Canvas2) drawContext.drawParams.canvas).translate(f, f2);
        try {
            // The finally block undoes the translation even if the painter throws, so the canvas
            // is not left shifted for later drawing.
            this.painter.draw_x_KDEd0(canvasDrawScope, intrinsicSize_NH_jbRc, this.alpha, this.colorFilter);
        } finally {
            ((Canvas2) drawContext.drawParams.canvas).translate(-f, -f2);
        }
        // Content is drawn after the painter and with the translation undone, so it lies on top at
        // the original origin.
        nodeDrawScope.drawContent();
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final int maxIntrinsicHeight(MeasureScope measureScope, ValueMapper valueMapper, int i) {
        // When sizing to intrinsics, constraints built from i are run through
        // modifyConstraints_ZezNO4M, and the larger of their min height and valueMapper.delta(i)
        // is returned; otherwise only the delta value is returned.
        if (shouldSizeToIntrinsics()) {
            int minHeight = Constraints.getMinHeight(modifyConstraints_ZezNO4M(ConstraintsFactory.createConstraints(0, i, 0, 0, 13)));
            return Math.max(minHeight, valueMapper.delta(i));
        }
        return valueMapper.delta(i);
    }

    @Override
    public final int maxIntrinsicWidth(MeasureScope measureScope, ValueMapper valueMapper, int i) {
        // Width counterpart of maxIntrinsicHeight, using clampValue(i) as the fallback and the
        // lower limit.
        if (shouldSizeToIntrinsics()) {
            int minWidth = Constraints.getMinWidth(modifyConstraints_ZezNO4M(ConstraintsFactory.createConstraints(0, 0, 0, i, 7)));
            return Math.max(minWidth, valueMapper.clampValue(i));
        }
        return valueMapper.clampValue(i);
    }

    @Override
    public final MeasureResult2 measure_3p2s80s(MeasureContext measureContext, Measurable measurable, long j) {
        // Only the constraints change; the node reports exactly the child's measured width and
        // height.
        Placeable placeable = measurable.measure(modifyConstraints_ZezNO4M(j));
        int width = placeable.width;
        int height = placeable.height;
        PlacementLambda placementLambda = new PlacementLambda(placeable, 7);
        return measureContext.layout(width, height, AlignmentLinesHolder.EMPTY, placementLambda);
    }

    @Override
    public final int minIntrinsicHeight(MeasureScope measureScope, ValueMapper valueMapper, int i) {
        // Same pattern as maxIntrinsicHeight, with mapAbsolute(i) as the value compared against.
        if (shouldSizeToIntrinsics()) {
            int minHeight = Constraints.getMinHeight(modifyConstraints_ZezNO4M(ConstraintsFactory.createConstraints(0, i, 0, 0, 13)));
            return Math.max(minHeight, valueMapper.mapAbsolute(i));
        }
        return valueMapper.mapAbsolute(i);
    }

    @Override
    public final int minIntrinsicWidth(MeasureScope measureScope, ValueMapper valueMapper, int i) {
        // Same pattern as maxIntrinsicWidth, with valueAt(i) as the value compared against.
        if (shouldSizeToIntrinsics()) {
            int minWidth = Constraints.getMinWidth(modifyConstraints_ZezNO4M(ConstraintsFactory.createConstraints(0, 0, 0, i, 7)));
            return Math.max(minWidth, valueMapper.valueAt(i));
        }
        return valueMapper.valueAt(i);
    }

    /**
     * Returns constraints for measuring the child.
     */
    public final long modifyConstraints_ZezNO4M(long j) {
        boolean z3 = Constraints.hasBoundedWidth(j) && Constraints.hasBoundedHeight(j);
        boolean z = Constraints.hasFixedWidth(j) && Constraints.hasFixedHeight(j);
        // Fixed width and height return early even when sizing to intrinsics; bounded width and
        // height return early only when not.
        if (!shouldSizeToIntrinsics() && z3 || z) {
            // The early result is a copy of j built from its max width and max height.
            return Constraints.copy(j, Constraints.getMaxWidth(j), 0, Constraints.getMaxHeight(j), 0, 10);
        }
        long intrinsicSize_NH_jbRc = this.painter.getIntrinsicSize_NH_jbRc();
        // Each intrinsic axis is rounded and fitted into j, falling back to j's max when not
        // finite. Example: intrinsic 300 by 150, unbounded width and max height 400 gives 300 by
        // 150.
        int roundToInt = hasFiniteWidth(intrinsicSize_NH_jbRc) ? Math.round(Float.intBitsToFloat((int) (intrinsicSize_NH_jbRc >> 32))) : Constraints.getMaxWidth(j);
        int roundToInt2 = hasFiniteHeight(intrinsicSize_NH_jbRc) ? Math.round(Float.intBitsToFloat((int) (intrinsicSize_NH_jbRc & 0xffffffffL))) : Constraints.getMaxHeight(j);
        int constrainWidth = ConstraintsFactory.constrainWidth(roundToInt, j);
        int constrainHeight = ConstraintsFactory.constrainHeight(roundToInt2, j);
        long size = (long) Float.floatToRawIntBits(constrainWidth) << 32 | Float.floatToRawIntBits(constrainHeight) & 0xffffffffL;
        // Without intrinsic sizing the fitted size is used as is; with it, the painter size is
        // scaled into the fitted size. If computeScaleFactor returned 0.5 on both axes for 300 by
        // 150, the result would be 150 by 75.
        if (shouldSizeToIntrinsics()) {
            float width = !hasFiniteWidth(this.painter.getIntrinsicSize_NH_jbRc()) ? Float.intBitsToFloat((int) (size >> 32))
                    : Float.intBitsToFloat((int) (this.painter.getIntrinsicSize_NH_jbRc() >> 32));
            float height = !hasFiniteHeight(this.painter.getIntrinsicSize_NH_jbRc()) ? Float.intBitsToFloat((int) (size & 0xffffffffL))
                    : Float.intBitsToFloat((int) (this.painter.getIntrinsicSize_NH_jbRc() & 0xffffffffL));
            long srcSize = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
            // A zero fitted axis gives size 0L, the same zero-area rule as in draw.
            if (Float.intBitsToFloat((int) (size >> 32)) == 0.0f || Float.intBitsToFloat((int) (size & 0xffffffffL)) == 0.0f) {
                size = 0L;
            } else {
                size = RenderKeyFactory.times(srcSize, this.scale.computeScaleFactor(srcSize, size));
            }
        }
        // Final dimensions are rounded and fitted into j once more, so scaling can never push them
        // outside j.
        return Constraints.copy(j, ConstraintsFactory.constrainWidth(Math.round(Float.intBitsToFloat((int) (size >> 32))), j), 0,
                ConstraintsFactory.constrainHeight(Math.round(Float.intBitsToFloat((int) (size & 0xffffffffL))), j), 0, 10);
    }

    @Override
    public final String toString() {
        return "PainterModifier(painter=" + this.painter + ", sizeToIntrinsics=" + this.sizeToIntrinsics + ", alignment=" + this.alignment + ", alpha=" + this.alpha + ", colorFilter=" + this.colorFilter + ')';
    }
}
