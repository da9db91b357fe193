/*
 * Decides when the cached CPU-preprocessed image must be rebuilt: a change set touching effects,
 * star reduction or dehaze invalidates it, and any other slice leaves it valid.
 */
package app.elvabex.shared.pipeline.api;

import java.util.Collection;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class CpuPreprocessCacheContract {
    /**
     * shouldInvalidate does not consult this flag.
     */
    public static final boolean DEPENDS_ON_RESTORATION_MODE = true;
    public static final String PRODUCES = "cpu_preprocessed_image";
    public static final CpuPreprocessCacheContract INSTANCE = new CpuPreprocessCacheContract();
    private static final Set<ParamSlice> INVALIDATED_BY = SetsKt.setOf(new ParamSlice[]{ParamSlice.EFFECTS, ParamSlice.STAR_REDUCTION, ParamSlice.DEHAZE});

    private CpuPreprocessCacheContract() {
    }

    public final Set<ParamSlice> getINVALIDATED_BY() {
        return INVALIDATED_BY;
    }

    /**
     * Returns true at the first changed slice found in INVALIDATED_BY and false for an empty set.
     * For example, {LIGHT, DEHAZE} gives true, while {LIGHT, CROP} gives false.
     */
    public final boolean shouldInvalidate(Set<? extends ParamSlice> changed) {
        Iterable iterable = changed;
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return false;
        }
        for (Object element : iterable) {
            ParamSlice slice = (ParamSlice) element;
            if (INVALIDATED_BY.contains(slice)) {
                return true;
            }
        }
        return false;
    }
}
