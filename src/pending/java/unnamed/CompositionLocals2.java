/*
 * Holds one static Compose composition local whose default value comes from a
 * DefaultValueSupplier.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class CompositionLocals2 {

    public static final ProvidableCompositionLocal LocalAppConfig =
            CompositionLocalKt.staticCompositionLocalOf(new DefaultValueSupplier(28));
}
