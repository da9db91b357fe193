/*
 * Extends CoordinateMapper with one method, localToScreen_58bKbWc, which takes a float array for a
 * screen matrix.
 */
package unnamed;

public interface ScreenMapper extends CoordinateMapper {
    void localToScreen_58bKbWc(float[] screenMatrix);
}
