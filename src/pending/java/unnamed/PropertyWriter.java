/*
 * Contract for storing a value into a given property target.
 */
package unnamed;

public interface PropertyWriter {
    void set(PropertyTarget target, Object value);
}
