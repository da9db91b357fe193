/*
 * Immutable holder for a color state list, a configuration and the hash code of a theme, with a
 * null theme stored as hash zero.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ResourceConfigKey {

    public final Configuration configuration;
    public final int themeHash;
    public final ColorStateList colorStateList;

    public ResourceConfigKey(ColorStateList colorStateList, Configuration configuration, Resources.Theme theme) {
        this.colorStateList = colorStateList;
        this.configuration = configuration;
        // Only the theme's hash is kept, not the theme itself.
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }
}
