/*
 * Names the parts of EditParameters a processor may declare as reads. ExecutionGuard keeps a part
 * only when its slice is declared, with some slices sharing one field, and
 * CpuPreprocessCacheContract tests changed slices against its own set.
 */
package app.elvabex.shared.pipeline.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ParamSlice {
    LIGHT,
    WB,
    CURVES,
    COLOR_MIX,
    SPLIT_TONE,
    COLOR,
    COLOR_GRADING,
    EFFECTS,
    DEHAZE,
    VIGNETTE,
    BLUR,
    CROP,
    GEOMETRY,
    STAR_REDUCTION,
    RESTORATION_MODE,
    ASTRO_DENOISE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    ParamSlice() {
    }
}
