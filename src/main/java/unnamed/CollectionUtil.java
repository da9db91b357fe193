package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

/** Merged helper of the first commit: each member hands on to the Kotlin library function it stands for. */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    /** CollectionsKt.collectionSizeOrDefault. */
    public static <T> int a4(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** CollectionsKt.listOf(vararg). */
    @SafeVarargs
    public static <T> List<T> g0(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** ComparisonsKt.compareValues. */
    public static <T extends Comparable<?>> int b0(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> singletonList(T element) {
        return CollectionsKt.listOf(element);
    }
}
