/*
 * Fixed-size random-access list over a tr array, with an int array stored beside it; get and size
 * read the array directly.
 */
package unnamed;

import java.util.RandomAccess;

public final class ProtocolList extends u0 implements RandomAccess {
    public final int[] codes;
    public final tr[] items;

    public ProtocolList(tr[] items, int[] codes) {
        super(0);
        this.items = items;
        this.codes = codes;
    }

    @Override
    public final boolean contains(Object obj) {
        // Non-tr arguments short-circuit here (false, or -1 in the index lookups), so super only
        // ever receives tr values.
        if (!(obj instanceof tr)) {
            return false;
        }
        return super.contains((tr) obj);
    }

    @Override
    public final Object get(int i) {
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return this.items[i];
    }

    @Override
    public final int getSize() {
        return this.items.length;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof tr)) {
            return -1;
        }
        return super.indexOf((tr) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof tr)) {
            return -1;
        }
        return super.lastIndexOf((tr) obj);
    }
}
