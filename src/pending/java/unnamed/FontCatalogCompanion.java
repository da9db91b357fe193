package unnamed;

import app.elvabex.app.ui.watermark.FontCatalog$$serializer;

public final class FontCatalogCompanion {
    /**
     * Always returns the same generated serializer instance.
     */
    public final KSerializer serializer() {
        return FontCatalog$$serializer.INSTANCE;
    }
}
