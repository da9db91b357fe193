/*
 * Gives a lookahead state's measure scope a subcompose for the approach pass, while density, unit
 * conversion and layout calls go to the wrapped LayoutScope. subcompose reuses a node the main
 * pass already placed. Otherwise it records the slot in approach order, then either composes the
 * slot or adopts a precomposed node, and it returns the node's child delegates. It reads and
 * writes the shared LookaheadState counters, lists and maps, so the order of calls within a pass
 * fixes the slot order.
 */
package unnamed;

import androidx.compose.runtime.collection.MutableVector;

import java.util.List;
import java.util.Map;

public final class LookaheadScopeWrapper implements SlotMeasureScope, LookaheadAwareScope {

    public final LookaheadState state;

    public final LayoutScope scope;

    public LookaheadScopeWrapper(LookaheadState state) {
        this.state = state;
        this.scope = state.scope;
    }

    @Override
    public final float intToDp(int value) {
        return this.scope.intToDp(value);
    }

    @Override
    public final float floatToDp(float value) {
        // Divides by the density here, and toPx multiplies by it; at density 2, 10 px is 5 dp.
        return value / this.scope.getDensity();
    }

    @Override
    public final long dpToSp(float value) {
        return this.scope.dpToSp(value);
    }

    @Override
    public final long dpSizeToSize(long size) {
        return this.scope.dpSizeToSize(size);
    }

    @Override
    public final float getDensity() {
        return this.scope.density;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.scope.layoutDirection;
    }

    @Override
    public final boolean isLookingAhead() {
        return this.scope.isLookingAhead();
    }

    @Override
    public final float toPx(float value) {
        return this.scope.getDensity() * value;
    }

    @Override
    public final float spToDp(long value) {
        return this.scope.spToDp(value);
    }

    @Override
    public final LayoutResult layout(int width, int height, Map alignmentLines, BlurParamsCallback placementBlock) {
        // This overload passes no rulers.
        return this.scope.layout(width, height, alignmentLines, null, placementBlock);
    }

    @Override
    public final int roundToPx(float value) {
        return this.scope.roundToPx(value);
    }

    @Override
    public final float getFontScale() {
        return this.scope.fontScale;
    }

    @Override
    public final List subcompose(Object slotId, SuspendFunction2 content) {
        LookaheadState state = this.state;
        LayoutTreeNode root = state.root;
        SlotMap slotIdToNode = state.slotIdToNode;
        LayoutTreeNode node = (LayoutTreeNode) slotIdToNode.get(slotId);
        // A node found before currentIndex among the root's children is reused: its child
        // measurables are returned, and nothing is recorded in the approach lists.
        if (node != null && root.getChildren().indexOf(node) < state.currentIndex) {
            return node.getChildMeasurables();
        }
        SlotMap approachMeasurables = state.approachMeasurables;
        SlotMap approachSlotIdToNode = state.approachSlotIdToNode;
        MutableVector approachComposedSlotIds = state.approachComposedSlotIds;
        // Keeps currentApproachIndex no larger than the list size, so the write below either
        // appends or overwrites an existing entry.
        if (approachComposedSlotIds.getSize() < state.currentApproachIndex) {
            InlineClassHelper.throwIllegalStateException("Error: currentApproachIndex cannot be greater than the size of theapproachComposedSlotIds list.");
        }
        LayoutTreeNode precomposedNode = (LayoutTreeNode) slotIdToNode.get(slotId);
        int size = approachComposedSlotIds.getSize();
        int approachIndex = state.currentApproachIndex;
        // The list grows on the first pass and is overwritten in place on later passes. For
        // example, with currentApproachIndex 2, a size of 2 appends, while a size of 5 replaces
        // entry 2.
        if (size == approachIndex) {
            approachComposedSlotIds.add(slotId);
        } else {
            approachComposedSlotIds.set(approachIndex, slotId);
        }
        state.currentApproachIndex++;
        boolean composed = approachSlotIdToNode.containsKey(slotId);
        int index = 0;
        // A slot that is unknown to both maps is composed fresh for the approach pass.
        if (!composed && precomposedNode == null) {
            state.subcompose(slotId, content, false);
            approachMeasurables.set(slotId, state.measurablesFor(slotId));
        } else {
            if (!composed && precomposedNode != null) {
                // Move the precomposed node to the end and hand it over to the approach pass
                state.moveNode(root.getChildren().indexOf(precomposedNode), root.getChildren().size());
                state.approachNodeCount++;
                // Removing the slot from slotIdToNode leaves the node owned only by the approach
                // maps.
                slotIdToNode.remove(slotId);
                approachSlotIdToNode.set(slotId, precomposedNode);
                approachMeasurables.set(slotId, state.measurablesFor(slotId));
                if (root.isAttached()) {
                    state.requestRemeasure();
                }
            }
            LayoutTreeNode approachNode = (LayoutTreeNode) approachSlotIdToNode.get(slotId);
            CompositionSlot compositionSlot;
            if (approachNode != null) {
                compositionSlot = (CompositionSlot) state.nodeToSlot.get(approachNode);
            } else {
                compositionSlot = null;
            }
            // A slot flagged forceRecompose is recomposed into its existing node, and any paused
            // composition is then applied.
            if (compositionSlot != null && compositionSlot.forceRecompose) {
                state.subcomposeNode(approachNode, slotId, false, content);
            }
            if ((compositionSlot != null ? compositionSlot.pausedComposition : null) != null) {
                state.applyPausedComposition(compositionSlot, true);
            }
        }
        LayoutTreeNode composedNode = (LayoutTreeNode) approachSlotIdToNode.get(slotId);
        if (composedNode != null) {
            List delegates = composedNode.layoutDelegate.passDelegate.getChildDelegates();
            int delegateCount = delegates.size();
            // Every child's alignment lines are marked dirty before the delegates are handed back,
            // so callers see them as needing recalculation.
            for (; index < delegateCount; index++) {
                ((LookaheadPlaceable) delegates.get(index)).alignmentLines.dirty = true;
            }
            return delegates;
        }
        // A slot that ends up with no approach node yields the shared empty list.
        return EmptyItems.INSTANCE;
    }

    @Override
    public final long sizeToDpSize(long size) {
        return this.scope.sizeToDpSize(size);
    }

    @Override
    public final LayoutResult layout(int width, int height, Map alignmentLines, BlurParamsCallback rulers, BlurParamsCallback placementBlock) {
        return this.scope.layout(width, height, alignmentLines, rulers, placementBlock);
    }

    @Override
    public final float spToPx(long value) {
        return this.scope.spToPx(value);
    }

    @Override
    public final long floatToSp(float value) {
        return this.scope.floatToSp(value);
    }
}
