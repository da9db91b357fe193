package unnamed;

import java.util.LinkedHashMap;

/**
 * Iterates entries in insertion order, as LinkedHashMap does.
 */
public final class LinkedStateMap extends ViewModelBase {
    public final LinkedHashMap entries = new LinkedHashMap();
}
