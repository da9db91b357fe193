/*
 * Turns red, green and blue values from 0 to 255 into an opaque Compose colour, returned as the
 * packed long that a Java caller can hold.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorKt;

/** Merged helper of the first commit: just the members its callers in the build use. */
public final class JobFactory {
    private JobFactory() {
    }

    /** ColorKt.Color(red, green, blue): an opaque sRGB colour, packed as Compose packs a Color. */
    public static long fromRgb(int red, int green, int blue) {
        return ColorKt.Color(red, green, blue, 0xFF);
    }
}
