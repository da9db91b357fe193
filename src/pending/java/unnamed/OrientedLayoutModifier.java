/*
 * Layout and semantics modifier node for a scroll container with one axis, chosen by vertical.
 * Measuring gives the child unbounded space along the scroll axis and the incoming maximum across
 * it, caps the result at the incoming constraints, and writes the overflow, both extents and a
 * cleared scrolling flag into the shared ScrollPositionState before placement. state must be set
 * before the first measure, because measure dereferences it.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.snapshots.Snapshot;

public final class OrientedLayoutModifier extends ModifierNodeBase implements LayoutMeasureModifier, SemanticsApplier {
    /**
     * Scroll model written by measure: maxIndex, index, scrollOffset, lastOffset and isScrolling
     * are all updated there.
     */
    public ScrollPositionState state;
    /**
     * True scrolls along the height and false along the width; it decides which child constraint
     * is unbounded and which semantics key is written.
     */
    public boolean vertical;

    @Override
    public final void applySemantics(PropertyWriter propertyWriter) {
        SemanticsKt.applyBaseSemantics(propertyWriter);
        // One range value carrying two callbacks on this node, selectors 0 and 1, is written under
        // either the vertical or the horizontal key, never both.
        SemanticsValue scrollRange = new SemanticsValue(new SemanticsCallback(this, 0), new SemanticsCallback(this, 1));
        if (this.vertical) {
            propertyWriter.set(SemanticsKeys.verticalScrollRange, scrollRange);
            return;
        }
        propertyWriter.set(SemanticsKeys.horizontalScrollRange, scrollRange);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, IntrinsicChild child, int i) {
        // The width input is passed through when scrolling vertically, because width is then the
        // bounded cross axis; when scrolling horizontally the width is unbounded, so
        // Integer.MAX_VALUE is passed.
        return child.maxIntrinsicHeight(this.vertical ? i : Integer.MAX_VALUE);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, IntrinsicChild child, int i) {
        // Mirror of the height query: the height input is unbounded when scrolling vertically and
        // passed through when scrolling horizontally.
        return child.maxIntrinsicWidth(this.vertical ? Integer.MAX_VALUE : i);
    }

    @Override
    public final MeasureOutcome measure_3p2s80s(MeasuringScope measureScope, MeasurableChild measurable, long j) {
        int mainAxisMax;
        // Checks the incoming constraints against the scroll axis before the child is measured.
        ScrollChecks.verifyScrollConstraints(j, this.vertical ? ScrollAxis.Vertical : ScrollAxis.Horizontal);
        if (this.vertical) {
            mainAxisMax = Integer.MAX_VALUE;
        } else {
            mainAxisMax = ConstraintsSupport.maxHeight(j);
        }
        // Vertical gives the child width up to the incoming max width and height up to
        // Integer.MAX_VALUE; horizontal gives width up to Integer.MAX_VALUE and height up to the
        // incoming max height. Both minimums are 0.
        PlacedChild placeable = measurable.measure(ConstraintsSupport.constrain(j, 0, this.vertical ? ConstraintsSupport.maxWidth(j) : Integer.MAX_VALUE, 0, mainAxisMax, 5));
        int width = placeable.width;
        int maxWidth = ConstraintsSupport.maxWidth(j);
        // The node's own size is the child's size capped at the incoming maxima, so it never
        // reports more than it was allowed.
        if (width > maxWidth) {
            width = maxWidth;
        }
        int height = placeable.height;
        int maxHeight = ConstraintsSupport.maxHeight(j);
        if (height > maxHeight) {
            height = maxHeight;
        }
        // Overflow is the part of the child that does not fit along the scroll axis. For example,
        // vertical with max height 800 and child height 2000 gives height 800 and overflow 1200,
        // while a child that fits gives 0.
        int overflow = placeable.height - height;
        int widthOverflow = placeable.width - width;
        if (!this.vertical) {
            overflow = widthOverflow;
        }
        ScrollPositionState scrollPositionState = this.state;
        MutableIntState maxIndex = scrollPositionState.maxIndex;
        MutableIntState index = scrollPositionState.index;
        // The overflow becomes the highest scroll position.
        maxIndex.setIntValue(overflow);
        // Clamp the current position without registering a snapshot read.
        Snapshot.Companion companion = Snapshot.Companion;
        // Keeps this measure pass from being re-run merely because the position changes; the
        // earlier read observer is restored in finally even if the write throws.
        Snapshot currentThreadSnapshot = companion.getCurrentThreadSnapshot();
        UnaryFunction readObserver = currentThreadSnapshot != null ? currentThreadSnapshot.getReadObserver() : null;
        Snapshot nonObservable = companion.makeCurrentNonObservable(currentThreadSnapshot);
        try {
            // Brings the position back into range after the content shrinks, for example index
            // 1500 with overflow 1200 becomes 1200.
            if (index.getIntValue() > overflow) {
                index.setIntValue(overflow);
            }
        } finally {
            companion.restoreNonObservable(currentThreadSnapshot, nonObservable, readObserver);
        }
        // scrollOffset receives the viewport extent along the axis, 800 in the example, and
        // lastOffset the full child extent, 2000.
        this.state.scrollOffset.setIntValue(this.vertical ? height : width);
        this.state.lastOffset.setIntValue(this.vertical ? placeable.height : placeable.width);
        // Cleared on every measure pass.
        this.state.isScrolling.setValue(Boolean.FALSE);
        // No alignment lines are reported; the placement lambda gets the overflow and the child
        // placeable to position it.
        return measureScope.layout(width, height, EmptyCollections.emptyMap, new PlacementLambda(this, overflow, placeable, 1));
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, IntrinsicChild child, int i) {
        // Same axis rule as the max height query.
        return child.minIntrinsicHeight(this.vertical ? i : Integer.MAX_VALUE);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, IntrinsicChild child, int i) {
        // Same axis rule as the max width query.
        return child.minIntrinsicWidth(this.vertical ? Integer.MAX_VALUE : i);
    }
}
