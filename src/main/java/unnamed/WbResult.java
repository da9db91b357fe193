/*
 * Immutable pair of a temperature and a tint float with value equality. equals and hashCode both
 * use Float.compare and Float.hashCode semantics, so equal objects always hash alike.
 */
package unnamed;

public final class WbResult {
    public final float temperature;
    public final float tint;

    public WbResult(float temperature, float tint) {
        this.temperature = temperature;
        this.tint = tint;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WbResult)) {
            return false;
        }
        WbResult wbResult = (WbResult) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which matches Float.hashCode.
        if (Float.compare(this.temperature, wbResult.temperature) != 0) {
            return false;
        }
        return Float.compare(this.tint, wbResult.tint) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * hash(temperature) + hash(tint).
        return Float.hashCode(this.tint) + (Float.hashCode(this.temperature) * 31);
    }

    @Override
    public final String toString() {
        return "WbResult(temperature=" + this.temperature + ", tint=" + this.tint + ")";
    }
}
