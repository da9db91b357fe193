/*
 * A placement callback whose mode decides how one measured item is placed in the placing scope
 * passed to invoke. Most modes place the item at 0, 0 through placeAt, placeRelative or
 * placeWithLayer. Modes 1 and 2 delegate to coil helpers and return their results, and mode 5
 * computes a horizontal offset when the layout direction is not Ltr. Every branch except 1 and 2
 * returns UnitValue.
 */
package unnamed;

import coil.compose.ConstraintsSizeResolver;
import coil.compose.ContentPainterNode;

public final class PlaceAction implements ValueCallback {
    public final MeasuredItem node;
    public final int mode;

    public PlaceAction(MeasuredItem placeable, int i) {
        this.mode = i;
        this.node = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        UnitValue unitValue = UnitValue.INSTANCE;
        MeasuredItem placeable = this.node;
        PlacingScope placementScope = (PlacingScope) obj;
        switch (i) {
            // Modes 0, 3, 4, 7, 9, 12 and the default all call placeAt at 0, 0. Modes 6, 10, 11
            // and 13 call placeRelative, and mode 8 calls placeWithLayer.
            case 0:
                PlacingScope.placeAt(placementScope, placeable, 0, 0);
                return unitValue;
            case 1:
                // The result of b is returned as is rather than UnitValue; the same holds for aa
                // in mode 2.
                return ConstraintsSizeResolver.b(placeable, placementScope);
            case 2:
                return ContentPainterNode.aa(placeable, placementScope);
            case 3:
                PlacingScope.placeAt(placementScope, placeable, 0, 0);
                return unitValue;
            case 4:
                PlacingScope.placeAt(placementScope, placeable, 0, 0);
                return unitValue;
            case 5:
                // The offset applies only when the direction is not Ltr and the scope has a
                // non-zero width. A zero width falls through to the else branch with offset 0.
                if (placementScope.layoutDirection() != DirectionMode.Ltr && placementScope.width() != 0) {
                    // The x distance is scope width minus item width, shifted into the upper 32
                    // bits with the lower 32 bits zero. For example, width 100 and item width 30
                    // give 70 << 32.
                    long j = (long) (placementScope.width() - placeable.width) << 32;
                    PlacingScope.place(placeable, placementScope);
                    // In both branches, place runs before placeAt, which receives rtlOffset of the
                    // computed value and offsetBase.
                    placeable.placeAt(OffsetUtils.rtlOffset(j, placeable.offsetBase), 0.0f, null);
                } else {
                    PlacingScope.place(placeable, placementScope);
                    placeable.placeAt(OffsetUtils.rtlOffset(0L, placeable.offsetBase), 0.0f, null);
                }
                return unitValue;
            case 6:
                PlacingScope.placeRelative(placementScope, placeable, 0, 0);
                return unitValue;
            case 7:
                PlacingScope.placeAt(placementScope, placeable, 0, 0);
                return unitValue;
            case 8:
                PlacingScope.placeWithLayer(placementScope, placeable, 0, 0);
                return unitValue;
            case 9:
                PlacingScope.placeAt(placementScope, placeable, 0, 0);
                return unitValue;
            case 10:
                PlacingScope.placeRelative(placementScope, placeable, 0, 0);
                return unitValue;
            case 11:
                PlacingScope.placeRelative(placementScope, placeable, 0, 0);
                return unitValue;
            case 12:
                PlacingScope.placeAt(placementScope, placeable, 0, 0);
                return unitValue;
            case 13:
                PlacingScope.placeRelative(placementScope, placeable, 0, 0);
                return unitValue;
            default:
                PlacingScope.placeAt(placementScope, placeable, 0, 0);
                return unitValue;
        }
    }
}
