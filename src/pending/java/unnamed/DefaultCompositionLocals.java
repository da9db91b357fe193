/*
 * Shared singletons: a static composition local whose default comes from DefaultValueFactory(18),
 * and a ValuePolicy built with 1.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class DefaultCompositionLocals {
    public static final ProvidableCompositionLocal defaultLocal =
           CompositionLocalKt.staticCompositionLocalOf(new DefaultValueFactory(18));
    public static final ValuePolicy defaultPolicy = new ValuePolicy(1);
}
