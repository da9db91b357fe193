/*
 * Declares a reversible float mapping: forward converts a value and inverse maps it back.
 */
package unnamed;

public interface FloatTransform {
    float forward(float v);

    float inverse(float v);
}
