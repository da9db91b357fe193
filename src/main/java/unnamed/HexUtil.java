/*
 * Java-facing varargs bridge that passes the array straight to Kotlin's setOf and returns the
 * resulting read-only set, with duplicates collapsed.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

/** Merged helper of the first commit: each member hands on to the Kotlin library function it stands for. */
public final class HexUtil {
    private HexUtil() {
    }

    /** SetsKt.setOf(vararg). */
    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        return SetsKt.setOf(elements);
    }
}
