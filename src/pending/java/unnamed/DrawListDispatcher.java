/*
 * Placement callback over a list of PlaceableItems. Given a PlacementContext, it places every item
 * at offset (0, 0) in list order, using place for kind 0, placeWithLayer for kind 1 and
 * placeRelative for any other kind, then returns UnitValue.
 */
package unnamed;

import java.util.ArrayList;

public final class DrawListDispatcher implements BlurParamsCallback {
    public final int kind;

    public final ArrayList items;

    public DrawListDispatcher(ArrayList arrayList, int i) {
        this.kind = i;
        this.items = arrayList;
    }

    @Override // unnamed.BlurParamsCallback
    public final Object invoke(Object obj) {
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        ArrayList arrayList = this.items;
        // The cast happens before the switch, so a non-PlacementContext argument throws for every
        // kind.
        PlacementContext scope = (PlacementContext) obj;
        switch (i) {
            case 0:
                // The size is read once before the loop, so items appended during placement are
                // not placed.
                int size = arrayList.size();
                for (int i2 = 0; i2 < size; i2++) {
                    PlaceableItem item = (PlaceableItem) arrayList.get(i2);
                    PlacementContext.place(scope, item, 0, 0);
                }
                return unitValue;
            case 1:
                int size2 = arrayList.size();
                for (int i3 = 0; i3 < size2; i3++) {
                    PlaceableItem item2 = (PlaceableItem) arrayList.get(i3);
                    PlacementContext.placeWithLayer(scope, item2, 0, 0);
                }
                return unitValue;
            default:
                int size3 = arrayList.size();
                for (int i4 = 0; i4 < size3; i4++) {
                    PlaceableItem item3 = (PlaceableItem) arrayList.get(i4);
                    PlacementContext.placeRelative(scope, item3, 0, 0);
                }
                return unitValue;
        }
    }
}
