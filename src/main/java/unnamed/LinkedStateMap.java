/*
 * A ViewModel holding one insertion-ordered, untyped LinkedHashMap.
 */
package unnamed;
import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;

public final class LinkedStateMap extends ViewModel {
    public final LinkedHashMap entries = new LinkedHashMap();
}
