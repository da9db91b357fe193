/*
 * The crop tool's UI and geometry: a panel of aspect choices with rotate and reset, an overlay
 * that draws the crop rect and turns drags into rect changes, and the helpers both use. Every rect
 * is in the preview's normalised 0..1 coordinates. computeCropBounds asks CollectionUtil.constrain
 * for the largest area the image covers in the preview, and orDefaultRect lets the full rect (0,
 * 0, 1, 1) stand for those bounds. A drag picks its handle once, at its start; each step then
 * passes the latest params through cropHandleDrag to onChange, and the release calls onDone.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Crop169
import androidx.compose.material.icons.filled.Crop32
import androidx.compose.material.icons.filled.Crop54
import androidx.compose.material.icons.filled.Crop75
import androidx.compose.material.icons.filled.CropFree
import androidx.compose.material.icons.filled.CropLandscape
import androidx.compose.material.icons.filled.CropOriginal
import androidx.compose.material.icons.filled.CropPortrait
import androidx.compose.material.icons.filled.CropSquare
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.math.abs

/**
 * The crop tool's aspect choices: free, the image's own ratio (original) and the fixed ratios of
 * the ratio_* texts; each id is what the state keeps as the crop's aspectRatioName.
 */
val aspectRatioItems = listOf(
    AspectRatioItem("free", StringIds.ratio_free, null, Icons.Filled.CropFree),
    AspectRatioItem("original", StringIds.ratio_original, null, Icons.Filled.CropOriginal),
    AspectRatioItem("1:1", StringIds.ratio_1_1, 1f, Icons.Filled.CropSquare),
    AspectRatioItem("4:3", StringIds.ratio_4_3, 4f / 3f, Icons.Filled.CropLandscape),
    AspectRatioItem("3:4", StringIds.ratio_3_4, 3f / 4f, Icons.Filled.CropPortrait),
    AspectRatioItem("3:2", StringIds.ratio_3_2, 3f / 2f, Icons.Filled.Crop32),
    AspectRatioItem("2:3", StringIds.ratio_2_3, 2f / 3f, Icons.Filled.CropPortrait),
    AspectRatioItem("16:9", StringIds.ratio_16_9, 16f / 9f, Icons.Filled.Crop169),
    AspectRatioItem("9:16", StringIds.ratio_9_16, 9f / 16f, Icons.Filled.CropPortrait),
    AspectRatioItem("5:4", StringIds.ratio_5_4, 5f / 4f, Icons.Filled.Crop54),
    AspectRatioItem("4:5", StringIds.ratio_4_5, 4f / 5f, Icons.Filled.CropPortrait),
    AspectRatioItem("7:5", StringIds.ratio_7_5, 7f / 5f, Icons.Filled.Crop75),
    AspectRatioItem("5:7", StringIds.ratio_5_7, 5f / 7f, Icons.Filled.CropPortrait),
)

/**
 * The crop tool's panel (EditBottomBarLambda case 4, CollectionUtil.CropPanel over the crop [params],
 * the image's size and the preview's size; its body is not in the first commit): the aspect choices
 * (a fixed ratio, or the image's own for original, locks the crop to it and refits it, CollectionUtil
 * .constrain), the quarter turn and the reset (StyleAndCallbackAction variants 1 and 0). Each change
 * goes to [onChange] and ends in [onDone].
 */
@Composable
fun CropPanel(
    params: CropParams2, onChange: (CropParams2) -> Unit, onDone: () -> Unit,
    imageWidth: Int, imageHeight: Int, viewWidth: Int, viewHeight: Int,
) {
    // An untyped callback for StyleAndCallbackAction that forwards to onChange; the cast assumes
    // it is only ever given a CropParams2.
    val report = { p: Any? -> onChange(p as CropParams2) }
    Column(Modifier.fillMaxWidth()) {
        // The row scrolls sideways, so all thirteen choices stay reachable however narrow the
        // panel is.
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
            for (item in aspectRatioItems) {
                // On click, the turned aspect is the image's own after odd quarter turns: a
                // 4000x3000 image turned once gives 0.75. "original" locks to that, a fixed choice
                // locks to its ratio, and free gives null, which unlocks the crop. The copy
                // records the ratio and the choice's id, then constrain refits the rect, snapping
                // it to the new bounds when locked.
                TextButton(onClick = {
                    val turned = if (abs(params.rotate90 % 2) == 1) imageHeight.toFloat() / imageWidth else imageWidth.toFloat() / imageHeight
                    val ratio = if (item.id == "original") turned else item.ratio
                    onChange(CollectionUtil.constrain(CropParams2.`copy$default`(params, ratio, item.id, 0f, 0, false, false, 0f, 0f, 0f, null, 32764),
                        imageWidth, imageHeight, viewWidth, viewHeight))
                    onDone()
                }) {
                    // The button whose id equals the stored aspectRatioName is tinted primary as
                    // the active choice, so ids must stay unique.
                    val color = if (item.id == params.aspectRatioName) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                    Icon(item.icon, contentDescription = null, tint = color)
                    Text(stringResource(item.nameRes), color = color)
                }
            }
        }
        Row {
            // The two StyleAndCallbackAction constructors differ only in argument order: the sizes
            // before the callback give the quarter turn, and the callback first gives the reset.
            TextButton(onClick = { StyleAndCallbackAction(params, imageWidth, imageHeight, viewWidth, viewHeight, report, onDone).invoke() }) {
                Text(stringResource(StringIds.action_rotate))
            }
            TextButton(onClick = { StyleAndCallbackAction(params, report, imageWidth, imageHeight, viewWidth, viewHeight, onDone).invoke() }) {
                Text(stringResource(StringIds.action_reset))
            }
        }
    }
}

/** The crop handles a drag can hold, in the order AnchorPositioner kind 1 dispatches on. */
enum class HandlePosition { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT, CENTER }

/**
 * The crop rect and its handles over the preview while the crop tool is open; a drag on a handle
 * (a corner, an edge, or inside for the whole rect) moves it through [cropHandleDrag], each step to
 * [onChange], the release to [onDone].
 */
@Composable
fun CropOverlay(params: CropParams2, imageWidth: Int, imageHeight: Int, onChange: (CropParams2) -> Unit, onDone: () -> Unit) {
    // pointerInput keeps its gesture lambdas until the image size changes, so they read params
    // through this updated state; otherwise each drag step would start from the params of the
    // composition that made them.
    val current by rememberUpdatedState(params)
    // The handle picked at drag start; it stays null when the touch began away from the rect and
    // its edges, and then every step of that drag is ignored.
    val handle = remember { mutableStateOf<HandlePosition?>(null) }
    // A touch counts as on an edge within 24 dp of it, converted to pixels for this screen's
    // density.
    val reach = with(androidx.compose.ui.platform.LocalDensity.current) { 24.dp.toPx() }
    // The keys restart gesture handling when the image size changes, because the lambdas capture
    // imageWidth and imageHeight.
    Canvas(Modifier.fillMaxSize().pointerInput(imageWidth, imageHeight) {
        detectDragGestures(
            onDragStart = { at ->
                val r = shownRect(current, imageWidth, imageHeight, size.width, size.height)
                val left = abs(at.x - r.left) < reach; val right = abs(at.x - r.right) < reach
                val top = abs(at.y - r.top) < reach; val bottom = abs(at.y - r.bottom) < reach
                handle.value = when {
                    // Corners are tested before edges, so a touch near both the top and left edges
                    // picks TOP_LEFT; on a very small rect, top is tested before bottom and left
                    // before right.
                    top && left -> HandlePosition.TOP_LEFT; top && right -> HandlePosition.TOP_RIGHT
                    bottom && left -> HandlePosition.BOTTOM_LEFT; bottom && right -> HandlePosition.BOTTOM_RIGHT
                    top -> HandlePosition.TOP; bottom -> HandlePosition.BOTTOM; left -> HandlePosition.LEFT; right -> HandlePosition.RIGHT
                    // The whole rect moves only when the touch is inside it and out of every
                    // edge's reach.
                    r.contains(at) -> HandlePosition.CENTER
                    else -> null
                }
            },
            onDragEnd = { if (handle.value != null) onDone(); handle.value = null },
            onDrag = { change, amount ->
                change.consume()
                val held = handle.value ?: return@detectDragGestures
                onChange(cropHandleDrag(current, held, amount, size.width, size.height, imageWidth, imageHeight))
            },
        )
    }) {
        // The draw reads params, not the gesture's state, since it reruns on recomposition; the
        // canvas size is truncated to whole pixels for shownRect.
        val r = shownRect(params, imageWidth, imageHeight, size.width.toInt(), size.height.toInt())
        drawRect(Color.White, r.topLeft, r.size, style = Stroke(2.dp.toPx()))
        // Only the corners get a dot, but edge handles still answer drags.
        for (corner in listOf(r.topLeft, r.topRight, r.bottomLeft, r.bottomRight)) {
            drawCircle(Color.White, 6.dp.toPx(), corner)
        }
    }
}

/** The crop rect in the preview's pixels: the rect itself, or for the untouched full rect the image's bounds. */
private fun shownRect(params: CropParams2, imageWidth: Int, imageHeight: Int, viewWidth: Int, viewHeight: Int): Rect {
    // The bounds are recomputed on every call, so a full rect follows quarter turns and changes of
    // preview size.
    val r = orDefaultRect(params.cropRect, computeCropBounds(params, imageWidth, imageHeight, viewWidth, viewHeight))
    // Normalised to pixels: a left of 0.25 on an 800-px-wide preview is x = 200.
    return Rect(r.left * viewWidth, r.top * viewHeight, r.right * viewWidth, r.bottom * viewHeight)
}

/**
 * The bounds a crop rect may take in the preview's normalised coordinates: the image (turned and
 * tilted as [params] say) as large as it fits the preview, by CollectionUtil.constrain.
 */
fun computeCropBounds(params: CropParams2, imageWidth: Int, imageHeight: Int, viewWidth: Int, viewHeight: Int): Rect =
    CollectionUtil.constrain(CropParams2.`copy$default`(params, null, null, 0f, 0, false, false, 0f, 0f, 0f, Rect(0f, 0f, 1f, 1f), 16382),
        imageWidth, imageHeight, viewWidth, viewHeight).cropRect

/** The crop rect, or [bounds] while it is the untouched full rect that stands for the whole image. */
fun orDefaultRect(rect: Rect, bounds: Rect): Rect =
    if (rect.left <= 0f && rect.top <= 0f && rect.right >= 1f && rect.bottom >= 1f) bounds else rect

/**
 * One step of a crop-handle drag (AnchorPositioner kind 1, the case of that merged class the
 * program runs; its kind 0 is a popup's library internals): [amount] in the preview's pixels
 * ([viewWidth] by [viewHeight]) moves the held [handle] of the crop rect, within the image's bounds.
 */
fun cropHandleDrag(params: CropParams2, handle: HandlePosition, amount: Offset, viewWidth: Int, viewHeight: Int, imageWidth: Int, imageHeight: Int): CropParams2 {
    // The drag is converted to fractions of the preview size; 30 px on a 600-px-wide preview
    // gives 0.05.
    val deltaX = amount.x / viewWidth
    val deltaY = amount.y / viewHeight
    // For example, a 1200x800 preview gives 1.5.
    val imageAspectRatio = viewWidth.toFloat() / viewHeight
    // The bounds come from a full rect, so they are the largest area the turned, tilted image
    // covers, whatever the crop is now.
    val maxBounds = computeCropBounds(params, imageWidth, imageHeight, viewWidth, viewHeight)
    // An untouched full rect becomes those bounds, so the first drag starts from the image's
    // visible edges rather than the preview's.
    val currRect = orDefaultRect(params.cropRect, maxBounds)
    val isLocked = params.aspectRatio != null
    val resultRect: Rect
    // The center handle moves the whole rectangle, then shifts it back inside the bounds. Left
    // and top are checked before right and bottom, so if the rectangle is larger than the bounds,
    // the left and top edges win.
    if (handle == HandlePosition.CENTER) {
        // Worked example: with bounds 0.1..0.9 across, a rect at 0.2..0.6 dragged 0.4 right
        // reaches 0.6..1.0; dx is 0.9 - 1.0 = -0.1, which leaves 0.5..0.9 at the same width.
        val moved = currRect.translate(deltaX, deltaY)
        val dx = if (moved.left < maxBounds.left) maxBounds.left - moved.left else if (moved.right > maxBounds.right) maxBounds.right - moved.right else 0f
        val dy = if (moved.top < maxBounds.top) maxBounds.top - moved.top else if (moved.bottom > maxBounds.bottom) maxBounds.bottom - moved.bottom else 0f
        resultRect = moved.translate(dx, dy)
    } else {
        var left = currRect.left
        var top = currRect.top
        var right = currRect.right
        var bottom = currRect.bottom
        // An edge handle moves one coordinate and a corner handle moves two.
        when (handle) {
            HandlePosition.TOP_RIGHT -> { right += deltaX; top += deltaY }
            HandlePosition.TOP_LEFT -> { left += deltaX; top += deltaY }
            HandlePosition.BOTTOM_RIGHT -> { right += deltaX; bottom += deltaY }
            HandlePosition.BOTTOM_LEFT -> { left += deltaX; bottom += deltaY }
            HandlePosition.LEFT -> left += deltaX
            HandlePosition.RIGHT -> right += deltaX
            // The else after TOP serves only BOTTOM, since CENTER took the earlier branch.
            HandlePosition.TOP -> top += deltaY
            else -> bottom += deltaY
        }
        val aspect = params.aspectRatio
        if (aspect != null) {
            // The target aspect in normalised preview units; the height is always derived from
            // the width. Handles that anchor at the bottom recompute top, all others bottom.
            val ratio = aspect / imageAspectRatio
            // Worked example: a 1:1 lock on a 1200x800 preview gives ratio 1 / 1.5 = 0.667, so a
            // width of 0.4 needs a height of 0.4 / 0.667 = 0.6, which is 480 by 480 pixels, square
            // on screen. LEFT and RIGHT fall to the else branch, so widening from a side grows the
            // rect downward.
            when (handle) {
                HandlePosition.TOP_RIGHT, HandlePosition.TOP_LEFT, HandlePosition.TOP -> top = bottom - (right - left) / ratio
                else -> bottom = top + (right - left) / ratio
            }
        }
        resultRect = if (isLocked) {
            // With a locked aspect the move is all or nothing. The previous rectangle is kept if
            // any edge leaves the bounds by more than 0.001 or either side becomes shorter than
            // 0.05.
            val inBounds = left >= maxBounds.left - 0.001f && right <= maxBounds.right + 0.001f &&
                top >= maxBounds.top - 0.001f && bottom <= maxBounds.bottom + 0.001f
            // Example: a locked drag that puts the right edge at 0.905, with bounds ending at 0.9,
            // is rejected and the old rect returned, so the rect stops rather than distorting.
            if (inBounds && right - left >= 0.05f && bottom - top >= 0.05f) Rect(left, top, right, bottom) else currRect
        } else {
            // When unlocked, only the moved edges are clamped, keeping them inside the bounds and
            // at least 0.05 from the opposite edge.
            if (handle == HandlePosition.LEFT || handle == HandlePosition.TOP_LEFT || handle == HandlePosition.BOTTOM_LEFT)
                // The upper limit keeps left at least 0.05 short of right. maxOf stops that limit
                // from falling below the bound when right is already within 0.05 of it, so
                // coerceIn, which throws on an empty range, never gets one. Example: with bounds
                // starting at 0.1 and right at 0.5, a drag to 0.48 gives 0.45.
                left = left.coerceIn(maxBounds.left, maxOf(maxBounds.left, right - 0.05f))
            if (handle == HandlePosition.RIGHT || handle == HandlePosition.TOP_RIGHT || handle == HandlePosition.BOTTOM_RIGHT)
                // Mirrors the left case: right stays inside the bound and at least 0.05 past left,
                // and minOf keeps the lower limit from passing the bound.
                right = right.coerceIn(minOf(maxBounds.right, left + 0.05f), maxBounds.right)
            if (handle == HandlePosition.TOP || handle == HandlePosition.TOP_LEFT || handle == HandlePosition.TOP_RIGHT)
                // Top and bottom follow the same rule vertically, with 0.05 of the preview's
                // height as the least height.
                top = top.coerceIn(maxBounds.top, maxOf(maxBounds.top, bottom - 0.05f))
            if (handle == HandlePosition.BOTTOM || handle == HandlePosition.BOTTOM_LEFT || handle == HandlePosition.BOTTOM_RIGHT)
                bottom = bottom.coerceIn(minOf(maxBounds.bottom, top + 0.05f), maxBounds.bottom)
            Rect(left, top, right, bottom)
        }
    }
    // The params are copied with the new rectangle and the preview's aspect ratio.
    return CropParams2.`copy$default`(params, null, null, 0f, 0, false, false, 0f, 0f, imageAspectRatio, resultRect, 8191)
}
