/*
 * Holds the lookahead-pass measurement and position of one layout coordinator, and delegates
 * density, font scale, parent data and layout direction to that outer coordinator. A measure
 * result must be stored through updateMeasureResult before getMeasureResult, setPosition or
 * placeChildren are used, because reading an unset result throws. Placement runs placeAt, then
 * setPosition, then placeChildren. Parent and child delegates are reached through the
 * coordinator's own parent and child links.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LookaheadDelegate extends Composer2 implements ChangeEvent {
    public final LookaheadAlignmentLinesOwner alignmentLinesOwner;
    /**
     * Copy of the last alignment lines seen; it is created on the first change, then cleared and
     * refilled in place.
     */
    public LinkedHashMap alignmentLines;
    public final LayoutNodeState outerCoordinator;
    public final IntKeyMap sharedLayoutScope;
    public long position = 0;  // packed (x,y)
    public MeasureResult2 measureResult;

    public LookaheadDelegate(LayoutNodeState outerCoordinator) {
        this.outerCoordinator = outerCoordinator;
        this.alignmentLinesOwner = new LookaheadAlignmentLinesOwner(this);
        IntKeyMap defaultMap = IntKeyMaps.DEFAULT;
        this.sharedLayoutScope = new IntKeyMap();
    }

    @Override
    public final Composer2 getParentDelegate() {
        // Returns null when the coordinator has no parent, as at the root.
        LayoutNodeState layoutNodeWrapper = this.outerCoordinator.parentCoordinator;
        if (layoutNodeWrapper != null) {
            return layoutNodeWrapper.getLookaheadDelegate();
        }
        return null;
    }

    @Override
    public final AlignmentLinesOwner getAlignmentLinesOwner() {
        return this.alignmentLinesOwner;
    }

    @Override
    public final boolean isMeasured() {
        return this.measureResult != null;
    }

    @Override
    public final LayoutNode getLayoutNode() {
        return this.outerCoordinator.layoutNode;
    }

    @Override
    public final MeasureResult2 getMeasureResult() {
        MeasureResult2 measureResult = this.measureResult;
        if (measureResult != null) {
            return measureResult;
        }
        // Throws instead of returning null, so callers must store a result first or check
        // isMeasured.
        throw Errors.illegalState("LookaheadDelegate has not been measured yet when measureResult is requested.");
    }

    @Override
    public final Composer2 getChildDelegate() {
        LayoutNodeState layoutNodeWrapper = this.outerCoordinator.childCoordinator;
        if (layoutNodeWrapper != null) {
            return layoutNodeWrapper.getLookaheadDelegate();
        }
        return null;
    }

    @Override
    public final long getPosition() {
        return this.position;
    }

    @Override
    public final void placeSelf() {
        // Places at the current position with zero z-index and no layer block.
        placeAt(this.position, 0.0F, null);
    }

    /**
     * Places the children of the measure result.
     */
    public void placeChildren() {
        getMeasureResult().placeChildren();
    }

    public final void setPosition(long newPosition) {
        // Only a real change notifies the lookahead pass, when one exists, and invalidates
        // alignment lines; setting the same position skips both.
        if (!IntOffsets.areEqual(this.position, newPosition)) {
            this.position = newPosition;
            LayoutNodeState layoutWrapper = this.outerCoordinator;
            LookaheadPass lookaheadPass = layoutWrapper.layoutNode.layoutDelegate.lookaheadPass;
            if (lookaheadPass != null) {
                lookaheadPass.onPositionChanged();
            }
            Composer2.invalidateAlignmentLines(layoutWrapper);
        }
        // While placing only to compute alignment lines, the measure result is not captured.
        // Otherwise captureMeasureResult receives the current result, and the call throws if none
        // is stored.
        if (this.placingForAlignment) {
            return;
        }
        captureMeasureResult(getMeasureResult());
    }

    public final long calculateOffsetFrom(LookaheadDelegate lookaheadDelegate, boolean excluding) {
        long offset = 0;
        LookaheadDelegate current = this;
        // Walks through parentCoordinator links until it reaches the target. The target's own
        // position is not added. If the target is never reached, next becomes null and the walk
        // throws.
        while (!current.equals(lookaheadDelegate)) {
            // With excluding set, positions of delegates placed under a motion frame are left out
            // of the sum; without it, every visited position counts.
            if (!current.placedUnderMotionFrame || !excluding) {
                offset = IntOffsets.plus(offset, current.position);
            }
            LayoutNodeState next = current.outerCoordinator.parentCoordinator;
            current = next.getLookaheadDelegate();
        }
        return offset;
    }

    @Override
    public final void placeAt(long newPosition, float zIndex, BlurParamsCallback layerBlock) {
        setPosition(newPosition);
        // Shallow placing updates the position but does not place children.
        if (this.shallowPlacing) {
            return;
        }
        placeChildren();
    }

    @Override
    public final Object getParentData() {
        return this.outerCoordinator.getParentData();
    }

    @Override
    public final float getFontScale() {
        return this.outerCoordinator.getFontScale();
    }

    @Override
    public final boolean isLookingAhead() {
        return true;
    }

    @Override
    public final float getDensity() {
        return this.outerCoordinator.getDensity();
    }

    @Override
    public final LayoutDirectionKind getLayoutDirection() {
        return this.outerCoordinator.layoutNode.layoutDirection;
    }

    public static final void updateMeasureResult(LookaheadDelegate lookaheadDelegate, MeasureResult2 measureResult) {
        if (measureResult != null) {
            // Example: width 100 and height 50 give (100L << 32) | 50. Masking the height keeps a
            // negative int from filling the high bits.
            int width = measureResult.getWidth();
            // width in the high 32 bits, height in the low 32 bits
            lookaheadDelegate.setMeasuredSize(measureResult.getHeight() & 0xffffffffL | (long) width << 32);
        } else {
            // A null result sets the measured size to zero.
            lookaheadDelegate.setMeasuredSize(0L);
        }
        // An equal or null result is stored without touching alignment lines.
        if (ObjectEquality.equal(lookaheadDelegate.measureResult, measureResult) || measureResult == null) {
            lookaheadDelegate.measureResult = measureResult;
            return;
        }
        Map map = lookaheadDelegate.alignmentLines;
        // Alignment lines are copied only when the old or the new set is non-empty and the two
        // differ, which also notifies the alignment state; two empty sets trigger nothing.
        if (((map != null && !map.isEmpty()) || !measureResult.getAlignmentLines().isEmpty()) && !ObjectEquality.equal(measureResult.getAlignmentLines(), lookaheadDelegate.alignmentLines)) {
            lookaheadDelegate.outerCoordinator.layoutNode.layoutDelegate.lookaheadPass.alignmentLinesState.onAlignmentsChanged();
            LinkedHashMap map2 = lookaheadDelegate.alignmentLines;
            if (map2 == null) {
                map2 = new LinkedHashMap();
                lookaheadDelegate.alignmentLines = map2;
            }
            // The existing map is cleared and refilled, so the same map object is kept.
            map2.clear();
            map2.putAll(measureResult.getAlignmentLines());
        }
        lookaheadDelegate.measureResult = measureResult;
    }
}
