/*
 * An immutable pair of float coordinates, both set once in the constructor.
 */
package unnamed;

/**
 * A 2-D point (screen or NDC coordinates) for CropGeometry's polygon tests.
 */
public final class Vec2 {
    public final float x;
    public final float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
