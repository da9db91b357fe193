package app.elvabex.shared.pipeline.api;

import unnamed.am0;
import unnamed.ei0;

/**
 * GPU-side targets that processors write. ExecutionGuard allows each target only one writer.
 */
public enum UniformSlice {
    LIGHT_UNIFORM,
    WB_UNIFORM,
    CURVES_TEXTURE,
    COLOR_MIX_UNIFORM,
    SPLIT_TONE_UNIFORM,
    COLOR_UNIFORM,
    COLOR_GRADING_UNIFORM,
    EFFECTS_UNIFORM,
    VIGNETTE_UNIFORM,
    BLUR_UNIFORM,
    MVP_MATRIX,
    GEOMETRY_MATRIX,
    CROP_RECT,
    STAR_REDUCTION_UNIFORM,
    TRANSMISSION_MAP,
    TILE_UV,
    COLOR_PROFILE;

    private static final am0 $ENTRIES = ei0.q(values());

    public static am0 getEntries() {
        return $ENTRIES;
    }
}
