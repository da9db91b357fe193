/*
 * Camera rendering profiles whose order sets the shader indexes 0 to 2, so reordering them changes
 * rendering.
 */
package unnamed

/**
 * The camera rendering profile ColorScience.colorProfileOrdinal maps to the shader's profile
 * index (0, 1, 2).
 */
enum class CameraColorProfile {
    STANDARD,
    ADOBE_STANDARD,
    CUSTOM,
}
