/*
 * Names the three image encodings the program knows: PNG, JPEG and TIFF.
 */
package unnamed;

public enum ImageFormat {
    PNG,
    JPEG,
    TIFF
}
