/*
 * Comparator that orders NoiseProfile objects by ascending ISO, so getProfile's neighbour searches
 * can scan the list from either end.
 */
package app.elvabex.shared.algorithm;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NoiseProfileParser$getProfile$$inlined$sortedBy$1<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((NoiseProfile) first).getIso(), ((NoiseProfile) second).getIso());
    }
}
