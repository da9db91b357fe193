/*
 * Holds fixed lists of four enhancement modes, each built by CollectionUtil.g0 in the same order:
 * restoration denoise, interactive NR, sharpen, star reduction.
 */
package unnamed;

import java.util.List;

public abstract class ProcessingModes {
    public static final List allModes = CollectionUtil.g0(EnhancementMode.RESTORATION_DENOISE, EnhancementMode.INTERACTIVE_NR, EnhancementMode.SHARPEN, EnhancementMode.STAR_REDUCTION);
    public static final List sortedModes = CollectionUtil.g0(EnhancementMode.RESTORATION_DENOISE, EnhancementMode.INTERACTIVE_NR, EnhancementMode.SHARPEN, EnhancementMode.STAR_REDUCTION);
    /**
     * orderedModes, fallbackModes and presetModes are plain reference copies, so each shares the
     * list object of the field it is assigned from.
     */
    public static final List orderedModes = sortedModes;
    public static final List fallbackModes = orderedModes;
    public static final List defaultModes = CollectionUtil.g0(EnhancementMode.RESTORATION_DENOISE, EnhancementMode.INTERACTIVE_NR, EnhancementMode.SHARPEN, EnhancementMode.STAR_REDUCTION);
    public static final List presetModes = defaultModes;
}
