/*
 * Immutable point pairing a temperature with red and blue values and a ratio, compared and hashed
 * field by field.
 */
package unnamed;

public final class TemperatureColor {
    public final float red;
    public final float ratio;
    public final float temperature;
    public final float blue;

    /**
     * Arguments come in the order temperature, red, blue, ratio, which differs from the field
     * declaration order.
     */
    public TemperatureColor(float temperature, float red, float blue, float ratio) {
        this.temperature = temperature;
        this.red = red;
        this.blue = blue;
        this.ratio = ratio;
    }

    final public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TemperatureColor)) return false;
        TemperatureColor temperatureColor = (TemperatureColor) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as unequal to -0.0f, matching
        // Float.hashCode.
        if (Float.compare(this.temperature, temperatureColor.temperature) != 0) {
            return false;
        }

        if (Float.compare(this.red, temperatureColor.red) != 0) return false;
        if (Float.compare(this.blue, temperatureColor.blue) != 0) return false;
        return Float.compare(this.ratio, temperatureColor.ratio) == 0;
    }

    final public int hashCode() {
        int floatBits = FloatHashingKt.hashFloat(this.red, Float.hashCode(this.temperature) * 31, 31);
        return Float.hashCode(this.ratio) + FloatHashingKt.hashFloat(this.blue, floatBits, 31);
    }

    final public String toString() {
        // The text is labelled Point and uses short names, for example Point(temp=6500.0, r=1.0,
        // b=0.8, ratio=0.5).
        StringBuilder sbW = FloatHashingKt.appendFloats("Point(temp=", this.temperature, ", r=", this.red, ", b=");
        sbW.append(this.blue);
        sbW.append(", ratio=");
        sbW.append(this.ratio);
        sbW.append(")");
        return sbW.toString();
    }
}
