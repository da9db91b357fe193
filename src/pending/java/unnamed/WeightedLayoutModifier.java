/*
 * Measures the child with the incoming constraints unchanged and reports a layout of exactly the
 * child's size with no alignment lines. Placement goes through a PlacementLambda that receives the
 * placeable and this node.
 */
package unnamed;

public final class WeightedLayoutModifier extends ModifierNode implements LayoutModifier {

    public float weight;

    public Object value;

    @Override
    public final MeasureResult2 measure_3p2s80s(MeasureContext measureContext, ChildMeasurable measurable, long j) {
        Placeable placeable = measurable.measure(j);
        int width = placeable.width;
        int height = placeable.height;
        // The lambda captures this node, so placement reads the node's current state when it runs
        // rather than a copy taken now.
        PlacementLambda placementLambda = new PlacementLambda(1, placeable, this);
        return measureContext.layout(width, height, EmptyCollections.map, placementLambda);
    }
}
