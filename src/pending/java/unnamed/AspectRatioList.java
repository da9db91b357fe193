/*
 * Stores a list of render stages and, on construction, validates them by collecting every stage's
 * key into a new list and passing it to ProcessorListUtils.checkStages.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AspectRatioList {

    public final List stages;

    public AspectRatioList(List list) {
        this.stages = list;
        int initMarker = ProcessorListUtils.initMarker;
        ArrayList arrayList = new ArrayList(CollectionUtil.sizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Each element must be a RenderStage, or the cast throws ClassCastException.
            arrayList.add(((RenderStage) it.next()).stageKey());
        }
        ProcessorListUtils.checkStages(arrayList);
    }
}
