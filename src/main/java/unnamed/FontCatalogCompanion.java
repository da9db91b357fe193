/*
 * Exposes the serializer of FontCatalog by returning the one held on its Companion.
 */
package unnamed;

import app.elvabex.app.ui.watermark.FontCatalog;
import kotlinx.serialization.KSerializer;

public final class FontCatalogCompanion {
    public final KSerializer serializer() {
        return FontCatalog.Companion.serializer();
    }
}
