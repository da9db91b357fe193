/*
 * Folds a float field into a running hash: the accumulator plus the float's hash, times the
 * factor.
 */
package unnamed;

/** The first commit's outlined hashCode steps of data classes (R8 outlines). */
public final class HashCodes {
    private HashCodes() {
    }

    public static int mixFloat(float value, int acc, int factor) {
        return (acc + Float.hashCode(value)) * factor;
    }
}
