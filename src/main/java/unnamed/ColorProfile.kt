package unnamed

/**
 * Output colour profile of an export; IccProfileBuilder.profileBytesFor embeds no ICC profile for
 * SRGB (ordinal 0), a Display P3 one for 1 and an Adobe RGB one for 2.
 */
enum class ColorProfile {
    SRGB,
    DISPLAY_P3,
    ADOBE_RGB,
}
