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

    RESTORATION(Algorithm.RESTORATION_DENOISE),

    GEOMETRY(null),

    CPU_INTERACTIVE_NR(Algorithm.INTERACTIVE_NR),

    CPU_SHARPEN(Algorithm.SHARPEN),

    STAR_REDUCTION(Algorithm.STAR_REDUCTION),

    GLOBAL_STATS(null),

    GPU_COLOR_CHAIN(null),

    ENCODE(null);

    public final Algorithm algorithm;

    PipelineStage(Algorithm algorithm) {
        this.algorithm = algorithm;
    }
}
