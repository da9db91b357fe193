/*
 * Interface for float operations: getting a scale, converting to long bits, scaling by a long,
 * combining two values, and interpolating over a time.
 */
package unnamed;

public interface FloatConverter {
    float getScale();

    long toLongBits(float value);

    float scaleByLong(long value, float scaleFactor);

    float combine(float value1, float value2);

    float interpolate(float value1, float value2, long time);
}
