/*
 * Static Java-facing wrappers over Kotlin's string functions, with no state of their own.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Merged helper of the first commit: each member hands on to the kotlin.text function it stands for. */
public final class StringUtils {
    private StringUtils() {
    }

    /** StringsKt.substringAfterLast(text, delimiter, missing). */
    public static String Z(char delimiter, String text, String missing) {
        // "a/b/c.jpg" with '/' gives "c.jpg"; text without the delimiter gives missing.
        return StringsKt.substringAfterLast(text, delimiter, missing);
    }

    /** StringsKt.substringBefore(text, delimiter). */
    public static String D0(String text, char delimiter) {
        // Passing text as the missing value returns the whole text when the delimiter is absent:
        // "a:b" with ':' gives "a", and "ab" gives "ab".
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** StringsKt.substringBeforeLast(text, '.'): a file name without its extension. */
    public static String C0(String fileName) {
        // "photo.tar.gz" gives "photo.tar"; a name without a dot comes back unchanged.
        return StringsKt.substringBeforeLast(fileName, '.', fileName);
    }

    /** StringsKt.contains(text, other, ignoreCase). */
    public static boolean E(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
