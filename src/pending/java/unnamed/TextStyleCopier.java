/*
 * copyWith merges overrides into an existing z72. Any argument equal to 0 or null, or a long with
 * bits 32 to 39 clear, counts as unspecified and keeps the value from other.
 */
package unnamed;

public abstract class TextStyleCopier {

    public static final long DEFAULT_FLAGS;
    public static final int DEFAULT_COUNT;

    static {
        long j = g83.c;
        h83[] units = g83.b;
        DEFAULT_FLAGS = j;
        DEFAULT_COUNT = 0;
    }

    public static final z72 copyWith(z72 other, int i, int i2, long j, h73 h73Var, ta2 ta2Var, zn1 zn1Var, int i3, int i4, v73 v73Var) {
        long j2;
        ta2 ta2Var2;
        int i5;
        int i6;
        // When each argument is either unspecified or already equal to the matching field of
        // other, other itself is returned and nothing is allocated.
        if (i == 0 || i == other.a) {
            h83[] units = g83.b;
            if (((j & 1095216660480L) == 0 || g83.a(j, other.c)) && (h73Var == null || h73Var.equals(other.d))
                    && (i2 == 0 || i2 == other.b) && (ta2Var == null || ta2Var.equals(other.e))
                    && (zn1Var == null || zn1Var.equals(other.f)) && (i3 == 0 || i3 == other.g)
                    && (i4 == 0 || i4 == other.h) && (v73Var == null || v73Var.equals(other.i))) {
                return other;
            }
        }
        h83[] units2 = g83.b;
        // 1095216660480 is 0xFF00000000, so only bits 32 to 39 of j decide whether it was given.
        if ((j & 1095216660480L) == 0) {
            j2 = other.c;
        } else {
            j2 = j;
        }
        h73 h73Var2 = h73Var == null ? other.d : h73Var;
        // Example: i = 0 with other.a = 3 keeps 3, while i = 5 replaces it with 5.
        int i7 = i == 0 ? other.a : i;
        int i8 = i2 == 0 ? other.b : i2;
        ta2 ta2Var3 = other.e;
        if (ta2Var3 != null && ta2Var == null) {
            ta2Var2 = ta2Var3;
        } else {
            ta2Var2 = ta2Var;
        }
        zn1 zn1Var3 = zn1Var == null ? other.f : zn1Var;
        if (i3 == 0) {
            i5 = other.g;
        } else {
            i5 = i3;
        }
        if (i4 == 0) {
            i6 = other.h;
        } else {
            i6 = i4;
        }
        v73 v73Var2 = v73Var == null ? other.i : v73Var;
        return new z72(i7, i8, j2, h73Var2, ta2Var2, zn1Var3, i5, i6, v73Var2);
    }
}
