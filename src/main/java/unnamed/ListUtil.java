/*
 * Static Java entry points to four Kotlin collection extensions: three copy a boxed Double,
 * Boolean or Integer collection into a primitive array in iteration order, and P returns a new
 * list ordered by the comparator while its input is left as it was. No state is kept between
 * calls.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Merged helper of the first commit: each member hands on to the Kotlin library function it stands for. */
public final class ListUtil {
    private ListUtil() {
    }

    /** CollectionsKt.toDoubleArray. */
    public static double[] T(Collection<Double> values) {
        return CollectionsKt.toDoubleArray(values);
    }

    /** CollectionsKt.toBooleanArray. */
    public static boolean[] R(Collection<Boolean> values) {
        return CollectionsKt.toBooleanArray(values);
    }

    /** CollectionsKt.toIntArray. */
    public static int[] V(Collection<Integer> values) {
        return CollectionsKt.toIntArray(values);
    }

    /** CollectionsKt.sortedWith. */
    public static <T> List<T> P(Iterable<? extends T> values, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(values, comparator);
    }
}
