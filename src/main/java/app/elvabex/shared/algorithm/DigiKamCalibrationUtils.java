/*
 * Turns a colour temperature and tint into per-channel white-balance multipliers. The temperature
 * gives a chromaticity x from a cubic in 1/T chosen by range, and y from a quadratic in x. The
 * white point (x/y, 1, (1-x-y)/y) then goes through XYZ_to_RGB, and each channel is inverted,
 * optionally scaled by an as-shot neutral.
 */
package app.elvabex.shared.algorithm;

import kotlin.ranges.RangesKt;

public final class DigiKamCalibrationUtils {
  public static final DigiKamCalibrationUtils INSTANCE = new DigiKamCalibrationUtils();

  /**
   * Indexed as [xyz][rgb]: each RGB value sums one column, multiplying row i by XYZ component i.
   */
  private static final double[][] XYZ_to_RGB = {{3.24071, -0.969258, 0.0556352}, {-1.53726, 1.87599, -0.203996}, {-0.498571, 0.0415557, 1.05707}};

  private DigiKamCalibrationUtils() {
  }

  public final float[] calculateWBMultipliers(double temp, final double tint, final float[] asShotNeutral) {
    // Temperatures outside 2000..12000 are clamped, so 1500 is treated as 2000.
    temp = RangesKt.coerceIn(temp, 2000.0, 12000.0);
    double WBxn;
    if (temp <= 4000.0) {
      double temp2 = temp * temp;
      double temp3 = temp2 * temp;
      WBxn = 0.145986 + ((((2.7475E8 / temp3) - (9.85980E5 / temp2)) + (1174.44 / temp)) + 0.0);
    } else if (temp <= 7000.0) {
      double temp2_0 = temp * temp;
      double temp3_0 = temp2_0 * temp;
      WBxn = 0.244063 + (((((-4.6070E9 / temp3_0) + (2.9678E6 / temp2_0)) + (99.11 / temp)) + 0.0));
    } else {
      double temp2_1 = temp * temp;
      double temp3_1 = temp2_1 * temp;
      WBxn = 0.23704 + (((((-2.006400E9 / temp3_1) + (1.901800E6 / temp2_1)) + (247.48 / temp)) + 0.0));
    }
    double xD = WBxn;
    double xDT = xD;
    double WByn = (2.87 * xDT - (3.000000 * xDT * xDT)) -
            0.275;
    double mXYZw_0 = xDT / WByn;
    double mXYZw_1 = 1.0;
    double mXYZw_2 = (1.0 - xDT - WByn) / WByn;
    double[][] m = XYZ_to_RGB;
    double[] row0 = m[0];
    double mul_0_0 = row0[0] * mXYZw_0;
    double[] row1 = m[1];
    double mul_1_0 = row1[0] * mXYZw_1;
    double[] row2 = m[2];
    double mRGBw_0 = mul_0_0 + mul_1_0 + row2[0] * mXYZw_2;
    double mul_0_1 = row0[1] * mXYZw_0;
    double mul_1_1 = row1[1] * mXYZw_1;
    double mRGBw_1 = mul_0_1 + mul_1_1 + row2[1] * mXYZw_2;
    double mul_0_2 = row0[2] * mXYZw_0;
    double mul_1_2 = row1[2] * mXYZw_1;
    double mRGBw_2 = mul_0_2 + mul_1_2 + row2[2] * mXYZw_2;
    double mRGBw_1_tinted = mRGBw_1;
    // Tint divides the green value; zero means no tint and also avoids dividing by zero.
    if (tint != 0.0) {
      mRGBw_1_tinted /= tint;
    }
    double m0, m1, m2;
    // Each multiplier is neutral divided by the white value, or 1 divided by it when no neutral of
    // at least three entries is given; a white value at or below 1e-6 yields 0 or 1 instead.
    if (asShotNeutral != null && asShotNeutral.length >= 3) {
      m0 = mRGBw_0 > 1.0E-6 ? ((double) asShotNeutral[0]) / mRGBw_0 : 0.0;
      m1 = mRGBw_1_tinted > 1.0E-6 ? ((double) asShotNeutral[1]) / mRGBw_1_tinted : 0.0;
      m2 = mRGBw_2 > 1.0E-6 ? ((double) asShotNeutral[2]) / mRGBw_2 : 0.0;
    } else {
      m0 = mRGBw_0 > 1.0E-6 ? 1.0 / mRGBw_0 : 1.0;
      m1 = mRGBw_1_tinted > 1.0E-6 ? 1.0 / mRGBw_1_tinted : 1.0;
      m2 = mRGBw_2 > 1.0E-6 ? 1.0 / mRGBw_2 : 1.0;
    }
    // Index 3 repeats the green multiplier, so four values are returned.
    return new float[]{(float) m0, (float) m1, (float) m2, (float) m1};
  }
}
