/*
 * Lazily builds an ICC profile byte payload on first use. Kind 7 produces a profile labelled
 * Display P3 with a parametric tone curve, and any other kind produces one labelled Adobe RGB with
 * a single-entry curve. In both branches the three primaries and the white point go through
 * xyzBytes, and buildProfile then assembles them with the curve bytes.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The ICC profiles IccProfileBuilder builds lazily: cases 7 (Display P3) and 8 (Adobe RGB) of the
 * merged DefaultValueSupplier.java of the first commit (which stays in src/pending), written out.
 */
public final class DefaultValueSupplier implements Function0<Object> {
    /**
     * Selects the branch. Only 7 takes the Display P3 path; every other value, not just 8, falls
     * through to Adobe RGB.
     */
    public final int kind;

    public DefaultValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 7) {
            byte[] red = IccProfileBuilder.xyzBytes(0.51512d, 0.2412d, -0.00105d);
            byte[] green = IccProfileBuilder.xyzBytes(0.29198d, 0.69225d, 0.04189d);
            byte[] blue = IccProfileBuilder.xyzBytes(0.1571d, 0.06657d, 0.7844d);
            // The same white values are used in both branches.
            byte[] white = IccProfileBuilder.xyzBytes(0.95047d, 1.0d, 1.08883d);
            // parametric tone curve
            byte[] curve = new byte[32];
            // 32 bytes = 12 header bytes + 5 four-byte values. The signature sits at 0 and bytes 4
            // to 7 stay zero. Bytes 8 and 9 form the big-endian function type 3, which under the
            // ICC parametric curve layout carries five parameters, written at offsets 12, 16, 20,
            // 24 and 28.
            IccProfileBuilder.writeFourCc(curve, 0, "para");
            curve[8] = 0;
            curve[9] = 3;
            IccProfileBuilder.writeInt32(curve, 12, 157286);
            IccProfileBuilder.writeInt32(curve, 16, 62119);
            IccProfileBuilder.writeInt32(curve, 20, 3416);
            IccProfileBuilder.writeInt32(curve, 24, 5072);
            IccProfileBuilder.writeInt32(curve, 28, 2650);
            return IccProfileBuilder.buildProfile("Display P3", red, green, blue, white, curve);
        }
        byte[] red = IccProfileBuilder.xyzBytes(0.60974d, 0.31111d, 0.01947d);
        byte[] green = IccProfileBuilder.xyzBytes(0.20528d, 0.62567d, 0.06087d);
        byte[] blue = IccProfileBuilder.xyzBytes(0.14919d, 0.06322d, 0.74457d);
        byte[] white = IccProfileBuilder.xyzBytes(0.95047d, 1.0d, 1.08883d);
        // single gamma tone curve
        byte[] curve = new byte[14];
        // 14 bytes: the signature at 0, a 32-bit entry count of 1 at offset 8, then one 16-bit
        // entry in bytes 12 and 13. Under the ICC curve layout, a count of 1 means that entry is
        // read as a gamma exponent rather than a table.
        IccProfileBuilder.writeFourCc(curve, 0, "curv");
        IccProfileBuilder.writeInt32(curve, 8, 1);
        curve[12] = 2;
        curve[13] = 51;
        return IccProfileBuilder.buildProfile("Adobe RGB", red, green, blue, white, curve);
    }
}
