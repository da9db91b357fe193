/*
 * Root coordinator of a layout node. It owns a RootModifierNode as its modifier node, measures
 * children through the node's measure policy, places itself and reports placement changes, draws
 * and hit-tests placed children, and answers intrinsic and alignment-line queries. Alignment lines
 * go to the drawingWrapper when one exists; the wrapper is created at construction if the layout
 * node has an owner view, or later on demand.
 */
package unnamed;

import androidx.compose.runtime.collection.MutableVector;

import java.util.Map;

public final class RootLayoutWrapper extends LayoutNodeState {
    public final RootModifierNode coordinator;
    public DrawingWrapper drawingWrapper;
    /**
     * Shared paint with stroke width 1 and style 1, in the palette's bounds color, used to outline
     * the node when the owner shows layout bounds.
     */
    public static final DrawPaint boundsPaint;

    static {
        DrawPaint paint = Helpers.newPaint();
        paint.setColor(ColorPalette.boundsColor);
        paint.setStrokeWidth(1.0f);
        paint.setStyle(1);
        boundsPaint = paint;
    }

    public RootLayoutWrapper(LayoutTreeNode layoutNode) {
        super(layoutNode);
        // The root modifier node starts with an empty aggregate child kind set and is pointed back
        // at this coordinator.
        RootModifierNode rootNode = new RootModifierNode();
        rootNode.setAggregateChildKindSet$ui(0);
        this.coordinator = rootNode;
        rootNode.updateCoordinator$ui(this);
        this.drawingWrapper = layoutNode.ownerView != null ? new DrawingWrapper(this) : null;
    }

    @Override
    public final void drawChildren(DrawCanvas canvas, LayerHandle layer) {
        LayoutTreeNode node = this.layoutNode;
        LayoutOwner platformCoordinator = ResourcesKt.requireOwner(node);
        MutableVector children = node.getChildren();
        Object[] items = children.content;
        int count = children.getSize();

        // Children are drawn in vector order. Unplaced children are skipped, and an exception from
        // a child is first passed to its onCaughtException.
        for (int i = 0; i < count; i++) {
            LayoutTreeNode child = (LayoutTreeNode) items[i];
            if (child.isPlaced()) {
                try {
                    LayoutNodeState childState = (LayoutNodeState) child.nodes.outerCoordinator;
                    childState.drawLayer(canvas, layer);
                } catch (Throwable t) {
                    child.onCaughtException(t);
                    throw null;
                }
            }
        }

        if (platformCoordinator.getShowLayoutBounds()) {
            long size = this.measuredSize;
            // The packed measured size holds the width in the high 32 bits and the height in the
            // low 32 bits. The outline is inset by half a pixel on every side, so a 100 by 40 node
            // gets a rect from 0.5, 0.5 to 99.5, 39.5.
            float width = (int) (size >> 32);
            float height = (int) (size & 0xFFFFFFFFL);
            float half = 0.5f;
            canvas.drawRect(half, half, width - half, height - half, boundsPaint);
        }
    }

    @Override
    public final int calculateAlignmentLine(AlignmentLineKey line) {
        DrawingWrapper wrapper = this.drawingWrapper;
        if (wrapper != null) {
            return wrapper.calculateAlignmentLine(line);
        }

        // Without a drawing wrapper, the measure pass is flagged as querying alignment. During
        // Measuring it marks measuring and, if the intrinsics are dirty, marks layout pending;
        // otherwise it marks lookingAhead. Detached delegates are not flagged.
        MeasurePass delegate = this.layoutNode.layoutDelegate.measurePassDelegate;
        IntrinsicsState intrinsicsState = delegate.intrinsicsState;

        if (!delegate.isDetached) {
            if (delegate.state.mode == MeasureMode.Measuring) {
                intrinsicsState.measuring = true;
                if (intrinsicsState.dirty) {
                    delegate.layoutPending = true;
                    delegate.layoutPendingForAlignment = true;
                }
            } else {
                intrinsicsState.lookingAhead = true;
            }
        }

        Composer2 parentDetachedCheck = delegate.getComposer();
        boolean oldLookingAhead = parentDetachedCheck.placingForAlignment;
        // placingForAlignment is forced on only for this performMeasure call and restored
        // afterwards, so an enclosing value survives.
        parentDetachedCheck.placingForAlignment = true;
        delegate.performMeasure();
        parentDetachedCheck.placingForAlignment = oldLookingAhead;

        Map map = intrinsicsState.alignmentLineMap;
        Integer value = (Integer) map.get(line);
        // A line missing from the map yields Integer.MIN_VALUE.
        return value != null ? value.intValue() : Integer.MIN_VALUE;
    }

    @Override
    public final ModifierNode getModifierNode() {
        return this.coordinator;
    }

    @Override
    public final void hitTestChildren(HitTester hitTestSource, long pointerPosition,
                                HitResultList hitTestResult, int depth, boolean isInLayer) {
        LayoutTreeNode node = this.layoutNode;
        boolean hitFilter = hitTestSource.shouldHitTest(node);
        boolean shouldHitTestChildren = false;

        // Children are tested when the pointer is inside the bounds. At depth 1 only, they are
        // also tested when the distance from the edge for the minimum touch target is finite; the
        // mask-and-compare checks that the float is neither infinite nor NaN, and isInLayer is
        // then cleared.
        if (hitFilter) {
            if (!this.isPointerInBounds(pointerPosition)) {
                // outside the bounds, children are still tested when the touch target distance is finite
                if (depth == 1 && (Float.floatToRawIntBits(this.distanceFromEdge(pointerPosition,
                        this.getMinimumTouchTargetSize())) & 0x7FFFFFFF) < 2139095040) {
                    isInLayer = false;
                    shouldHitTestChildren = true;
                }
            } else {
                shouldHitTestChildren = true;
            }
        }

        if (shouldHitTestChildren) {
            // The hit depth is restored after the children, as for sibling hits; their hits stay.
            int previousHitDepth = hitTestResult.hitDepth;
            MutableVector children = node.getChildren();
            Object[] items = children.content;

            // Children are tested last to first. The loop stops early when the latest hit has a
            // negative distance, is in a layer, is outside the expanded bounds, and the source
            // reports the hit as not finished.
            for (int i = children.getSize() - 1; i >= 0; i--) {
                LayoutTreeNode child = (LayoutTreeNode) items[i];
                if (child.isPlaced()) {
                    hitTestSource.hitTestChild(child, pointerPosition, hitTestResult, depth, isInLayer);

                    long distance = hitTestResult.getDistance();
                    if (ExportIconKt.unpackDistance(distance) < 0.0f
                            && ExportIconKt.isInLayer(distance)
                            && !ExportIconKt.isInExpandedBounds(distance)
                            && !hitTestSource.isHitFinished(hitTestResult, child)) {
                        break;
                    }
                }
            }

            hitTestResult.hitDepth = previousHitDepth;
        }
    }

    @Override
    public final int maxIntrinsicHeightOf(int width) {
        // Each intrinsic query takes the measure policy from the layout node's intrinsics source.
        // It applies that policy to the source's layout node, using that node's outer coordinator
        // and child count.
        IntrinsicsSource root = this.layoutNode.getIntrinsicsSource();
        NodeModifier policy = root.getMeasurePolicy();
        LayoutTreeNode child = (LayoutTreeNode) root.layoutNode;
        LayoutNodeState childState = (LayoutNodeState) child.nodes.outerCoordinator;
        return policy.maxIntrinsicHeight(childState, child.getChildCount(), width);
    }

    @Override
    public final int maxIntrinsicWidthOf(int height) {
        IntrinsicsSource root = this.layoutNode.getIntrinsicsSource();
        NodeModifier policy = root.getMeasurePolicy();
        LayoutTreeNode child = (LayoutTreeNode) root.layoutNode;
        LayoutNodeState childState = (LayoutNodeState) child.nodes.outerCoordinator;
        return policy.maxIntrinsicWidth(childState, child.getChildCount(), height);
    }

    @Override
    public final int minIntrinsicHeightOf(int width) {
        IntrinsicsSource root = this.layoutNode.getIntrinsicsSource();
        NodeModifier policy = root.getMeasurePolicy();
        LayoutTreeNode child = (LayoutTreeNode) root.layoutNode;
        LayoutNodeState childState = (LayoutNodeState) child.nodes.outerCoordinator;
        return policy.minIntrinsicHeight(childState, child.getChildCount(), width);
    }

    @Override
    public final int minIntrinsicWidthOf(int height) {
        IntrinsicsSource root = this.layoutNode.getIntrinsicsSource();
        NodeModifier policy = root.getMeasurePolicy();
        LayoutTreeNode child = (LayoutTreeNode) root.layoutNode;
        LayoutNodeState childState = (LayoutNodeState) child.nodes.outerCoordinator;
        return policy.minIntrinsicWidth(childState, child.getChildCount(), height);
    }

    @Override
    public final void placeAt(long position, float zIndex, BlurParamsCallback layerBlock) {
        // Placement changes are reported only when performPlace did not mark placement as skipped;
        // placeAt passes a layer block, and placeWithLayer passes a layer handle.
        this.performPlace(position, zIndex, layerBlock, null);
        if (this.isPlacementSkipped) return;
        this.layoutNode.layoutDelegate.measurePassDelegate.placementChanged();
    }

    @Override
    public final MeasuredPlaceable measure(long constraints) {
        // Every measurable child's usage is reset to NotUsed before the measure policy runs. The
        // policy's packed result becomes the measured size, and this coordinator is returned as
        // the placeable.
        this.requireConstraints(constraints);
        LayoutTreeNode node = this.layoutNode;

        MutableVector measurables = node.getMeasurablesVector();
        Object[] items = measurables.content;
        int count = measurables.getSize();

        for (int i = 0; i < count; i++) {
            LayoutTreeNode child = (LayoutTreeNode) items[i];
            MeasurePass pass = child.layoutDelegate.measurePassDelegate;
            pass.usageState = UsageState.NotUsed;
        }

        this.setMeasuredSize(node.measurePolicy.measure_3p2s80s(this, node.getChildCount(), constraints));
        this.notifyMeasured();
        return this;
    }

    @Override
    public final void placeWithLayer(long position, float zIndex, LayerHandle layer) {
        this.performPlace(position, zIndex, null, layer);
        if (this.isPlacementSkipped) return;
        this.layoutNode.layoutDelegate.measurePassDelegate.placementChanged();
    }

    @Override
    public final void ensureDrawingWrapper() {
        // Creates the wrapper lazily and at most once; getParentDelegate may return null until
        // then.
        if (this.drawingWrapper == null) {
            this.drawingWrapper = new DrawingWrapper(this);
        }
    }

    @Override
    public final LookaheadPass getParentDelegate() {
        return this.drawingWrapper;
    }
}
