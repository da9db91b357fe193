package app.elvabex.shared.pipeline.api;

import unnamed.am0;
import unnamed.ei0;

/**
 * Groups of edit parameters; processors declare which ones they read, and the cache contract and
 * guard key on them.
 */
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

    private static final am0 $ENTRIES = ei0.q(values());

    public static am0 getEntries() {
        return $ENTRIES;
    }

    ParamSlice() {
    }
}
