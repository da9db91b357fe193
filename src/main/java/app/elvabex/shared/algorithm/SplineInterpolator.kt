package app.elvabex.shared.algorithm

import app.elvabex.shared.domain.model.CurvePoint

/**
 * Monotone cubic spline interpolation for curve LUTs.
 *
 * 使用 Fritsch-Carlson monotone cubic spline，保证：
 *   1. 单调性：y 在相邻控制点间永远不会出现相对该段之外的值；
 *   2. 平滑性：动态阻尼三次样条（满足 C¹ 连续），曲率过渡自然；
 * 代价：在急陡部位曲线会"压平"一点点。
 */
object SplineInterpolator {

    /**
     * 生成给定控制点数组的插值 LUT.
     * @param points list of control points (x,y in [0,1]), ordered by x
     * @param lutSize size of output LUT (default 256)
     * @return FloatArray of length lutSize
     */
    fun interpolate(points: List<app.elvabex.shared.domain.model.CurvePoint>, lutSize: Int = 256): FloatArray {
        // With no control points the LUT is the identity ramp; lutSize must be at least 2, or the
        // divisor is zero and every entry becomes NaN.
        if (points.isEmpty()) return FloatArray(lutSize) { it / (lutSize - 1).toFloat() }
        // A single point gives a flat curve at its y, ignoring its x.
        if (points.size == 1) return FloatArray(lutSize) { points[0].y }

        val n = points.size
        val xs = DoubleArray(n) { points[it].x.toDouble() }
        val ys = DoubleArray(n) { points[it].y.toDouble() }

        // Fritsch-Carlson monotone cubic spline 切线计算
        // 第一遍是相邻 slope 的简单平均，第二遍对 slope 比率做
        // alpha²+beta²≤9 约束（Fritsch-Carlson 标准约束）。这能把急
        // 陡区域里 tangents 压到避免越界，曲线在急转弯处"软化"而非"折叠"。
        val slopes = DoubleArray(n - 1)
        for (i in 0 until n - 1) {
            val dx = xs[i + 1] - xs[i]
            // Points sharing an x (or out of order) get slope 0 rather than a division by zero or
            // a negative step.
            slopes[i] = if (dx <= 0.0) 0.0 else (ys[i + 1] - ys[i]) / dx
        }
        val tangents = DoubleArray(n)
        tangents[0] = slopes[0]
        tangents[n - 1] = slopes[n - 2]
        for (i in 1 until n - 1) {
            // A sign change or flat neighbour marks a local extremum; a zero tangent there keeps
            // the curve from overshooting past either point.
            tangents[i] = if (slopes[i - 1] * slopes[i] <= 0.0) {
                0.0
            } else {
                (slopes[i - 1] + slopes[i]) / 2.0
            }
        }
        // Fritsch-Carlson 约束：若 (alpha²+beta²) > 9，
        // 把该 segment 两端的 tangents 按比例压小
        for (i in 0 until n - 1) {
            val s = slopes[i]
            // A flat segment forces both end tangents to 0, which can also flatten a tangent set
            // by the previous segment.
            if (s == 0.0) {
                tangents[i] = 0.0; tangents[i + 1] = 0.0; continue
            }
            val alpha = tangents[i] / s
            val beta = tangents[i + 1] / s
            val r = alpha * alpha + beta * beta
            // Example: alpha=3, beta=3 gives r=18, tau=3/sqrt(18)≈0.707, scaling both to about
            // 2.12 so alpha²+beta² becomes exactly 9.
            if (r > 9.0) {
                val tau = 3.0 / kotlin.math.sqrt(r)
                tangents[i] = tau * alpha * s
                tangents[i + 1] = tau * beta * s
            }
        }

        val result = FloatArray(lutSize)
        for (i in 0 until lutSize) {
            // Samples are evenly spaced over [0,1]; with lutSize 256, entry 255 lands exactly at
            // x=1.
            val x = i / (lutSize - 1).toFloat()
            result[i] = evaluateMonotone(xs, ys, tangents, x)
        }
        return result
    }

    private fun evaluateMonotone(xs: DoubleArray, ys: DoubleArray, tangents: DoubleArray, x: Float): Float {
        val n = xs.size
        var i = 0
        // x beyond the last point is evaluated on the last segment
        while (i < n - 2 && xs[i + 1] < x) i++
        val h = xs[i + 1] - xs[i]
        // Zero-width segment returns the left y to avoid dividing by zero.
        if (h <= 0.0) return ys[i].toFloat()
        // x before the first point gives t<0 and extrapolates on the first segment; the final
        // clamp keeps the output in [0,1].
        val t = (x - xs[i]) / h
        val t2 = t * t
        val t3 = t2 * t
        // Hermite basis functions
        val h00 = 2.0 * t3 - 3.0 * t2 + 1.0
        val h10 = t3 - 2.0 * t2 + t
        val h01 = -2.0 * t3 + 3.0 * t2
        val h11 = t3 - t2
        return (h00 * ys[i] + h10 * h * tangents[i] + h01 * ys[i + 1] + h11 * h * tangents[i + 1]).toFloat()
            .coerceIn(0f, 1f)
    }
}
