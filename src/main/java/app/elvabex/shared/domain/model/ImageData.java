/*
 * Holds raw pixel bytes with a width and height and compares them by content: equals needs equal
 * dimensions and equal array contents through Arrays.equals. hashCode and toString also include a
 * bit depth of 16 and 3 channels, which are not stored in any field.
 */
package app.elvabex.shared.domain.model;

import java.util.Arrays;

public final class ImageData {
    /**
     * The constructor stores the caller's array without copying it, so later writes to it change
     * what equals, hashCode and toString report.
     */
    public final byte[] pixels;
    public final int width;
    public final int height;

    public ImageData(byte[] pixels, int width, int height) {
        this.pixels = pixels;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ImageData) && this.width == ((ImageData) obj).width && this.height == ((ImageData) obj).height && Arrays.equals(this.pixels, ((ImageData) obj).pixels);
    }

    @Override
    public final int hashCode() {
        // bit depth 16 and 3 channels are fixed
        return (((((((Arrays.hashCode(this.pixels) * 31) + this.width) * 31) + this.height) * 31) + 16) * 31) + 3;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ImageData(pixels=").append(Arrays.toString(this.pixels)).append(", width=").append(this.width).append(", height=").append(this.height).append(", bitDepth=16, channels=3)").toString();
    }
}
