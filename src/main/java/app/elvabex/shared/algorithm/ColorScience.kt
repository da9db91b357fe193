/*
 * Stateless colour maths for a film-like tone curve and for white balance. computeSigmoidConstants
 * fits constants once, and applySigmoid evaluates the curve with them. The white-balance entry
 * points reduce their input to red and blue gains over green. solveTempTintForGains then bisects
 * those gains into temperature and then tint, using kelvinTintToRgbGains as the forward model.
 */
package app.elvabex.shared.algorithm

import unnamed.CameraColorProfile
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.tanh

object ColorScience {

    /**
     * Constants of y = magnitude · (f / (paperExp + f))^paperPower, where f = (filmFog + max(x,
     * 0))^filmPower.
     */
    data class SigmoidConstants(
        val paperExp: Float,
        val filmFog: Float,
        val filmPower: Float,
        val paperPower: Float,
        val magnitude: Float = 1f,
    )

    /** Film/paper sigmoid evaluated in double precision. */
    private fun rawSigmoid(x: Double, magnitude: Double, paperExp: Double, filmFog: Double, filmPower: Double, paperPower: Double): Double {
        val filmPowerFog = (max(x, 0.0) + filmFog).pow(filmPower)
        return (filmPowerFog / (paperExp + filmPowerFog)).pow(paperPower) * magnitude
    }

    /**
     * Computes sigmoid tone curve constants so that the curve keeps the mid-grey slope of a
     * reference curve with the given film gamma and reaches [minDensity] at black.
     */
    fun computeSigmoidConstants(filmGamma: Float = 1.5f, exposureOffset: Float = 0f, magnitude: Float = 1f, minDensity: Float = 0.0001f): SigmoidConstants {
        val hLinear = 0.1845
        val powerV = filmGamma.toDouble()
        // The factor equals 1/0.1845 − 1, so this reference curve maps 0.1845 to itself; only its
        // slope there is used.
        val hGamma = hLinear.pow(powerV) * 4.420054200542006

        // Slopes at mid grey are central differences around 0.1845
        val dDyDx = (rawSigmoid(0.184501, 1.0, hGamma, 0.0, powerV, 1.0) - rawSigmoid(0.184499, 1.0, hGamma, 0.0, powerV, 1.0)) / 2e-06
        val paperPower = 5.0.pow(-exposureOffset.toDouble())
        val magnitudeV = magnitude.toDouble()
        val greyRatio = magnitudeV / hLinear
        val invPaperPower = 1.0 / paperPower
        val x1 = greyRatio.pow(invPaperPower) - 1.0
        // With magnitude 1 and offset 0, x1 ≈ 4.42 and trialPaperExp ≈ 0.8155, so the trial curve
        // sends 0.1845 to 0.1845 / (0.8155 + 0.1845) = 0.1845.
        val trialPaperExp = hLinear.pow(1.0) * x1

        // Film power is the reference slope at grey divided by the trial curve's slope there.
        val newSlopeF = dDyDx / ((rawSigmoid(0.184501, magnitudeV, trialPaperExp, 0.0, 1.0, paperPower) - rawSigmoid(0.184499, magnitudeV, trialPaperExp, 0.0, 1.0, paperPower)) / 2e-06)
        val minD = minDensity.toDouble()
        val greyTerm = greyRatio.pow(invPaperPower) - 1.0
        // blackTerm makes the curve output minD at x = 0; a non-positive minD uses 1e18 instead,
        // which drives the fog towards zero.
        val blackTerm = if (minD > 0.0) (minD / magnitudeV).pow(-1.0 / paperPower) - 1.0 else 1e18
        val invFilmPower = 1.0 / newSlopeF
        // Fog solves the grey and black conditions together, and paperExp then follows from the
        // grey one, so an input of 0.1845 returns 0.1845 for any magnitude.
        val newFogLog = greyTerm.pow(invFilmPower) * hLinear / (blackTerm.pow(invFilmPower) - greyTerm.pow(invFilmPower))
        val newPaperExp = (hLinear + newFogLog).pow(newSlopeF) * greyTerm

        return SigmoidConstants(
            paperExp = newPaperExp.toFloat(),
            filmFog = newFogLog.toFloat(),
            filmPower = newSlopeF.toFloat(),
            paperPower = paperPower.toFloat(),
            magnitude = magnitude,
        )
    }

    fun applySigmoid(x: Float, constants: SigmoidConstants): Float {
        val filmPowerFog = (constants.filmFog + max(x, 0f)).pow(constants.filmPower)
        return constants.magnitude * (filmPowerFog / (constants.paperExp + filmPowerFog)).pow(constants.paperPower)
    }

    /**
     * Linear up to 0.7, then a tanh shoulder that joins with matching value and slope and stays
     * below 1; x = 1 with stops = 1 gives about 0.93.
     */
    fun applySoftExposure(x: Float, stops: Float): Float {
        val v = x * stops
        if (v < 0.7f) return v
        return tanh((v - 0.7f) / 0.3f) * 0.3f + 0.7f
    }

    data class WbResult(val temperature: Float, val tint: Float)

    /**
     * Explicit numbers keep each index independent of the enum's declaration order.
     */
    fun colorProfileOrdinal(profile: CameraColorProfile): Int = when (profile) {
        CameraColorProfile.STANDARD -> 0
        CameraColorProfile.ADOBE_STANDARD -> 1
        CameraColorProfile.CUSTOM -> 2
    }

    /**
     * Gains are green over each channel, so r 0.5, g 1, b 0.25 gives gains of 2 and 4; any
     * non-positive channel returns 6504 K with zero tint.
     */
    fun computeAutoWhiteBalance(r: Double, g: Double, b: Double): WbResult {
        if (r <= 0 || g <= 0 || b <= 0) return WbResult(6504f, 0f)
        return solveTempTintForGains(g / r, g / b)
    }

    /**
     * Table entries become r/g and b/g (a missing channel reads as 1) and are sorted by their b/r
     * ratio. bT/rT is then interpolated between neighbouring entries. Beyond either end, that
     * end's temperature is returned with zero tint, and an empty table uses the analytic solver.
     */
    fun computeInternalCCTFromTable(rT: Double, bT: Double, table: Map<Float, FloatArray>): WbResult {
        if (table.isEmpty()) return solveTempTintForGains(rT, bT)

        data class Point(val temp: Float, val r: Float, val b: Float, val ratio: Float)
        val points = table.map { (temp, rgb) ->
            val rOverG = rgb[0] / (rgb.getOrElse(1) { 1f })
            val bOverG = (rgb.getOrElse(2) { 1f }) / (rgb.getOrElse(1) { 1f })
            Point(temp, rOverG, bOverG, bOverG / rOverG)
        }.sortedBy { it.ratio }

        val target = (bT / rT).toFloat()
        if (target <= points.first().ratio) return WbResult(points.first().temp, 0f)
        if (target >= points.last().ratio) return WbResult(points.last().temp, 0f)

        var p1 = points.first()
        var p2 = points.last()
        for (i in 0 until points.lastIndex) {
            if (target >= points[i].ratio && target <= points[i + 1].ratio) {
                p1 = points[i]; p2 = points[i + 1]; break
            }
        }

        val t = (target - p1.ratio) / (p2.ratio - p1.ratio)
        val finalTemp = p1.temp + t * (p2.temp - p1.temp)
        val camR = p1.r + t * (p2.r - p1.r)
        val camB = p1.b + t * (p2.b - p1.b)
        // Tint is 1000 × ln of the mean input-to-table ratio, clamped to ±100; ratios of 1 give 0.
        val finalTint = (1000 * ln(((bT / camB + rT / camR) / 2.0))).coerceIn(-100.0, 100.0).toFloat()

        return WbResult(finalTemp, finalTint)
    }

    fun computeWhiteBalanceFromColor(redValue: Int, greenValue: Int, blueValue: Int): WbResult {
        // Non-positive values become 1, so 255, 255, 128 gives gains of 1 and about 1.99.
        val r = if (redValue > 0) redValue.toDouble() else 1.0
        val g = if (greenValue > 0) greenValue.toDouble() else 1.0
        val b = if (blueValue > 0) blueValue.toDouble() else 1.0
        return solveTempTintForGains(g / r, g / b)
    }

    private fun solveTempTintForGains(redGain: Double, blueGain: Double): WbResult {
        val target = blueGain / redGain
        var low = 1667.0
        var high = 25000.0
        var cct = 5500.0
        // 20 halvings narrow the range to about 0.02 K; when the model's blue/red ratio is above
        // the target, the lower bound rises.
        for (i in 0 until 20) {
            cct = (low + high) / 2.0
            val gains = kelvinTintToRgbGains(cct.toFloat(), 0f)
            val camTarget = if (gains[0] < 0.0001f) 0.0001 else gains[0].toDouble()
            if ((gains[2] / camTarget) > target) low = cct else high = cct
        }
        low = -150.0
        high = 150.0
        var tint = 0.0
        // 16 halvings resolve the tint to about 0.005.
        for (i in 0 until 16) {
            tint = (low + high) / 2.0
            // The model's red gain rises with the tint, so a gain above the target moves the upper
            // bound down.
            if (kelvinTintToRgbGains(cct.toFloat(), tint.toFloat())[0] > redGain) high = tint else low = tint
        }
        return WbResult(cct.toFloat(), tint.toFloat())
    }

    fun solveTempTintForGainsFromChannelGains(redGain: Float, blueGain: Float): WbResult =
        solveTempTintForGains(redGain.toDouble(), blueGain.toDouble())

    fun whiteBalanceParamsFromCameraMultipliers(
        wbRed: Float, wbGreen: Float, wbBlue: Float,
    ): app.elvabex.shared.domain.model.WhiteBalanceParams {
        val safeRed = if (wbRed > 0.001f) wbRed else 1f
        val safeGreen = if (wbGreen > 0.001f) wbGreen else 1f
        val safeBlue = if (wbBlue > 0.001f) wbBlue else 1f

        // Reading back 255/redVal recovers the ratio up to truncation: red 2, green 1, blue 1.5
        // gives 127 and 170, which read back as gains of about 2.008 and 1.5.
        val redVal = (255.0 / (safeRed / safeGreen)).toInt()
        val blueVal = (255.0 / (safeBlue / safeGreen)).toInt()
        val result = computeWhiteBalanceFromColor(redVal, 255, blueVal)
        return app.elvabex.shared.domain.model.WhiteBalanceParams(result.temperature, result.tint)
    }

    /**
     * Temperature is clamped to 1667–50000 K. x is a cubic in 1/T split at 4000 K, and y is a
     * cubic in x split at 2222 K and 4000 K. A tint of ±150 shifts y by ±0.03.
     */
    fun kelvinTintToRgbGains(kelvin: Float, tint: Float): FloatArray {
        val temp = kelvin.toDouble().coerceIn(1667.0, 50000.0)
        val xPart: Double
        val minV: Double
        if (temp <= 4000) {
            val t2 = temp * temp
            xPart = -2.6612390000000003e8 / (t2 * temp) - 234358.0 / t2 + 877.6956 / temp + 0.17991
        } else {
            val t2 = temp * temp
            xPart = 2.1070379e6 / t2 + -3.0258469e9 / (t2 * temp) + 222.63469999999998 / temp + 0.24039
        }
        val yPart = if (temp <= 2222) {
            minV = 0.20219683
            -1.1063814 * xPart * xPart * xPart - 1.3481102 * xPart * xPart + 2.18555032 * xPart
        } else if (temp <= 4000) {
            minV = 0.16748867
            -0.9549476 * xPart * xPart * xPart - 1.37418593 * xPart * xPart + 2.09137015 * xPart
        } else {
            minV = 0.37001483
            3.081758 * xPart * xPart * xPart - 5.8733867 * xPart * xPart + 3.75112997 * xPart
        }
        val tintShift = (tint / 150.0) * 0.03
        val finalY = yPart - minV + tintShift

        // These floors keep the divisions by y below defined and positive.
        val safeX = if (xPart <= 0) 1.0e-5 else xPart
        val safeY = if (finalY <= 0.00001) 1.0e-5 else finalY

        // XYZ with Y = 1 goes through a fixed matrix to RGB. Each channel's reciprocal is its
        // gain, divided by green's so that green is 1, with negative gains clamped to 0.
        val X = (safeX * 1.0) / safeY
        val Y = safeY / safeY
        val Z = ((1.0 - safeX - safeY) * 1.0) / safeY

        var r = 3.2404542 * X - 1.5371385 * Y - 0.4985314 * Z
        var g = -0.969266 * X + 1.8760108 * Y + 0.041556 * Z
        var b = 0.0556434 * X - 0.2040259 * Y + 1.0572252 * Z

        r = 1.0 / r
        g = 1.0 / g
        b = 1.0 / b
        // Gains are normalized to the green channel
        val norm = g
        return floatArrayOf(
            maxOf(0f, (r / norm).toFloat()),
            maxOf(0f, (g / norm).toFloat()),
            maxOf(0f, (b / norm).toFloat()),
        )
    }
}
