/*
 * Extends a delegate comparator with a tie-breaker chosen by mode; the delegate's result stands
 * whenever it is nonzero.
 */
package unnamed;

import java.util.Comparator;

public final class ComparatorWrapper implements Comparator {
    public final int mode;
    public final Comparator delegate;

    public ComparatorWrapper(Comparator comparator, int i) {
        this.mode = i;
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int compare;
        int i = this.mode;
        Comparator comparator = this.delegate;
        switch (i) {
            case 0:
                // Mode 0: ties go to the layout node's u value by Float.compare and then, if those
                // are equal, to its s value.
                compare = comparator.compare(obj, obj2);
                if (compare == 0) {
                    LayoutNode layoutNode = ((NodeEntry) obj).layoutNode;
                    LayoutNode layoutNode2 = ((NodeEntry) obj2).layoutNode;
                    if (layoutNode.u() != layoutNode2.u()) {
                        compare = Float.compare(layoutNode.u(), layoutNode2.u());
                        break;
                    } else {
                        compare = Intrinsics.compare(layoutNode.s(), layoutNode2.s());
                        break;
                    }
                }
                break;
            case 1:
                // Mode 1: the delegate must itself be a ComparatorWrapper. Ties go to ascending
                // order, so orders 3 and 5 give a negative result.
                compare = ((ComparatorWrapper) comparator).compare(obj, obj2);
                if (compare == 0) {
                    return ((Comparable) Integer.valueOf(((NodeEntry) obj).order)).compareTo(Integer.valueOf(((NodeEntry) obj2).order));
                }
                break;
            default:
                // Any other mode: the delegate must be a SortingComparator and the items must be
                // FontItem, and ties go to the names. Wrong types throw ClassCastException.
                compare = ((SortingComparator) comparator).compare(obj, obj2);
                if (compare == 0) {
                    return CollectionUtil.compareValues(((FontItem) obj).name, ((FontItem) obj2).name);
                }
                break;
        }
        return compare;
    }
}
