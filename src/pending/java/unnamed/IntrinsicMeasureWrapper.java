/*
 * Lookahead measurement delegate for a layout coordinator whose modifier node does the actual
 * measuring. Remeasure and the four intrinsic queries each fetch the owner's modifier node and the
 * lookahead delegate from its layout state, then hand both to the node. measureInner instead
 * measures through a helper and records the result in the shared layout scope.
 */
package unnamed;

public final class IntrinsicMeasureWrapper extends LookaheadDelegate {
    public final LayoutNodeCoordinator owner;

    public IntrinsicMeasureWrapper(LayoutNodeCoordinator layoutNodeCoordinator) {
        super(layoutNodeCoordinator);
        this.owner = layoutNodeCoordinator;
    }

    @Override
    public final int measureInner(MeasureConstraints measureConstraints) {
        // The measured value is recorded together with its constraints before it is returned, so
        // the shared scope sees every value this method produces.
        int iMeasure = IconCache.measure(this, measureConstraints);
        this.sharedLayoutScope.record(iMeasure, measureConstraints);
        return iMeasure;
    }

    @Override
    public final Placeable remeasure(long j) {
        // The constraints are validated before any measuring is done.
        validateConstraints(j);
        new ConstraintsHolder(j);
        LayoutNodeCoordinator layoutNodeCoordinator = this.owner;
        DrawModifierNode drawModifierNode = layoutNodeCoordinator.modifierNode;
        LayoutNodeState layoutNodeState = layoutNodeCoordinator.layoutState;
        // These getClass calls act as null checks: a missing layout state or lookahead delegate
        // throws NullPointerException here, before the node is called.
        layoutNodeState.getClass();
        LookaheadDelegate lookaheadDelegate = layoutNodeState.getLookaheadDelegate();
        lookaheadDelegate.getClass();
        // The node measures with this delegate as the scope and the lookahead delegate as the
        // child, and its result is stored on this object, which is then returned as the placeable.
        LookaheadDelegate.updateMeasureResult(this, drawModifierNode.measure_3p2s80s(this, lookaheadDelegate, j));
        return this;
    }

    @Override
    public final int maxIntrinsicHeight(int i) {
        LayoutNodeCoordinator layoutNodeCoordinator = this.owner;
        DrawModifierNode drawModifierNode = layoutNodeCoordinator.modifierNode;
        LayoutNodeState layoutNodeState = layoutNodeCoordinator.layoutState;
        layoutNodeState.getClass();
        LookaheadDelegate lookaheadDelegate = layoutNodeState.getLookaheadDelegate();
        lookaheadDelegate.getClass();
        // The given size is passed on unchanged, and the three intrinsic methods below repeat the
        // same fetch-and-delegate steps.
        return drawModifierNode.maxIntrinsicHeight(this, lookaheadDelegate, i);
    }

    @Override
    public final int maxIntrinsicWidth(int i) {
        LayoutNodeCoordinator layoutNodeCoordinator = this.owner;
        DrawModifierNode drawModifierNode = layoutNodeCoordinator.modifierNode;
        LayoutNodeState layoutNodeState = layoutNodeCoordinator.layoutState;
        layoutNodeState.getClass();
        LookaheadDelegate lookaheadDelegate = layoutNodeState.getLookaheadDelegate();
        lookaheadDelegate.getClass();
        return drawModifierNode.maxIntrinsicWidth(this, lookaheadDelegate, i);
    }

    @Override
    public final int minIntrinsicHeight(int i) {
        LayoutNodeCoordinator layoutNodeCoordinator = this.owner;
        DrawModifierNode drawModifierNode = layoutNodeCoordinator.modifierNode;
        LayoutNodeState layoutNodeState = layoutNodeCoordinator.layoutState;
        layoutNodeState.getClass();
        LookaheadDelegate lookaheadDelegate = layoutNodeState.getLookaheadDelegate();
        lookaheadDelegate.getClass();
        return drawModifierNode.minIntrinsicHeight(this, lookaheadDelegate, i);
    }

    @Override
    public final int minIntrinsicWidth(int i) {
        LayoutNodeCoordinator layoutNodeCoordinator = this.owner;
        DrawModifierNode drawModifierNode = layoutNodeCoordinator.modifierNode;
        LayoutNodeState layoutNodeState = layoutNodeCoordinator.layoutState;
        layoutNodeState.getClass();
        LookaheadDelegate lookaheadDelegate = layoutNodeState.getLookaheadDelegate();
        lookaheadDelegate.getClass();
        return drawModifierNode.minIntrinsicWidth(this, lookaheadDelegate, i);
    }
}
