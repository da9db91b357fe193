package unnamed;

/**
 * Pipeline stages, each with the algorithm it runs, or null if it runs none.
 */
public enum PipelineStage {
    /**
     * Declaration order fixes ordinal() values; reordering constants changes any code that
     * compares or indexes by them.
     */
    DECODE(null),

    PRECISION_LIFT(null),

    RESTORATION(EnhancementMode.RESTORATION_DENOISE),

    GEOMETRY(null),

    CPU_INTERACTIVE_NR(EnhancementMode.INTERACTIVE_NR),

    CPU_SHARPEN(EnhancementMode.SHARPEN),

    STAR_REDUCTION(EnhancementMode.STAR_REDUCTION),

    GLOBAL_STATS(null),

    GPU_COLOR_CHAIN(null),

    ENCODE(null);

    public final EnhancementMode algorithm;

    PipelineStage(EnhancementMode algorithm) {
        this.algorithm = algorithm;
    }
}
