/*
 * Edits the tone curve of one colour channel at a time. CurvesPanel shows an area where the
 * selected channel's points can be taken, added and dragged, and four swatches that pick the
 * channel. The channel, the taken point and the drag flag are remembered states: CurveDragHandler
 * writes them, and CurveDrawer and the value readout read them. Each change to a point goes
 * through applyCurvePoints, which sorts the points, replaces that channel's curve and hands a new
 * EditState to onAdjustmentsChange. The drag's end calls onCurveEditFinished. Points are pairs in
 * 0..1, with input on x and output on y, and are drawn with y flipped so that output 1 sits at the
 * top.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.elvabex.shared.algorithm.SplineInterpolator
import app.elvabex.shared.domain.model.CurvePoint
import app.elvabex.shared.domain.model.CurvesParams

/*
 * The curves sub-panel: CurvesPanel and applyCurvePoints moved out of the merged ComposeHelpers.kt
 * (l.161 and l.365; the rest stays in src/pending), with their text kept; the adjustments they edit
 * (EditAdjustments) are the editor's EditState. The curve area's drag handler and drawer, which the
 * first commit does not hold, are written from what CurvesPanel hands them.
 */

@Composable
fun CurvesPanel(
    adjustments: EditState,
    onAdjustmentsChange: (EditState) -> Unit,
    onCurveEditFinished: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val curves = adjustments.curves
        // Kept only in remember, so the chosen channel lasts across recompositions but resets to
        // RGB once the panel leaves composition. The drag handler, the drawer and applyCurvePoints
        // all share this one state object.
        val selectedChannel = remember { mutableStateOf("RGB") }
        // Any channel name other than Red, Blue or Green falls back to the RGB curve.
        val activeCurve = when (selectedChannel.value) {
            "Red" -> curves.red
            "Blue" -> curves.blue
            "Green" -> curves.green
            else -> curves.rgb
        }
        // The stored points become Offsets with x as the input level and y as the output level,
        // both 0..1. This list feeds the readout, the drawer and, through currentPoints, the drag
        // handler.
        val points = activeCurve.map { Offset(it.x, it.y) }
        // Null means no point is taken. The drag handler sets it, and the drawer colours that
        // point.
        val selectedIndex = remember { mutableStateOf<Int?>(null) }
        // True only between a drag's start and its end or cancel. It decides whether the value
        // readout shows.
        val isDragging = remember { mutableStateOf(false) }
        // A selected index points into the previous channel's point list. Switching channel clears
        // the selection and the drag so no stale index is used.
        LaunchedEffect(selectedChannel.value) {
            isDragging.value = false
            selectedIndex.value = null
        }
        // The drag handler is built inside remember and reads points through this state, so it
        // sees the newest list without being rebuilt.
        val currentPoints = rememberUpdatedState(points)
        Row(
            modifier = Modifier.fillMaxWidth().height(270.dp).padding(bottom = 2.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The touch radius is 40dp in pixels, e.g. 110 px at density 2.75.
            val touchRadiusPx = with(LocalDensity.current) { 40.dp.toPx() }
            // Theme colours are read here, in composition, because the drawer runs in the draw
            // phase, where the composable theme cannot be read. They are also remember keys, so a
            // theme change builds a new drawer.
            val surfaceVariant = MaterialTheme.colorScheme.surfaceVariant
            val outline = MaterialTheme.colorScheme.outline
            val onSurfaceVariant = MaterialTheme.colorScheme.onSurfaceVariant
            val onSurface = MaterialTheme.colorScheme.onSurface
            val primary = MaterialTheme.colorScheme.primary
            // The curve area takes 80% of the row and clips, so dots drawn at an edge do not spill
            // onto the swatches.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(0.8f)
                    .clipToBounds()
                    .background(surfaceVariant.copy(alpha = 0.5f), RectangleShape)
                    .border(1.dp, outline, RectangleShape),
            ) {
                // The handler is rebuilt when any key changes, so it never applies an edit to old
                // curves or adjustments.
                val dragHandler = remember(
                    onAdjustmentsChange,
                    currentPoints,
                    touchRadiusPx,
                    curves,
                    adjustments,
                    onCurveEditFinished,
                ) {
                    // The channel, selection and drag flag are passed as state objects rather than
                    // values. The handler therefore reads and writes the live selection without
                    // being rebuilt for it.
                    CurveDragHandler(
                        currentPoints,
                        onCurveEditFinished,
                        touchRadiusPx,
                        curves,
                        onAdjustmentsChange,
                        adjustments,
                        selectedChannel,
                        selectedIndex,
                        isDragging,
                    )
                }
                // The selection states are not keys. The drawer reads them while drawing, so a
                // change to them only redraws, while a new points list or curves value builds a
                // new drawer.
                val drawCurve = remember(onSurfaceVariant, curves, onSurface, points, primary) {
                    CurveDrawer(onSurfaceVariant, curves, onSurface, points, selectedChannel, primary, selectedIndex)
                }
                // pointerInput restarts its gesture coroutine when the channel or the handler
                // changes, so the next drag starts from the new channel's points.
                Canvas(
                    modifier = Modifier.fillMaxSize().pointerInput(selectedChannel.value, dragHandler),
                    onDraw = drawCurve,
                )
                val index = selectedIndex.value
                // The index is checked against the current list because it may outlast a list that
                // has since shrunk.
                if (isDragging.value && index != null && index < points.size) {
                    val point = points[index]
                    // Coordinates run 0..1 and are shown as 0..255, truncated: x = 0.5 gives 127.
                    val inputValue = (point.x * 255.0f).toInt()
                    val outputValue = (point.y * 255.0f).toInt()
                    Surface(
                        modifier = Modifier.align(Alignment.TopStart).padding(8.dp),
                        shape = RoundedCornerShape(4.dp),
                        color = Color.Black.copy(alpha = 0.7f),
                    ) {
                        // Shows input → output. For example, a point at (0.25, 0.5) reads 63 →
                        // 127.
                        Text(text = "$inputValue → $outputValue", color = onSurface, fontSize = 11.sp)
                    }
                }
            }
            // This column has no weight, so it is measured after the curve area and fills the
            // width left over, about the last 20%.
            Column(
                modifier = Modifier.fillMaxHeight().fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The RGB swatch uses onSurface. These names must match the ones tested by the
                // when blocks in this file, or the channel falls back to RGB.
                val channels = listOf(
                    "RGB" to onSurface,
                    "Red" to Color.Red,
                    "Green" to Color.Green,
                    "Blue" to Color.Blue,
                )
                for ((channel, channelColor) in channels) {
                    val isSelected = selectedChannel.value == channel
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .background(surfaceVariant, CircleShape)
                            .border(
                                if (isSelected) 2.dp else 0.dp,
                                if (isSelected) primary else Color.Transparent,
                                CircleShape,
                            )
                            .pointerInput(Unit) {
                                // Tapping a swatch selects its channel. The key Unit keeps this
                                // detector running across recompositions, and each lambda closes
                                // over its own channel name.
                                detectTapGestures { selectedChannel.value = channel }
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        // The inner dot shows the channel colour inside the 32dp ring.
                        Box(modifier = Modifier.size(16.dp).background(channelColor, CircleShape))
                    }
                }
            }
        }
    }
}

/**
 * Takes the whole edited point list for one channel. For example, [(0,0), (1,1), (0.5,0.7)] from a
 * drag becomes [(0,0), (0.5,0.7), (1,1)] on the selected channel. The sort is stable, so points
 * with equal x keep their order, and duplicates are not removed. An empty list gives an empty
 * curve. params must be the curves the change builds on, because the other channels are copied
 * from it.
 */
fun applyCurvePoints(
    params: CurvesParams,
    onAdjustmentsChange: (EditState) -> Unit,
    adjustments: EditState,
    selectedChannel: MutableState<String>,
    points: List<Offset>,
) {
    // Points are stored sorted by x, whatever order a drag left them in. Only x is ordered; y
    // values are kept as given.
    val curvePoints = points.sortedBy { it.x }.map { CurvePoint(it.x, it.y) }
    // Only the selected channel's curve is replaced; the other channels are copied over unchanged.
    val updated = when (selectedChannel.value) {
        "Red" -> params.copy(red = curvePoints)
        "Blue" -> params.copy(blue = curvePoints)
        "Green" -> params.copy(green = curvePoints)
        else -> params.copy(rgb = curvePoints)
    }
    // The new state is only handed on. Whether it is kept or recorded depends on the caller's
    // callback.
    onAdjustmentsChange(adjustments.copy(curves = updated))
}

/**
 * The curve area's gestures (CurvesPanel's dragHandler): a press within [touchRadiusPx] of a point
 * of the selected channel takes that point, a press elsewhere adds a point there; dragging moves
 * the taken point, each move handed on through [applyCurvePoints], and the drag's end finishes the
 * edit. Points are 0..1 with y upwards, so the area's top is 1. During a drag the handler works on
 * its own copy of the points, as the state it hands on reaches [currentPoints] only on the next
 * composition.
 */
class CurveDragHandler(
    private val currentPoints: State<List<Offset>>,
    private val onCurveEditFinished: () -> Unit,
    private val touchRadiusPx: Float,
    private val curves: CurvesParams,
    private val onAdjustmentsChange: (EditState) -> Unit,
    private val adjustments: EditState,
    private val selectedChannel: MutableState<String>,
    private val selectedIndex: MutableState<Int?>,
    private val isDragging: MutableState<Boolean>,
) : PointerInputEventHandler {
    /**
     * Runs as the pointerInput coroutine for as long as its keys stay the same. size is the area's
     * size in pixels.
     */
    override suspend fun PointerInputScope.invoke() {
        // Converts pixels to curve coordinates, clamped. On a 400×300 area, a press at (100, 75)
        // gives (0.25, 0.75), and a press outside at (-20, 350) gives (0, 0).
        val toPoint = { at: Offset -> Offset((at.x / size.width).coerceIn(0f, 1f), (1f - at.y / size.height).coerceIn(0f, 1f)) }
        // Converts curve coordinates back to pixels without clamping. It is used only to measure
        // touch distances.
        val toPixels = { point: Offset -> Offset(point.x * size.width, (1f - point.y) * size.height) }
        // The working copy for the current gesture. It is refilled from currentPoints at each drag
        // start and changed by the moves that follow.
        var points = emptyList<Offset>()
        detectDragGestures(
            onDragStart = { start ->
                points = currentPoints.value
                val nearest = points.indices.minByOrNull { (toPixels(points[it]) - start).getDistance() }
                if (nearest != null && (toPixels(points[nearest]) - start).getDistance() <= touchRadiusPx) {
                    // A point is taken when its pixel distance is within the radius. Equal
                    // distances go to the lower index, because minByOrNull keeps the first
                    // minimum. An empty list gives null, so the press adds a point.
                    selectedIndex.value = nearest
                } else {
                    val added = toPoint(start)
                    // The new point is inserted in x order. For example, a press at x 0.3 between
                    // points at 0.2 and 0.5 lands at index 1.
                    points = (points + added).sortedBy { it.x }
                    // indexOf returns the first Offset equal to the added one.
                    selectedIndex.value = points.indexOf(added)
                    // Applied at once, so a press without movement still leaves the new point in
                    // the curve.
                    applyCurvePoints(curves, onAdjustmentsChange, adjustments, selectedChannel, points)
                }
                isDragging.value = true
            },
            onDragEnd = { isDragging.value = false; onCurveEditFinished() },
            onDragCancel = { isDragging.value = false; onCurveEditFinished() },
        ) { change, _ ->
            change.consume()
            // The lambda consumes each change so the movement is not handled elsewhere. It moves
            // the taken point only while the index still fits the working list.
            val index = selectedIndex.value
            if (index != null && index < points.size) {
                val moved = toPoint(change.position)
                // Replaces the point, then re-sorts. Dragging the point at x 0.2 past a neighbour
                // at 0.5 to x 0.6 moves it from index 0 to 1, and the next line makes the
                // selection follow it.
                points = points.toMutableList().also { it[index] = moved }.sortedBy { it.x }
                selectedIndex.value = points.indexOf(moved)
                // Every move hands on the whole list. The edit finishes only when onDragEnd or
                // onDragCancel calls onCurveEditFinished.
                applyCurvePoints(curves, onAdjustmentsChange, adjustments, selectedChannel, points)
            }
        }
    }
}

/**
 * The curve area's drawing (CurvesPanel's drawCurve): a grid at the quarters, the other channels'
 * curves faint in their colours, the selected channel's curve through [points] (the monotone
 * spline the renderer's LUT samples) and its points, the selected one in [primary].
 */
class CurveDrawer(
    private val onSurfaceVariant: Color,
    private val curves: CurvesParams,
    private val onSurface: Color,
    private val points: List<Offset>,
    private val selectedChannel: MutableState<String>,
    private val primary: Color,
    private val selectedIndex: MutableState<Int?>,
) : (DrawScope) -> Unit {
    /**
     * w and h are the canvas size in pixels. Every curve coordinate is scaled by them, with y
     * flipped.
     */
    override fun invoke(scope: DrawScope) = with(scope) {
        val w = size.width
        val h = size.height
        // Grid lines sit at a quarter, a half and three quarters in each direction. The box's
        // border draws the edges.
        for (i in 1..3) {
            drawLine(onSurfaceVariant.copy(alpha = 0.4f), Offset(w * i / 4, 0f), Offset(w * i / 4, h))
            drawLine(onSurfaceVariant.copy(alpha = 0.4f), Offset(0f, h * i / 4), Offset(w, h * i / 4))
        }
        // Channels are drawn in this order, so later ones lie over earlier ones. The selected
        // channel is drawn at full strength wherever it falls.
        val channels = listOf("RGB" to curves.rgb, "Red" to curves.red, "Green" to curves.green, "Blue" to curves.blue)
        for ((channel, channelPoints) in channels) {
            val selected = channel == selectedChannel.value
            val color = when (channel) { "Red" -> Color.Red; "Green" -> Color.Green; "Blue" -> Color.Blue; else -> onSurface }
            // The selected channel is drawn from this drawer's points, sorted as applyCurvePoints
            // sorts them, so the line matches the dots. The other channels come from the stored
            // curves.
            val curve = if (selected) points.sortedBy { it.x }.map { CurvePoint(it.x, it.y) } else channelPoints
            val lut = SplineInterpolator.interpolate(curve, 128)
            val path = Path()
            // Sample i goes to x = w·i/127. On a 254 px area, sample 64 sits at 128 px and sample
            // 127 sits on the right edge. An output of 1 maps to y = 0, the top.
            lut.forEachIndexed { i, y -> if (i == 0) path.moveTo(0f, (1f - y) * h) else path.lineTo(w * i / 127, (1f - y) * h) }
            // The selected curve is opaque with a 2dp stroke; the others use 35% alpha and 1dp.
            drawPath(path, color.copy(alpha = if (selected) 1f else 0.35f), style = Stroke(if (selected) 2.dp.toPx() else 1.dp.toPx()))
        }
        // Every point gets a 5dp dot. Because selectedIndex is read here, a change of selection
        // only triggers a redraw.
        points.forEachIndexed { i, p ->
            drawCircle(if (i == selectedIndex.value) primary else onSurface, 5.dp.toPx(), Offset(p.x * w, (1f - p.y) * h))
        }
    }
}
