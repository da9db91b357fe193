/*
 * Placement callback holding one PlaceableItem; invoking it with a PlacementContext places that
 * item at offset (0, 0) with placeRelative and returns UnitValue.
 */
package unnamed;

public final class DrawElementAction extends Lambda implements BlurParamsCallback {
    public final int kind;

    public final PlaceableItem drawable;

    public DrawElementAction(PlaceableItem placeableItem, int i) {
        super(1);
        this.kind = i;
        this.drawable = placeableItem;
    }

    @Override // unnamed.BlurParamsCallback
    public final Object invoke(Object obj) {
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        PlaceableItem placeable = this.drawable;
        // Kind 0, kind 1 and every other value all make the same placeRelative call, so kind does
        // not change the result; a non-PlacementContext argument makes the cast throw.
        switch (i) {
            case 0:
                final PlacementContext scope = (PlacementContext) obj;
                PlacementContext.placeRelative(scope, placeable, 0, 0);
                return unitValue;
            case 1:
                final PlacementContext scope2 = (PlacementContext) obj;
                PlacementContext.placeRelative(scope2, placeable, 0, 0);
                return unitValue;
            default:
                final PlacementContext scope3 = (PlacementContext) obj;
                PlacementContext.placeRelative(scope3, placeable, 0, 0);
                return unitValue;
        }
    }
}
