/*
 * Packs many unrelated one-argument callbacks into one function class, choosing the behaviour by
 * the integer id fixed at construction and applying it to the captured target. Each case casts
 * target and arg to the types it expects, so an id paired with the wrong target fails with a cast
 * exception only when the callback is invoked. The cases cover value observation, histogram
 * drawing, grid and list drag scrolling, drawer offsets, serialization descriptor building,
 * semantics and recomposer hooks. Several cases do no work at once and instead return a
 * DisposeAction pairing the target with a fixed code.
 */
package unnamed

import android.app.Dialog
import android.view.MotionEvent
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.saveable.RememberSaveableKt
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.platform.InspectorInfo
import androidx.datastore.core.MultiProcessDataStoreFactory
import app.elvabex.app.domain.impl.HDRRenderer
import app.elvabex.app.domain.model.HistogramData
import java.io.File
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt

/**
 * Single-argument callback that dispatches on [id] to one of several
 * implementations, each working on the captured [target].
 */
class CaseDispatchFunction(val target: Any?, val id: Int) : (Any?) -> Any? {

    /**
     * Takes id first and ignores extra, so it yields the same callback as the primary constructor.
     */
    constructor(id: Int, target: Any?, extra: Any?) : this(target, id)

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(arg: Any?): Any? {
        // Any id not listed below, negatives included, falls to the else branch and treats target
        // as a HolderState.
        return when (id) {
            0 -> {
                val node = target as ValueObserverNode
                val value = arg as ObservedValue
                // The node's own handler runs first, then the optional onChange listener, both
                // with the same value.
                node.onValueChanged(value)
                node.onChange?.invoke(value)
                Unit
            }
            1 -> {
                val renderer = target as HDRRenderer
                arg as DisposableEffectScope
                // arg is only checked to be a DisposableEffectScope; the result pairs the renderer
                // with code 7.
                DisposeAction(renderer, 7)
            }
            2 -> {
                val data = target as HistogramData
                val scope = arg as DrawingScope
                // size() packs raw float bits, width in the upper 32 bits and height in the lower
                // 32; for a 400 by 200 canvas the upper half holds the bits of 400f and the lower
                // half those of 200f.
                val width = Float.fromBits((scope.size() shr 32).toInt())
                val height = Float.fromBits((scope.size() and 0xffffffffL).toInt())
                val binCount = data.red.size
                // Nothing is drawn when the red channel is empty, and all four curves are drawn
                // with red's bin count.
                if (binCount != 0) {
                    val lastIndex = binCount - 1
                    // The first bin sits at x 0 and the last at the full width; with 256 bins and
                    // width 510, step is 510 / 255 = 2. A single bin divides by 1 so there is no
                    // division by zero.
                    val step = width / (if (lastIndex >= 1) lastIndex else 1)
                    val peaks = ArrayList<Float>()
                    peaks.add(peakOf(data.red))
                    peaks.add(peakOf(data.green))
                    peaks.add(peakOf(data.blue))
                    peaks.add(peakOf(data.luminance))
                    // Curves are scaled against the tallest peak of the four channels; 1 is kept
                    // when largestOrNull returns null.
                    var maxPeak = 1.0f
                    if (!peaks.isEmpty()) {
                        val largest = largestOrNull(peaks)
                        if (largest != null) {
                            maxPeak = largest
                        }
                    }
                    val neutralColor = Palette.neutral
                    val gridColor = Palette.withAlpha(neutralColor, 0.15f)
                    // Vertical grid lines at 25 %, 50 % and 75 % of the width, then the baseline
                    val quarter = 0.25f * width
                    // Points are packed like the size, x bits in the upper word and y bits in the
                    // lower, so this line runs from (quarter, 0) to (quarter, height).
                    scope.drawLine(
                        gridColor,
                        (quarter.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
                        (quarter.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                    )
                    val half = width * 0.5f
                    scope.drawLine(
                        gridColor,
                        (half.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
                        (half.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                    )
                    val threeQuarters = 0.75f * width
                    scope.drawLine(
                        gridColor,
                        (threeQuarters.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
                        (threeQuarters.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                    )
                    // The baseline runs along the bottom edge from (0, height) to (width, height).
                    scope.drawLine(
                        gridColor,
                        (0.0f.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                    )
                    // Luminance is drawn first in the neutral colour with 0.1 as its last
                    // argument, then red, green and blue with 0.2, so the colour curves paint over
                    // it.
                    drawHistogramCurve(height, binCount, width, step, maxPeak, scope, data.luminance, neutralColor, 0.1f)
                    drawHistogramCurve(height, binCount, width, step, maxPeak, scope, data.red, Palette.red, 0.2f)
                    drawHistogramCurve(height, binCount, width, step, maxPeak, scope, data.green, Palette.green, 0.2f)
                    drawHistogramCurve(height, binCount, width, step, maxPeak, scope, data.blue, Palette.blue, 0.2f)
                }
                Unit
            }
            3 -> {
                val sink = target as ValueSink
                // Null values are dropped; anything else goes to the sink's parentSink, not to the
                // sink itself.
                if (arg != null) {
                    (sink.parentSink as ValueSink).receive(arg)
                }
                Unit
            }
            4 -> (target as GridItemLookup).itemAt(arg as Int)
            5 -> {
                val state = target as GridScrollState
                // The drag delta is negated into a scroll distance, and the consumed part is
                // negated back on return so the caller sees it in drag terms.
                var distance = -(arg as Float)
                var consumed = 0.0f
                // A drag pointing where the grid cannot scroll consumes nothing: a negative
                // distance needs canScrollForward and a positive one needs canScrollBackward.
                if ((!(distance < 0.0f) || state.canScrollForward()) &&
                    (!(distance > 0.0f) || state.canScrollBackward())
                ) {
                    // More than half a pixel left over from an earlier drag breaks the
                    // precondition, since each pass below either applies the remainder or clears
                    // it.
                    if (!(abs(state.scrollToBeConsumed) <= 0.5f)) {
                        PreconditionErrors.fail("entered drag with non-zero pending scroll")
                    }
                    state.scrollToBeConsumed += distance
                    // Amounts of half a pixel or less stay in scrollToBeConsumed and add up with
                    // the next drag instead of scrolling now.
                    if (abs(state.scrollToBeConsumed) > 0.5f) {
                        val pending = state.scrollToBeConsumed
                        // Example: pending 3.6 rounds to 4, and the current layout is shifted by 4
                        // pixels if shiftedBy can produce a result.
                        val intDelta = pending.roundToInt()
                        var scrolled: GridLayoutResult? =
                            state.layoutResultState.value.shiftedBy(intDelta, !state.lookaheadActive)
                        if (scrolled != null) {
                            // If an approach layout exists it must shift as well; when it cannot,
                            // the shifted main layout is dropped too so both take the remeasure
                            // path together.
                            val approach = state.approachLayout
                            if (approach != null) {
                                val scrolledApproach = approach.shiftedBy(intDelta, true)
                                if (scrolledApproach != null) {
                                    state.approachLayout = scrolledApproach
                                } else {
                                    scrolled = null
                                }
                            }
                        }
                        if (scrolled != null) {
                            // Applies the shifted layout and sets placementInvalidator so
                            // placement reruns, then reports pending minus whatever applyLayout
                            // left in scrollToBeConsumed.
                            state.applyLayout(scrolled, state.lookaheadActive, true)
                            state.placementInvalidator.value = Unit
                            state.onScrolled(pending - state.scrollToBeConsumed, scrolled)
                        } else {
                            // Without a shifted layout, a remeasure is forced through the
                            // remeasurer when one is set, and the current layout is reported
                            // instead.
                            val remeasurer = state.remeasurer
                            if (remeasurer != null) {
                                (remeasurer as RemeasureNode).forceRemeasure()
                            }
                            state.onScrolled(pending - state.scrollToBeConsumed, state.currentLayout())
                        }
                    }
                    // A remainder above half a pixel could not be applied, so it is taken off the
                    // distance and cleared; e.g. distance -10 with -3 left gives -7 consumed and a
                    // return value of 7.
                    if (!(abs(state.scrollToBeConsumed) <= 0.5f)) {
                        distance -= state.scrollToBeConsumed
                        state.scrollToBeConsumed = 0.0f
                    }
                    consumed = distance
                }
                -consumed
            }
            6 -> DisposeAction(target, 8)
            7 -> DisposeAction(target, 10)
            8 -> {
                val lookup = target as KeyedLookup
                lookup.entryAt(arg as Int, lookup.entries)
            }
            9 -> {
                // Mirrors case 5 step for step for a list, with the same half-pixel threshold and
                // remainder handling.
                val state = target as ListScrollState
                var distance = -(arg as Float)
                var consumed = 0.0f
                if ((!(distance < 0.0f) || state.canScrollForward()) &&
                    (!(distance > 0.0f) || state.canScrollBackward())
                ) {
                    if (!(abs(state.scrollToBeConsumed) <= 0.5f)) {
                        PreconditionErrors.fail("entered drag with non-zero pending scroll")
                    }
                    // hasScrolled is set before any layout is shifted, as soon as the direction
                    // check passes.
                    state.hasScrolled = true
                    state.scrollToBeConsumed += distance
                    if (abs(state.scrollToBeConsumed) > 0.5f) {
                        val pending = state.scrollToBeConsumed
                        val intDelta = Math.round(pending)
                        var scrolled: ListLayoutResult? =
                            state.layoutResultState.value.shiftedBy(intDelta, !state.lookaheadActive)
                        if (scrolled != null) {
                            val approach = state.approachLayout
                            if (approach != null) {
                                val scrolledApproach = approach.shiftedBy(intDelta, true)
                                if (scrolledApproach != null) {
                                    state.approachLayout = scrolledApproach
                                } else {
                                    scrolled = null
                                }
                            }
                        }
                        if (scrolled != null) {
                            state.applyLayout(scrolled, state.lookaheadActive, true)
                            state.placementInvalidator.value = Unit
                            state.onScrolled(pending - state.scrollToBeConsumed, scrolled)
                        } else {
                            val remeasurer = state.remeasurer
                            if (remeasurer != null) {
                                (remeasurer as RemeasureNode).forceRemeasure()
                            }
                            state.onScrolled(pending - state.scrollToBeConsumed, state.currentLayout())
                        }
                    }
                    if (!(abs(state.scrollToBeConsumed) <= 0.5f)) {
                        distance -= state.scrollToBeConsumed
                        state.scrollToBeConsumed = 0.0f
                    }
                    consumed = distance
                }
                -consumed
            }
            10 -> {
                // Without a registry every value counts as saveable; otherwise the registry
                // decides.
                val registry = target as SaveableStateRegistry?
                if (registry != null) registry.canBeSaved(arg as Any) else true
            }
            11 -> (target as ListItemLookup).itemAt(arg as Int)
            12 -> {
                val animation = target as AnimatedValue
                val scope = arg as LayerScope
                // The layer scale is the scaled extent divided by the full extent for the
                // animation's current fraction; a full extent of 0 gives a scale of 1 instead of a
                // division by zero.
                val fraction = (animation.currentValue() as Number).toFloat()
                val scaled = LayerScaleMath.scaledExtent(scope, fraction)
                val full = LayerScaleMath.fullExtent(scope, fraction)
                scope.setLayerScale(if (full != 0.0f) scaled / full else 1.0f)
                scope.setLayerOrigin(LayerScaleMath.LAYER_ORIGIN)
                Unit
            }
            13 -> {
                val dialog = target as Dialog
                // The dialog is shown as soon as the callback runs; the returned DisposeAction
                // pairs it with code 11.
                dialog.show()
                DisposeAction(dialog, 11)
            }
            14 -> MultiProcessDataStoreFactory.a(target as StoreScope, arg as File)
            15 -> {
                (target as PendingHolder).setPending(null)
                Unit
            }
            16 -> {
                val drawer = target as DrawerController
                val density = arg as DensityScope2
                val drag = drawer.dragState
                // x is the rounded drag offset when the offset is a number; when it is NaN, x is
                // minus the drawer width in pixels unless the current position is Open, which
                // leaves 0.
                val offset = drag.offsetState.floatValue
                var x = 0
                if (!offset.isNaN()) {
                    x = offset.roundToInt()
                } else if ((drag.currentValueState.value as DrawerPosition) != DrawerPosition.Open) {
                    x = -density.roundToPx(DrawerDimens.width)
                }
                // x goes to the upper 32 bits and y is 0; x = -300 packs as -300L shl 32.
                PixelOffset(x.toLong() shl 32)
            }
            17 -> {
                val resolver = target as EntryResolver
                val entry = arg as ResolvedEntry
                var result: Any? = null
                val key = entry.key
                // An entry without a key gives null. A key that resolves to itself returns the
                // original entry, a different resolved key builds a new entry whose content is
                // wrapped by it, and a null resolution gives null.
                if (key != null) {
                    entry.content()
                    val resolved = resolver.resolve(key)
                    if (resolved != null) {
                        result = if (resolved == key) {
                            entry
                        } else {
                            resolver.entryFactory().create(resolved, resolved.wrap(entry.content()))
                        }
                    }
                }
                result
            }
            18 -> {
                (target as EventSink).handle(arg as SinkEvent)
                true
            }
            19 -> ObjectSerializer.b(target as ObjectSerializer<*>, arg as ClassSerialDescriptorBuilder)
            20 -> {
                val info = arg as InspectorInfo
                // Fills inspector metadata with the name padding and the target as the
                // paddingValues property.
                info.name = "padding"
                info.properties["paddingValues"] = target
                Unit
            }
            21 -> PluginGeneratedSerialDescriptorKt.a(target as SerialDescriptor, arg as Int)
            22 -> {
                val forwarder = target as TouchForwarder
                val event = arg as MotionEvent
                (forwarder.handler() as TouchHandler).invoke(event)
                Unit
            }
            23 -> {
                val serializer = target as TypeTaggedSerializer
                val builder = arg as ClassSerialDescriptorBuilder
                // Describes a two-element shape: a string type tag and a contextual value whose
                // name embeds the base class, e.g. Polymorphic<Shape> for a base class whose
                // simple name is Shape. The serializer's annotations are then copied onto the
                // builder.
                builder.element("type", String.serializer().descriptor)
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + (serializer.baseClass as ClassRef).simpleName() + ">",
                        SerialKind.CONTEXTUAL,
                    ),
                )
                builder.annotations = serializer.annotationList
                Unit
            }
            24 -> {
                val progress = target as FloatProvider
                val semantics = arg as SemanticsReceiver
                // Progress range semantics are set only for progress above 0; the provider is read
                // again for the value, with a fixed range of 0 to 1.
                if (progress.invoke() > 0.0f) {
                    SemanticsProps.setProgressRange(
                        semantics,
                        ProgressRange(progress.invoke(), FloatSpan(0.0f, 1.0f)),
                    )
                }
                Unit
            }
            25 -> Recomposer.c(target as ControlledComposition, arg)
            26 -> Recomposer.g(target as Recomposer, arg as Throwable?)
            27 -> {
                (target as ValueConsumer).consume(arg as ConsumedItem)
                Unit
            }
            28 -> RememberSaveableKt.a(target as Saver<*, *>, arg as MutableState<*>)
            else -> {
                // Replaces the holder's current entry with arg.
                val holder = target as HolderState
                holder.current = arg as CurrentEntry
                Unit
            }
        }
    }
}
