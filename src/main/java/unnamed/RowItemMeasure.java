/*
 * Declares the contract for a measured item: size and count queries, its key and index, per-index
 * offsets, a placement call that takes an offset, a cross offset and a size, and a release call.
 */
package unnamed;

import java.util.List;

public interface RowItemMeasure {
    int getCrossAxisSize();

    int getLaneCount();

    int getLineCount();

    List getPlaceables();

    int getMainAxisOffset();

    void placeAt(int offset, int crossOffset, int size);

    long getItemOffset(int index);

    int getIndex();

    Object getKey();

    int getPlaceableCount();

    int getSpanCount();

    void release();
}
