package unnamed;

/**
 * Supplies a CropRect. Each subclass decides how it is computed.
 */
public abstract class BoundsProvider {

    public abstract CropRect getBounds();
}
