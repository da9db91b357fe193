/*
 * A measure policy that runs a subcomposing measure block against shared SubcompositionState. Each
 * measure first copies layout direction, density and font scale from the incoming scope into the
 * state's slot scope. It then runs the block in either the main pass or the approach pass and
 * wraps the result together with the state and the index the block reached.
 */
package unnamed;

import java.util.List;

public final class LayoutMeasureNode extends MeasurePolicyWithoutIntrinsics {
    public final SubcompositionState state;
    public final SuspendFunction2 measureBlock;

    public LayoutMeasureNode(SubcompositionState subcompositionState, SuspendFunction2 suspendFunction2, String errorMessage) {
        super(errorMessage);
        this.state = subcompositionState;
        this.measureBlock = suspendFunction2;
    }

    @Override // unnamed.MeasurePolicyWithoutIntrinsics
    public final LayoutResult measure_3p2s80s(MeasuringScope scope, List measurables, long constraints) {
        SubcompositionState subcompositionState = this.state;
        SlotScopeImpl slotScope = subcompositionState.scope;
        slotScope.layoutDirection = scope.getLayoutDirection();
        slotScope.density = scope.getDensity();
        slotScope.fontScale = scope.getFontScale();
        // The main pass runs while looking ahead or when the root has no lookahead root. Otherwise
        // this is the approach pass, which uses approachScope and approachIndex instead of the
        // slot scope and currentIndex.
        if (scope.isLookingAhead() || subcompositionState.root.lookaheadRoot == null) {
            // The index is reset to 0 before the block runs, and the value it holds afterward is
            // passed to the result.
            subcompositionState.currentIndex = 0;
            LayoutResult result = (LayoutResult) this.measureBlock.invoke(slotScope, new BoxedConstraints(constraints));
            return new SubcomposeMeasureResult(result, subcompositionState, subcompositionState.currentIndex, result, 1);
        }
        subcompositionState.approachIndex = 0;
        LayoutResult approachResult = (LayoutResult) this.measureBlock.invoke(subcompositionState.approachScope, new BoxedConstraints(constraints));
        return new SubcomposeMeasureResult(approachResult, subcompositionState, subcompositionState.approachIndex, approachResult, 0);
    }
}
