/*
 * Computes a value for a target node from an owner and a float.
 */
package unnamed;

public interface ValueComputer {
    Object compute(ImageSource owner, float value, ValueTarget node);
}
