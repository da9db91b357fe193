/*
 * Always throws IllegalArgumentException carrying the given message; it never returns normally.
 */
package unnamed;

public abstract class Preconditions {
    public static void throwIllegalArgument(String errorMessage) {
        throw new IllegalArgumentException(errorMessage);
    }
}
