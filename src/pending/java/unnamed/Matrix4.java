/*
 * Wraps a 16-float array as a value hashed by content, and supplies static operations on raw
 * arrays: creating or resetting identity, multiplying in place, translating, and mapping 2D points
 * and rectangles with a perspective divide. The mapping reads x' from indices 0, 4 and 12, y' from
 * 1, 5 and 13, and w from 3, 7 and 15, so translation sits at 12 and 13 and z is taken as 0. Every
 * static operation leaves its input untouched when an array has fewer than 16 elements.
 */
package unnamed;

import java.util.Arrays;

public final class Matrix4 {
    public final float[] matrix;

    public Matrix4(float[] matrix) {
        this.matrix = matrix;
    }

    public static float[] identityMatrix() {
        return new float[]{
                1.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 1.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 1.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.0F
        };
    }

    // The point is packed as two float bits: x in the high half, y in the low half.
    public static final long transformPoint(float[] matrix, long point) {
        // Shorter arrays return the point unchanged instead of throwing.
        if (matrix.length < 16) {
            return point;
        }
        float m0 = matrix[0];
        float m1 = matrix[1];
        float m3 = matrix[3];
        float m4 = matrix[4];
        float m5 = matrix[5];
        float m7 = matrix[7];
        float m12 = matrix[12];
        float m13 = matrix[13];
        float m15 = matrix[15];

        // The arithmetic shift followed by the int cast keeps the upper 32 bits, which are the raw
        // bits of the x float.
        float px = Float.intBitsToFloat((int) (point >> 32));
        float py = Float.intBitsToFloat((int) (point & 0xffffffffL));

        // With the identity matrix w is 1, so (2, 3) maps to (2, 3); setting index 12 to 5 maps it
        // to (7, 3).
        float invW = 1.0F / (m7 * py + m3 * px + m15);
        // Infinity or NaN
        if ((Float.floatToRawIntBits(invW) & 0x7fffffff) >= 2139095040) {
            // A zero w gives an infinite inverse; using 0 instead sends a finite point to the
            // origin rather than to infinity or NaN.
            invW = 0.0F;
        }
        float y = (m5 * py + m1 * px + m13) * invW;
        // Masking y to 32 bits stops its sign extension from overwriting the x half.
        return (long) Float.floatToRawIntBits((m4 * py + m0 * px + m12) * invW) << 32
                | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    // Replaces the bounds with the box around its four transformed corners.
    public static final void transformBounds(float[] matrix, FloatRect bounds) {
        if (matrix.length < 16) {
            return;
        }
        float m0 = matrix[0];
        float m1 = matrix[1];
        float m3 = matrix[3];
        float m4 = matrix[4];
        float m5 = matrix[5];
        float m7 = matrix[7];
        float m12 = matrix[12];
        float m13 = matrix[13];
        float m15 = matrix[15];

        float left = bounds.left;
        float top = bounds.top;
        float right = bounds.right;
        float bottom = bounds.bottom;

        // Partial products are shared: each corner reuses a left or right term and a top or bottom
        // term, giving the corners (left, top), (left, bottom), (right, top) and (right, bottom).
        float wLeft = m3 * left;
        float wTop = m7 * top;
        float invW1 = 1.0F / (wLeft + wTop + m15);
        // This fourth inverse starts at 0 and takes the computed value only when finite, the same
        // rule as the other three written the other way round.
        float invW4 = 0.0F;
        if ((Float.floatToRawIntBits(invW1) & 0x7fffffff) >= 2139095040) {
            invW1 = 0.0F;
        }
        float xLeft = m0 * left;
        float xTop = m4 * top;
        float x1 = (xLeft + xTop + m12) * invW1;
        float yLeft = left * m1;
        float yTop = top * m5;
        float y1 = (yLeft + yTop + m13) * invW1;

        float wBottom = m7 * bottom;
        float invW2 = 1.0F / (wLeft + wBottom + m15);
        if ((Float.floatToRawIntBits(invW2) & 0x7fffffff) >= 2139095040) {
            invW2 = 0.0F;
        }
        float xBottom = m4 * bottom;
        float x2 = (xLeft + xBottom + m12) * invW2;
        float yBottom = m5 * bottom;
        float y2 = (yLeft + yBottom + m13) * invW2;

        float wRight = m3 * right;
        float invW3 = 1.0F / (wTop + wRight + m15);
        if ((Float.floatToRawIntBits(invW3) & 0x7fffffff) >= 2139095040) {
            invW3 = 0.0F;
        }
        float xRight = m0 * right;
        float x3 = (xRight + xTop + m12) * invW3;
        float yRight = right * m1;
        float y3 = (yTop + yRight + m13) * invW3;

        float rawInvW4 = 1.0F / (wRight + wBottom + m15);
        if ((Float.floatToRawIntBits(rawInvW4) & 0x7fffffff) < 2139095040) {
            invW4 = rawInvW4;
        }
        float x4 = (xRight + xBottom + m12) * invW4;
        float y4 = (yRight + yBottom + m13) * invW4;

        // Taking min and max over all corners keeps left <= right after flips: scaling x by -1
        // turns left 1 and right 3 into -1 and -3, stored as left -3 and right -1.
        bounds.left = Math.min(x1, Math.min(x2, Math.min(x3, x4)));
        bounds.top = Math.min(y1, Math.min(y2, Math.min(y3, y4)));
        bounds.right = Math.max(x1, Math.max(x2, Math.max(x3, x4)));
        bounds.bottom = Math.max(y1, Math.max(y2, Math.max(y3, y4)));
    }

    /**
     * Rewrites the given array in place, so every holder of it sees identity, while identityMatrix
     * allocates a new one.
     */
    public static final void setIdentity(float[] matrix) {
        if (matrix.length < 16) {
            return;
        }
        matrix[0] = 1.0F;
        matrix[1] = 0.0F;
        matrix[2] = 0.0F;
        matrix[3] = 0.0F;
        matrix[4] = 0.0F;
        matrix[5] = 1.0F;
        matrix[6] = 0.0F;
        matrix[7] = 0.0F;
        matrix[8] = 0.0F;
        matrix[9] = 0.0F;
        matrix[10] = 1.0F;
        matrix[11] = 0.0F;
        matrix[12] = 0.0F;
        matrix[13] = 0.0F;
        matrix[14] = 0.0F;
        matrix[15] = 1.0F;
    }

    // matrix = matrix * other
    public static final void multiplyInto(float[] matrix, float[] other) {
        if (matrix.length < 16 || other.length < 16) {
            return;
        }
        // Result index 4*i+j is the sum over k of matrix[4*i+k] * other[4*k+j]; for example r0 =
        // a0*b0 + a1*b4 + a2*b8 + a3*b12.
        float a0 = matrix[0];
        float b0 = other[0];
        float a1 = matrix[1];
        float b4 = other[4];
        float a2 = matrix[2];
        float b8 = other[8];
        float a3 = matrix[3];
        float b12 = other[12];
        float r0 = a3 * b12 + (a2 * b8 + (a1 * b4 + a0 * b0));
        float b1 = other[1];
        float b5 = other[5];
        float b9 = other[9];
        float b13 = other[13];
        float r1 = a3 * b13 + (a2 * b9 + (a1 * b5 + a0 * b1));
        float b2 = other[2];
        float b6 = other[6];
        float b10 = other[10];
        float b14 = other[14];
        float r2 = a3 * b14 + (a2 * b10 + (a1 * b6 + a0 * b2));
        float b3 = other[3];
        float b7 = other[7];
        float b11 = other[11];
        float b15 = other[15];
        float r3 = a3 * b15 + (a2 * b11 + (a1 * b7 + a0 * b3));
        float a4 = matrix[4];
        float a5 = matrix[5];
        float a6 = matrix[6];
        float a7 = matrix[7];
        float r4 = a7 * b12 + (a6 * b8 + (a5 * b4 + a4 * b0));
        float r5 = a7 * b13 + (a6 * b9 + (a5 * b5 + a4 * b1));
        float r6 = a7 * b14 + (a6 * b10 + (a5 * b6 + a4 * b2));
        float r7 = a7 * b15 + (a6 * b11 + (a5 * b7 + a4 * b3));
        float a8 = matrix[8];
        float a9 = matrix[9];
        float a10 = matrix[10];
        float a11 = matrix[11];
        float r8 = a11 * b12 + (a10 * b8 + (a9 * b4 + a8 * b0));
        float r9 = a11 * b13 + (a10 * b9 + (a9 * b5 + a8 * b1));
        float r10 = a11 * b14 + (a10 * b10 + (a9 * b6 + a8 * b2));
        float r11 = a11 * b15 + (a10 * b11 + (a9 * b7 + a8 * b3));
        float a12 = matrix[12];
        float a13 = matrix[13];
        float a14 = matrix[14];
        float a15 = matrix[15];
        float r12 = b12 * a15 + (b8 * a14 + (b4 * a13 + b0 * a12));
        float r13 = b13 * a15 + (b9 * a14 + (b5 * a13 + b1 * a12));
        float r14 = b14 * a15 + (b10 * a14 + (b6 * a13 + b2 * a12));
        float r15 = a15 * b15 + (a14 * b11 + (a13 * b7 + a12 * b3));
        // All sixteen results are computed before any write, so no read of matrix sees partial
        // output, even when both arguments are the same array.
        matrix[0] = r0;
        matrix[1] = r1;
        matrix[2] = r2;
        matrix[3] = r3;
        matrix[4] = r4;
        matrix[5] = r5;
        matrix[6] = r6;
        matrix[7] = r7;
        matrix[8] = r8;
        matrix[9] = r9;
        matrix[10] = r10;
        matrix[11] = r11;
        matrix[12] = r12;
        matrix[13] = r13;
        matrix[14] = r14;
        matrix[15] = r15;
    }

    public static final void translateInPlace(float[] matrix, float tx, float ty) {
        if (matrix.length < 16) {
            return;
        }
        // Only indices 12 to 15 change: each becomes tx times the element at 0..3, plus ty times
        // the element at 4..7, plus its old value, with a z offset of 0. From identity,
        // translating by (5, 7) sets index 12 to 5 and 13 to 7, and transformPoint then maps (1,
        // 1) to (6, 8).
        float x0 = matrix[0] * tx;
        float xy0 = matrix[4] * ty + x0;
        float r12 = matrix[8] * 0.0F + xy0 + matrix[12];
        float x1 = matrix[1] * tx;
        float xy1 = matrix[5] * ty + x1;
        float r13 = matrix[9] * 0.0F + xy1 + matrix[13];
        float x2 = matrix[2] * tx;
        float xy2 = matrix[6] * ty + x2;
        float r14 = matrix[10] * 0.0F + xy2 + matrix[14];
        float x3 = matrix[3] * tx;
        float xy3 = matrix[7] * ty + x3;
        float r15 = matrix[11] * 0.0F + xy3 + matrix[15];
        matrix[12] = r12;
        matrix[13] = r13;
        matrix[14] = r14;
        matrix[15] = r15;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Matrix4) {
            float[] otherMatrix = ((Matrix4) other).matrix;
            if (Equality.areEqual(this.matrix, otherMatrix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash depends on the element values, not on the array's identity.
        return Arrays.hashCode(matrix);
    }

    @Override
    public final String toString() {
        float[] matrix = this.matrix;
        float m00 = matrix[0];
        float m01 = matrix[1];
        float m02 = matrix[2];
        float m03 = matrix[3];
        float m10 = matrix[4];
        float m11 = matrix[5];
        float m12 = matrix[6];
        float m13 = matrix[7];
        float m20 = matrix[8];
        float m21 = matrix[9];
        float m22 = matrix[10];
        float m23 = matrix[11];
        float m30 = matrix[12];
        float m31 = matrix[13];
        float m32 = matrix[14];
        float m33 = matrix[15];

        // Prints four elements per line in array order, indices 0 to 3 first, each line wrapped in
        // | marks.
        StringBuilder builder = TextBuilders.newBuilder("\n            |", m00, " ", m01, " ");
        TextAppenders.appendPair(builder, m02, " ", m03, "|\n            |");
        TextAppenders.appendPair(builder, m10, " ", m11, " ");
        TextAppenders.appendPair(builder, m12, " ", m13, "|\n            |");
        TextAppenders.appendPair(builder, m20, " ", m21, " ");
        TextAppenders.appendPair(builder, m22, " ", m23, "|\n            |");
        TextAppenders.appendPair(builder, m30, " ", m31, " ");
        return TextMargins.trimMargin(builder.append(m32).append(" ").append(m33).append("|\n        ").toString());
    }
}
