/*
 * Measure policy that, on each measure, hands its stored layout direction to the LayoutHost as the
 * parent direction and reports a 0 by 0 layout with an empty map.
 */
package unnamed;

import java.util.List;

public final class ParentDirectionMeasurePolicy implements NodeModifier {
    public final LayoutHost owner;
    public final LayoutDir layoutDirection;

    public ParentDirectionMeasurePolicy(LayoutHost layoutHost, LayoutDir layoutDir) {
        this.owner = layoutHost;
        this.layoutDirection = layoutDir;
    }

    @Override // unnamed.NodeModifier
    public final MeasureOutcome measure_3p2s80s(MeasureContext measureContext, List list, long j) {
        this.owner.setParentLayoutDirection(this.layoutDirection);
        return measureContext.layout(0, 0, NoEntriesMap.INSTANCE, new MappingFunction(7));
    }
}
