/*
 * Enumerates four enhancement modes; ordinals follow declaration order, starting at zero.
 */
package unnamed;

public enum EnhancementMode {
    RESTORATION_DENOISE,
    INTERACTIVE_NR,
    SHARPEN,
    STAR_REDUCTION
}
