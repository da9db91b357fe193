/*
 * Holds a ripple colour fixed at ColorPalette.DEFAULT_COLOR. Equality goes through
 * ColorPalette.equalColors, and the hash is Long.hashCode(color) * 31.
 */
package unnamed;

public final class RippleConfig {
    public final long color = ColorPalette.DEFAULT_COLOR;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RippleConfig)) return false;
        RippleConfig o = (RippleConfig) other;
        return ColorPalette.equalColors(color, o.color);
    }

    @Override
    public final int hashCode() {
        int r;
        r = ColorPalette.HASH_SEED;
        return Long.hashCode(color) * 31;
    }

    @Override
    public final String toString() {
        // The ripple alpha is always printed as null.
        return "RippleConfiguration(color=" + ColorPalette.describe(color) + ", rippleAlpha=" + ((Object) null) + ')';
    }
}
