/*
 * Draws the preview's overlays in Compose: small label chips, a RAW badge with camera and ISO
 * details pinned to opposite corners, and a histogram painted straight onto a Canvas.
 * RawInfoOverlay builds its two labels from nullable inputs and places them with InfoTag.
 * HistogramView works out a common scale and bin spacing, then hands each channel to
 * drawHistogramCurve, which builds and paints its path.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.elvabex.app.domain.model.HistogramData

/*
 * What the editor's preview shows over the image: InfoTag and RawInfoOverlay moved out of the
 * merged ComposeHelpers.kt (l.296 and l.331; the rest stays in src/pending), with their text kept, and
 * the histogram, whose drawing is the merged CaseDispatchFunction's case 2 (which stays in
 * src/pending) written out.
 */

@Composable
fun InfoTag(text: String, color: Color, modifier: Modifier) {
    // A rounded backing of 60% black with 8×4 dp padding keeps the coloured text legible over any
    // image.
    Box(
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
    ) {
        Text(
            text = text,
            color = color,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace,
        )
    }
}

/**
 * The tags are aligned inside a 16 dp inset of the full area given by modifier, and their colours
 * are given as 0–255 RGB triples.
 */
@Composable
fun RawInfoOverlay(
    visible: Boolean,
    bitDepth: Int?,
    iso: Int?,
    cameraLabel: String?,
    modifier: Modifier,
) {
    // Nothing is composed while hidden.
    if (!visible) {
        return
    }
    Box(modifier = modifier.fillMaxSize().padding(16.dp)) {
        // A missing or non-positive bit depth leaves just "RAW"; 14 gives "RAW 14-bit".
        val formatLabel = "RAW" + if (bitDepth != null && bitDepth > 0) " $bitDepth-bit" else ""
        InfoTag(formatLabel, Color(74, 222, 128), Modifier.align(Alignment.TopStart))
        // With only ISO 800, the label is ISO 800; with a camera label as well, it becomes that
        // label, two spaces, then ISO 800.
        val builder = StringBuilder()
        if (cameraLabel != null) {
            builder.append(cameraLabel)
        }
        // The two-space separator is added only when both the camera label and ISO are present.
        if (cameraLabel != null && iso != null) {
            builder.append("  ")
        }
        if (iso != null) {
            builder.append("ISO $iso")
        }
        val detailsLabel = builder.toString()
        // With neither a camera label nor ISO the label is empty and the bottom tag is not shown.
        if (detailsLabel.isNotEmpty()) {
            InfoTag(detailsLabel, Color(96, 165, 250), Modifier.align(Alignment.BottomEnd))
        }
    }
}

/**
 * The histogram [data] drawn over the area of [modifier] (CaseDispatchFunction case 2): grid lines
 * at a quarter, half and three quarters of the width and along the bottom, then the luminance and
 * over it the red, green and blue curves, all scaled to the highest bin of the four.
 */
@Composable
fun HistogramView(data: HistogramData, modifier: Modifier) {
    // Everything is drawn in the canvas's own pixel size, which follows the modifier, so a resize
    // rescales the curves and the grid.
    Canvas(modifier) {
        val width = size.width
        val height = size.height
        // The red array sets the bin count, so the other three channels must hold at least as many
        // values, because each is indexed up to that count.
        val binCount = data.red.size
        // An empty histogram draws nothing, not even the grid.
        if (binCount != 0) {
            val lastIndex = binCount - 1
            // The divisor is at least 1, so a single bin does not divide by zero. With 256 bins
            // and width 510, step is 2.0, which puts the last bin at x = 510.
            val step = width / (if (lastIndex >= 1) lastIndex else 1)
            // Stays 1.0 when no peak is found, so curve heights are never divided by zero.
            val maxPeak = listOfNotNull(data.red.maxOrNull(), data.green.maxOrNull(), data.blue.maxOrNull(), data.luminance.maxOrNull()).maxOrNull() ?: 1.0f
            val neutralColor = Color.White
            val gridColor = neutralColor.copy(alpha = 0.15f)
            for (x in listOf(0.25f * width, width * 0.5f, 0.75f * width)) drawLine(gridColor, Offset(x, 0f), Offset(x, height))
            drawLine(gridColor, Offset(0f, height), Offset(width, height))
            // Luminance is drawn first, so the colour curves are painted over it.
            drawHistogramCurve(height, binCount, step, maxPeak, data.luminance, neutralColor, 0.1f)
            drawHistogramCurve(height, binCount, step, maxPeak, data.red, Color.Red, 0.2f)
            drawHistogramCurve(height, binCount, step, maxPeak, data.green, Color.Green, 0.2f)
            drawHistogramCurve(height, binCount, step, maxPeak, data.blue, Color.Blue, 0.2f)
        }
    }
}

/** One channel's curve: its line in [color], the area under it filled with [color] at [fillAlpha]. */
private fun DrawScope.drawHistogramCurve(height: Float, binCount: Int, step: Float, maxPeak: Float, values: FloatArray, color: Color, fillAlpha: Float) {
    val line = Path()
    for (i in 0 until binCount) {
        // Bins rise from the bottom edge in proportion to maxPeak: with height 100, maxPeak 200
        // and a bin value of 50, y is 100 − 25 = 75.
        val y = height - values[i] / maxPeak * height
        // The first bin starts the path at x = 0, and each later bin extends it by step, so bin i
        // lands at i × step.
        if (i == 0) line.moveTo(0f, y) else line.lineTo(i * step, y)
    }
    val area = Path()
    area.addPath(line)
    // From the curve's last point, the area drops to the bottom at the last bin's x, runs back
    // along the bottom to x = 0, and closes back to the first point.
    area.lineTo((binCount - 1) * step, height)
    area.lineTo(0f, height)
    area.close()
    // The fill is painted before the 1-pixel stroke, so the line stays fully visible on top of its
    // own area.
    drawPath(area, color.copy(alpha = fillAlpha))
    drawPath(line, color, style = Stroke(1f))
}
