/*
 * Stack-style layout policy: every child is measured with the incoming constraints, and the layout
 * takes the largest width and largest height among them. Each intrinsic query returns the largest
 * value the children report. The measured size is also published to the shared state holder, where
 * a lookahead pass fixes it for later passes.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

public final class StackMeasurePolicy implements NodeModifier {
    /**
     * Set by the first lookahead measurement and not cleared here, so afterwards only lookahead
     * passes update the state.
     */
    public boolean sizeLocked;
    public final SizeStateHolder stateHolder;

    public StackMeasurePolicy(SizeStateHolder stateHolder) {
        this.stateHolder = stateHolder;
    }

    /**
     * Intrinsic Width: Max of all children.
     */
    @Override
    public final int maxIntrinsicWidth(MeasureScope measureScope, List measurables, int height) {
        // No children gives an intrinsic of 0; otherwise the first child seeds the maximum and the
        // loop starts at index 1.
        if (measurables.isEmpty()) return 0;

        // The other intrinsic queries follow the same pattern, using delta, valueAt and
        // mapAbsolute respectively.
        int maxWidth = ((ValueMapper) measurables.get(0)).clampValue(height);

        for (int i = 1, size = measurables.size(); i < size; i++) {
            int currentWidth = ((ValueMapper) measurables.get(i)).clampValue(height);
            if (currentWidth > maxWidth) {
                maxWidth = currentWidth;
            }
        }
        return maxWidth;
    }

    /**
     * Intrinsic Height: Max of all children.
     */
    @Override
    public final int maxIntrinsicHeight(MeasureScope measureScope, List measurables, int width) {
        if (measurables.isEmpty()) return 0;

        int maxHeight = ((ValueMapper) measurables.get(0)).delta(width);

        for (int i = 1, size = measurables.size(); i < size; i++) {
            int currentHeight = ((ValueMapper) measurables.get(i)).delta(width);
            if (currentHeight > maxHeight) {
                maxHeight = currentHeight;
            }
        }
        return maxHeight;
    }

    /**
     * Intrinsic Width: Max of all children (Minimum intrinsic).
     */
    @Override
    public final int minIntrinsicWidth(MeasureScope measureScope, List measurables, int height) {
        if (measurables.isEmpty()) return 0;

        int maxWidth = ((ValueMapper) measurables.get(0)).valueAt(height);

        for (int i = 1, size = measurables.size(); i < size; i++) {
            int currentWidth = ((ValueMapper) measurables.get(i)).valueAt(height);
            if (currentWidth > maxWidth) {
                maxWidth = currentWidth;
            }
        }
        return maxWidth;
    }

    /**
     * Intrinsic Height: Max of all children (Minimum intrinsic).
     */
    @Override
    public final int minIntrinsicHeight(MeasureScope measureScope, List measurables, int width) {
        if (measurables.isEmpty()) return 0;

        int maxHeight = ((ValueMapper) measurables.get(0)).mapAbsolute(width);

        for (int i = 1, size = measurables.size(); i < size; i++) {
            int currentHeight = ((ValueMapper) measurables.get(i)).mapAbsolute(width);
            if (currentHeight > maxHeight) {
                maxHeight = currentHeight;
            }
        }
        return maxHeight;
    }

    // Layout Phase
    @Override
    public final MeasureResult2 measure_3p2s80s(MeasureContext measureScope, List measurables, long constraints) {
        MutableState state = this.stateHolder.state;
        final int measurablesSize = measurables.size();
        ArrayList placeables = new ArrayList<>(measurablesSize);
        int maxX = 0;
        int maxY = 0;

        for (int i = 0; i < measurablesSize; i++) {
            // Children get the parent's constraints unchanged, so none is sized against another.
            // Example: children of 100x40 and 60x80 give a 100x80 layout.
            Placeable placeable = ((Measurable) measurables.get(i)).measure(constraints);
            maxX = Math.max(maxX, placeable.width);
            maxY = Math.max(maxY, placeable.height);
            placeables.add(placeable);
        }

        // Width in the high 32 bits, height in the low 32 bits; frozen once a lookahead pass has run.
        if (measureScope.isLookingAhead()) {
            this.sizeLocked = true;
            // Example: width 100 and height 80 pack to (100L << 32) | 80. Masking the height keeps
            // its sign bits out of the width half.
            state.setValue(new PackedSize(((long) maxX << 32) | (maxY & 4294967295L)));
        } else if (!this.sizeLocked) {
            state.setValue(new PackedSize(((long) maxX << 32) | (maxY & 4294967295L)));
        }

        // No alignment lines are reported, and the collected placeables are handed to
        // PlaceablesLambda for positioning. With no children the layout is 0x0.
        return measureScope.layout(maxX, maxY, EmptyMap.INSTANCE, new PlaceablesLambda(placeables, 1));
    }
}
