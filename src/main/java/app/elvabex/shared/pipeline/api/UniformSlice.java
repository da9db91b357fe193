/*
 * Names the outputs a processor may declare as writes: uniforms, textures, matrices, tile UV and
 * color profile. assertNoWriteConflict uses each value as a key, so only one processor in a
 * checked list may write it.
 */
package app.elvabex.shared.pipeline.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
