/*
 * A static wrapper so that Java can call Kotlin's replace.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Merged helper of the first commit: each member hands on to the kotlin.text function it stands for. */
public final class TextUtil {
    private TextUtil() {
    }

    /** StringsKt.replace(text, oldValue, newValue, ignoreCase = false). */
    public static String aj(String text, String oldValue, String newValue) {
        // Case-sensitive and replaces every occurrence: "a-b-c" with "-" turned into "+" gives
        // "a+b+c".
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
