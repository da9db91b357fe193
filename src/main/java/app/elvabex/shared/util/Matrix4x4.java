/*
 * Builds and combines 4x4 float transforms stored column-major at a given array offset, so element
 * (row r, column c) sits at offset + c*4 + r, the layout OpenGL uses. rotateM, scaleM and
 * translateM post-multiply an existing matrix, so each new transform acts on vertices before the
 * ones already in it. setRotateM and setLookAtM build a matrix from scratch, and setLookAtM
 * finishes with translateM. invertM and the multiply routines read their inputs through offsets
 * and write into caller-supplied arrays.
 */
package app.elvabex.shared.util;

/**
 * 列優先 4x4 変換行列のユーティリティ。
 */
public final class Matrix4x4 {
    public static final Matrix4x4 INSTANCE = new Matrix4x4();

    private Matrix4x4() {}

    /**
     * Euclidean length, used to normalize the rotation axis and the look-at vectors.
     */
    private float length(float x, float y, float z) {
        return (float) Math.sqrt((y * y) + (x * x) + (z * z));
    }

    /**
     * Writes a rotation of a degrees about the axis (x, y, z) into the upper-left 3x3 block and
     * sets the translation column and bottom row to those of the identity.
     */
    private void setRotateM(float[] rm, int rmOffset, float a, float x, float y, float z) {
        rm[rmOffset + 3] = 0.0f;
        rm[rmOffset + 7] = 0.0f;
        rm[rmOffset + 11] = 0.0f;
        rm[rmOffset + 12] = 0.0f;
        rm[rmOffset + 13] = 0.0f;
        rm[rmOffset + 14] = 0.0f;
        rm[rmOffset + 15] = 1.0f;
        // Degrees to radians; a = 90 gives sin 1 and cos about 0.
        double d = ((double) a) * 3.141592653589793d;
        double d2 = 180.0d;
        float sin = (float) Math.sin(d / d2);
        float cos = (float) Math.cos((((double) a) * 3.141592653589793d) / d2);

        float length = length(x, y, z);
        // The 1e-6 tolerance lets an axis that is already unit length skip the extra normalizing
        // call.
        if (Math.abs(length - 1.0f) > 1.0E-6f) {
            // 回転軸が単位ベクトルでなければ正規化してやり直す
            float f = 1.0f / length;
            setRotateM(rm, rmOffset, a, x * f, y * f, z * f);
            return;
        }

        // With c = cos and s = sin, each entry is axis_i * axis_j * (1 - c), plus c on the
        // diagonal, with off-diagonal terms shifted by plus or minus axis_k * s; a = 90 about z
        // gives columns (0,1,0), (-1,0,0), (0,0,1), turning x into y.
        float f2 = 1.0f - cos;
        float f3 = x * sin;
        float f4 = y * sin;
        float f5 = z * sin;
        rm[rmOffset] = (x * x * f2) + cos;
        rm[rmOffset + 4] = (x * y * f2) - f5;
        rm[rmOffset + 8] = (z * x * f2) + f4;
        rm[rmOffset + 1] = (x * y * f2) + f5;
        rm[rmOffset + 5] = (y * y * f2) + cos;
        rm[rmOffset + 9] = (y * z * f2) - f3;
        rm[rmOffset + 2] = (z * x * f2) - f4;
        rm[rmOffset + 6] = (y * z * f2) + f3;
        rm[rmOffset + 10] = (z * z * f2) + cos;
    }

    /**
     * 部分ピボット付きガウス・ジョルダン法で逆行列を算出する。
     * 成功時 true を返し、特異行列なら result を変更せず false を返す。
     */
    public boolean invertM(float[] result, int resultOffset, float[] matrix, int offset) {
        // Works on a copy, so matrix is never modified, and result may be the same array as matrix
        // because result is written only after elimination succeeds.
        float[] work = new float[16];
        for (int i = 0; i < 16; i++) {
            work[i] = matrix[offset + i];
        }
        float[] inverse = new float[16];
        setIdentityM(inverse, 0);

        for (int col = 0; col < 4; col++) {
            int pivotRow = -1;
            float pivotAbs = 0.0f;
            // Partial pivoting: the largest magnitude among rows col to 3 in column col becomes
            // the pivot to limit rounding error; no nonzero candidate, or a best magnitude below
            // 1e-8, counts as singular.
            for (int row = col; row < 4; row++) {
                float abs = Math.abs(work[col * 4 + row]);
                if (abs > pivotAbs) {
                    pivotRow = row;
                    pivotAbs = abs;
                }
            }
            if (pivotRow < 0 || pivotAbs < 1.0E-8f) {
                return false;
            }
            // Swaps go through all four columns of both work and inverse, so both matrices get the
            // same row operation.
            if (pivotRow != col) {
                for (int c = 0; c < 4; c++) {
                    int base = c * 4;
                    int a = base + col;
                    int b = base + pivotRow;
                    float tmp = work[a];
                    work[a] = work[b];
                    work[b] = tmp;
                    float tmpInv = inverse[a];
                    inverse[a] = inverse[b];
                    inverse[b] = tmpInv;
                }
            }
            int colBase = col * 4;
            // Divides the pivot row by the pivot so its diagonal entry becomes 1.
            float scale = 1.0f / work[colBase + col];
            for (int c = 0; c < 4; c++) {
                int idx = c * 4 + col;
                work[idx] *= scale;
                inverse[idx] *= scale;
            }
            // Subtracts factor times the pivot row from every other row, clearing column col off
            // the diagonal; once all four columns are done, work is the identity and inverse holds
            // the answer. Example: diag(2, 4, 1, 1) gives diag(0.5, 0.25, 1, 1).
            for (int row = 0; row < 4; row++) {
                if (row != col) {
                    float factor = work[colBase + row];
                    for (int c = 0; c < 4; c++) {
                        int base = c * 4;
                        int target = base + row;
                        float value = work[target];
                        int source = base + col;
                        work[target] = value - work[source] * factor;
                        inverse[target] -= inverse[source] * factor;
                    }
                }
            }
        }
        for (int i = 0; i < 16; i++) {
            result[resultOffset + i] = inverse[i];
        }
        return true;
    }

    /**
     * Computes result = lhs * rhs: entry (row i2, column i) is row i2 of lhs dotted with column i
     * of rhs. Entries are written while lhs and rhs are still being read, so result must not share
     * storage with either, which is why rotateM multiplies into a temporary.
     */
    public void multiplyMM(float[] result, int resultOffset, float[] lhs, int lhsOffset, float[] rhs, int rhsOffset) {
        for (int i = 0; i < 4; i++) {
            for (int i2 = 0; i2 < 4; i2++) {
                float f = 0.0f;
                for (int i3 = 0; i3 < 4; i3++) {
                    f += lhs[(i3 * 4) + lhsOffset + i2] * rhs[((i * 4) + rhsOffset) + i3];
                }
                result[((i * 4) + resultOffset) + i2] = f;
            }
        }
    }

    /**
     * Computes lhsMat * rhsVec for a four-element column vector; result must likewise not overlap
     * rhsVec.
     */
    public void multiplyMV(float[] result, int resultOffset, float[] lhsMat, int lhsMatOffset, float[] rhsVec, int rhsVecOffset) {
        for (int i = 0; i < 4; i++) {
            float f = 0.0f;
            for (int i2 = 0; i2 < 4; i2++) {
                f += lhsMat[(i2 * 4) + lhsMatOffset + i] * rhsVec[rhsVecOffset + i2];
            }
            result[resultOffset + i] = f;
        }
    }

    /**
     * Writes an OpenGL-style projection; tan holds the cotangent of half the vertical field of
     * view, so 90 degrees gives 1 and m[0] = 1 / aspect. Entries 10 and 14 map eye depth -n to -1
     * and -f to 1 after the divide, entry 11 copies -z into w, and n must differ from f.
     */
    public void perspectiveM(float[] m, int offset, float yFovInDegrees, float aspect, float n, float f) {
        float tan = (float) (1.0 / Math.tan(yFovInDegrees * 3.141592653589793 / 180.0 / 2.0));
        float rangeReciprocal = 1.0f / (n - f);
        m[offset] = tan / aspect;
        m[offset + 1] = 0.0f;
        m[offset + 2] = 0.0f;
        m[offset + 3] = 0.0f;
        m[offset + 4] = 0.0f;
        m[offset + 5] = tan;
        m[offset + 6] = 0.0f;
        m[offset + 7] = 0.0f;
        m[offset + 9] = 0.0f;
        m[offset + 8] = 0.0f;
        m[offset + 10] = (f + n) * rangeReciprocal;
        m[offset + 11] = -1.0f;
        m[offset + 12] = 0.0f;
        m[offset + 13] = 0.0f;
        m[offset + 14] = f * 2.0f * n * rangeReciprocal;
        m[offset + 15] = 0.0f;
    }

    /**
     * Post-multiplies, m = m * R, so the rotation acts on vertices before transforms already in m;
     * the product goes through a temporary because multiplyMM cannot write into its input.
     */
    public void rotateM(float[] m, int offset, float a, float x, float y, float z) {
        float[] fArr = new float[16];
        setRotateM(fArr, 0, a, x, y, z);
        float[] fArr2 = new float[16];
        multiplyMM(fArr2, 0, m, offset, fArr, 0);
        System.arraycopy(fArr2, 0, m, offset, 16);
    }

    /**
     * Scales columns 0 to 2 by x, y and z, equal to m * S without building S.
     */
    public void scaleM(float[] m, int offset, float x, float y, float z) {
        for (int i = 0; i < 4; i++) {
            int i2 = offset + i;
            m[i2] = m[i2] * x;
            int i3 = (offset + 4) + i;
            m[i3] = m[i3] * y;
            int i4 = (offset + 8) + i;
            m[i4] = m[i4] * z;
        }
    }

    /**
     * Zeros entries 1 to 15 counting down, then sets the four diagonal entries to 1.
     */
    public void setIdentityM(float[] sm, int smOffset) {
        for (int i = smOffset + 15; i > smOffset; i--) {
            sm[i] = 0.0f;
        }
        sm[smOffset] = 1.0f;
        sm[smOffset + 5] = 1.0f;
        sm[smOffset + 10] = 1.0f;
        sm[smOffset + 15] = 1.0f;
    }

    public void setLookAtM(float[] rm, int rmOffset, float eyeX, float eyeY, float eyeZ, float centerX, float centerY, float centerZ, float upX, float upY, float upZ) {
        // f is the view direction, normalized next; side is f cross up, normalized, and the true
        // up is side cross f, already unit length since side and f are orthogonal unit vectors.
        float f = centerX - eyeX;
        float f2 = centerY - eyeY;
        float f3 = centerZ - eyeZ;

        float length = 1.0f / length(f, f2, f3);
        float f4 = f * length;
        float f5 = f2 * length;
        float f6 = f3 * length;

        float f7 = (f5 * upZ) - (f6 * upY);
        float f8 = (f6 * upX) - (f4 * upZ);
        float f9 = (f4 * upY) - (f5 * upX);

        float length2 = 1.0f / length(f7, f8, f9);
        float f10 = f7 * length2;
        float f11 = f8 * length2;
        float f12 = f9 * length2;

        float f13 = (f11 * f6) - (f12 * f5);
        float f14 = (f12 * f4) - (f10 * f6);
        float f15 = (f10 * f5) - (f11 * f4);

        // Rows 0 to 2 hold side, up and -f, so the camera looks down -z; the closing translateM
        // moves the eye to the origin, giving R * T(-eye).
        rm[rmOffset] = f10;
        rm[rmOffset + 4] = f11;
        rm[rmOffset + 8] = f12;
        rm[rmOffset + 12] = 0.0f;
        rm[rmOffset + 1] = f13;
        rm[rmOffset + 5] = f14;
        rm[rmOffset + 9] = f15;
        rm[rmOffset + 13] = 0.0f;
        rm[rmOffset + 2] = -f4;
        rm[rmOffset + 6] = -f5;
        rm[rmOffset + 10] = -f6;
        rm[rmOffset + 14] = 0.0f;
        rm[rmOffset + 3] = 0.0f;
        rm[rmOffset + 7] = 0.0f;
        rm[rmOffset + 11] = 0.0f;
        rm[rmOffset + 15] = 1.0f;

        translateM(rm, rmOffset, -eyeX, -eyeY, -eyeZ);
    }

    /**
     * Adds x, y and z times columns 0 to 2 to column 3, equal to m * T; only the translation
     * column changes.
     */
    public void translateM(float[] m, int offset, float x, float y, float z) {
        for (int i = 0; i < 4; i++) {
            int i2 = offset + i;
            int i3 = i2 + 12;
            float f = m[i3];
            int i4 = i2 + 8;
            int i5 = i2 + 4;
            m[i3] = m[i4] * z + ((m[i5] * y) + (m[i2] * x)) + f;
        }
    }
}
