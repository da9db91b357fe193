/*
 * Serves as a density scope over a MeasureOwner. Font scale and density are read straight from the
 * owner. putValue records one float per ValueKey in the owner's FloatValueMap, which it creates on
 * first use, and keeps a flag byte beside each value.
 */
package unnamed;

import java.util.Arrays;

public final class DensityDelegate implements DensityScope {
    public boolean changed;
    public final MeasureOwner owner;
    public long minPacked;
    public long maxPacked;

    public DensityDelegate(MeasureOwner measureOwner) {
        this.owner = measureOwner;
        this.minPacked = 9223372034707292159L;
        this.maxPacked = 0L;
    }

    /**
     * A new key is appended. When the map is full, the keys, values and flags arrays are all grown
     * by doubling, so size 4 at capacity 4 becomes capacity 8. The new entry gets flag 3.
     */
    public final void putValue(ValueKey valueKey, float f2) {
        MeasureOwner measureOwner = this.owner;
        FloatValueMap valueMap = measureOwner.valueMap;
        if (valueMap == null) {
            valueMap = new FloatValueMap();
            measureOwner.valueMap = valueMap;
        }
        int index = HexUtil.indexOf((ValueKey[]) valueMap.keys, valueKey);
        if (index < 0) {
            int i = valueMap.size;
            ValueKey[] keys = (ValueKey[]) valueMap.keys;
            if (i == keys.length) {
                int i2 = i * 2;
                valueMap.keys = (ValueKey[]) Arrays.copyOf(keys, i2);
                valueMap.values = Arrays.copyOf((float[]) valueMap.values, i2);
                valueMap.flags = Arrays.copyOf((byte[]) valueMap.flags, i2);
            }
            ((ValueKey[]) valueMap.keys)[i] = valueKey;
            ((byte[]) valueMap.flags)[i] = 3;
            ((float[]) valueMap.values)[i] = f2;
            valueMap.size++;
            return;
        }
        float[] fArr = (float[]) valueMap.values;
        // An equal value only turns flag 2 into 0 and leaves other flags as they are. The float ==
        // test means a NaN never matches, so a NaN is always rewritten.
        if (fArr[index] == f2) {
            byte[] bArr = (byte[]) valueMap.flags;
            if (bArr[index] == 2) {
                bArr[index] = 0;
            }
            return;
        }
        // A different value overwrites the old one and sets the entry's flag to 1.
        fArr[index] = f2;
        ((byte[]) valueMap.flags)[index] = 1;
    }

    @Override // unnamed.DensityScope
    public final float getFontScale() {
        return this.owner.getFontScale();
    }

    @Override // unnamed.DensityScope
    public final float getDensity() {
        return this.owner.getDensity();
    }
}
