/*
 * Packs many one-argument callback bodies into one class: kind selects the body, and first and
 * second hold the values it captured. The kinds form groups: layout placement (1, 2, 5, 12),
 * effect setup that returns a result object (0, 18, 20 to 24 and the default), outline drawing (16
 * and 17), state updates (9, 15, 27, 28), and direct delegation to library helpers (3, 4, 7, 8,
 * 11, 13). Some kinds build others: kind 16 creates kind 17 for its draw step, and kind 22 creates
 * kind 25 as its observer scheduler. The secondary constructor always yields kind 15.
 */
package unnamed

import android.os.Bundle
import android.os.Parcel
import android.view.MotionEvent
import android.view.View

import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.linkbuffer.changelist.Operations
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.runtime.snapshots.SnapshotStateObserver

import app.elvabex.shared.domain.model.ColorGradingParams

import java.util.ArrayList

class DispatchLambda2 : BlurParamsCallback {
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) : super() {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The marker is ignored; the entry becomes first and the state becomes second.
     */
    constructor(marker: ConstructorMarker?, entry: RecordEntry, state: MutableState<*>) : this(15, entry, state)

    // Each kind is a separate callback body; first and second hold its captured values.
    override fun invoke(arg: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val second = this.second
        val first = this.first
        return when (kind) {
            0 -> {
                // Moves the controller's single lifecycle observer from its previous owner to the
                // new one. When the owner is unchanged nothing happens, so the observer is never
                // added twice.
                val handle = first as NavHostHandle
                val owner = second as LifecycleHost
                arg as DisposableEffectScope
                val controller = handle.controller
                val observer = controller.lifecycleObserver
                if (owner != controller.lifecycleOwner) {
                    val previous = controller.lifecycleOwner
                    if (previous != null) {
                        val lifecycle = previous.lifecycle
                        if (lifecycle != null) {
                            lifecycle.removeObserver(observer)
                        }
                    }
                    controller.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                EffectResult(2)
            }
            1 -> {
                val node = first as VerticalShiftNode
                val placeable = second as LayoutPlaceable
                val scope = arg as LayoutPlacementScope
                // rtlAware picks placeRelative, which mirrors x in right-to-left layouts, over
                // plain place. x is always 0 and y is the node offset in pixels.
                if (node.rtlAware) {
                    LayoutPlacementScope.placeRelative(scope, placeable, scope.roundToPx(0.0f), scope.roundToPx(node.offset))
                } else {
                    LayoutPlacementScope.place(scope, placeable, scope.roundToPx(0.0f), scope.roundToPx(node.offset))
                }
                unit
            }
            2 -> {
                val node = first as ShiftPxNode
                val placeable = second as LayoutPlaceable
                val scope = arg as LayoutPlacementScope
                // The provider's offset packs x in the high 32 bits and y in the low 32 bits. For
                // example, 0x0000000A_00000014 places at x 10, y 20.
                val packed = (node.offsetProvider.invoke(scope) as PackedIntOffset).packed
                if (node.rtlAware) {
                    LayoutPlacementScope.placeRelativeWithLayer(scope, placeable, (packed shr 32).toInt(), (packed and 0xffffffffL).toInt())
                } else {
                    LayoutPlacementScope.placeWithLayerDefault(scope, placeable, (packed shr 32).toInt(), (packed and 0xffffffffL).toInt(), null, 12)
                }
                unit
            }
            3 -> Operations.a(first as Operations, second as String?, arg)
            4 -> androidx.compose.runtime.composer.gapbuffer.changelist.Operations.a(
                first as androidx.compose.runtime.composer.gapbuffer.changelist.Operations,
                second as String?, arg
            )
            5 -> {
                val node = first as ShiftNode
                val placeable = second as LayoutPlaceable
                val scope = arg as LayoutPlacementScope
                val rtlAware = node.rtlAware
                val x = node.x
                if (rtlAware) {
                    LayoutPlacementScope.placeRelative(scope, placeable, scope.roundToPx(x), scope.roundToPx(node.y))
                } else {
                    LayoutPlacementScope.place(scope, placeable, scope.roundToPx(x), scope.roundToPx(node.y))
                }
                unit
            }
            6 -> {
                val filter = first as InteropTouchFilter
                val modifier = second as InteropFilterModifier
                val event = arg as MotionEvent
                // actionMasked 0 is ACTION_DOWN. Only the handler's answer to the down event
                // decides whether the filter dispatches the rest of the gesture; the results for
                // later events are ignored.
                if (event.actionMasked == 0) {
                    filter.state = if ((modifier.touchHandler() as TouchEventLambda).invoke(event) as Boolean)
                        TouchDispatchState.Dispatching
                    else
                        TouchDispatchState.NotDispatching
                } else {
                    (modifier.touchHandler() as TouchEventLambda).invoke(event)
                }
                unit
            }
            7 -> Recomposer.f(first as Recomposer, second as Throwable?, arg as Throwable?)
            8 -> Recomposer.b(first as ControlledComposition, second as MutableValueSet?, arg)
            9 -> {
                val holder = first as TransitionStateHolder
                val from = second as BoundsValue?
                val to = arg as BoundsValue?
                val transition = BoundsTransition(from, to)
                // Each call stores a new transition from the previous bounds to the new ones.
                holder.state.value = transition
                unit
            }
            10 -> {
                val receiver = first as DragDeltaReceiver
                val scrollController = second as NestedScrollController
                val event = arg as DragDeltaEvent
                // A reversed event flips the delta's sign. The copy variant is chosen by the
                // controller's orientation before the result is scaled and dispatched.
                val sign = if (event.reverse) -1.0f else 1.0f
                val delta = event.delta
                receiver.dispatch(
                    1,
                    PackedOffset.times(
                        if (scrollController.orientation == AxisDirection.Horizontal) PackedOffset.copyDefault(delta, 0.0f, 1)
                        else PackedOffset.copyDefault(delta, 0.0f, 2),
                        sign
                    )
                )
                unit
            }
            11 -> SerializableSaverKt.a(first as StateSerializer?, second as StateSaveConfig?, arg as Bundle?)
            12 -> {
                val placeable = first as LayoutPlaceable
                val node = second as LayerBlockNode
                // Places at the origin and passes the node's layer block.
                LayoutPlacementScope.placeWithLayerDefault(arg as LayoutPlacementScope, placeable, 0, 0, node.layerBlock, 4)
                unit
            }
            13 -> `SnapshotStateList$Companion$CREATOR$1`.a(first as Parcel?, second as ClassLoader?, arg as Int?)
            14 -> {
                // Keeps the first three components of the params and replaces the fourth with the
                // Float argument, then forwards the copy to the wrapped callback.
                val params = second as ColorGradingParams
                (first as BlurParamsCallback).invoke(
                    params.copy(params.component1(), params.component2(), params.component3(), arg as Float?)
                )
                unit
            }
            15 -> {
                val scaleState = first as State<*>
                val sizeState = second as MutableState<Any?>
                val size = arg as PackedSize
                // Scales the incoming size by the scale state and writes it only when the width or
                // height differs. For example, 100 by 50 at scale 2 gives 200 by 100, and if the
                // state already holds 200 by 100 nothing is written.
                val scale = (scaleState.value as Number).toFloat()
                val width = Float.fromBits((size.packed shr 32).toInt()) * scale
                val height = Float.fromBits((size.packed and 0xffffffffL).toInt()) * scale
                if (Float.fromBits(((sizeState.value as PackedSize).packed shr 32).toInt()) != width
                    || Float.fromBits(((sizeState.value as PackedSize).packed and 0xffffffffL).toInt()) != height
                ) {
                    // Width bits in the high half, height bits in the low half.
                    val high = width.toRawBits().toLong()
                    // The height's raw bits are masked so that sign extension cannot overwrite the
                    // width half.
                    val packed = (height.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
                    sizeState.value = PackedSize(packed)
                }
                unit
            }
            16 -> {
                val shape = first as OutlineShape
                val brushHolder = second as BrushHolder
                val cacheScope = arg as CacheDrawContext
                // The outline is built once from the cache's size and layout direction, and the
                // draw-behind step reuses it through kind 17.
                val outline = shape.createOutline(cacheScope.cacheParams.size, cacheScope.cacheParams.layoutDirection, cacheScope)
                val drawOutline = DispatchLambda2(17, outline, brushHolder)
                cacheScope.onDrawBehind(KindedLambda(drawOutline, 13))
            }
            17 -> {
                val outline = first as ShapeOutline
                val brushHolder = second as BrushHolder
                DrawHelpers.drawOutline(arg as DrawTarget, outline, brushHolder.brush())
                unit
            }
            18 -> {
                val state = first as MutableState<*>?
                val entry = second as InteractionEntry?
                arg as DisposableEffectScope
                PairEffectResult(6, state, entry)
            }
            19 -> {
                val onClose = first as NoArgCallback
                val shouldClose = second as NoArgCallback?
                val handle = arg as CloseableHandle
                onClose.invoke()
                // onClose always runs. The handle is closed when shouldClose is missing or returns
                // true.
                if (if (shouldClose != null) shouldClose.invoke() as Boolean else true) {
                    handle.close()
                }
                unit
            }
            20 -> {
                val scope = first as CoroutineScopeRef
                val holder = second as ComposableDrawHolder?
                arg as DisposableEffectScope
                // Launches the holder sync in the given scope, then returns EffectResult(3).
                CoroutineBuilders.launchDefault(scope, null, HolderSyncLambda(holder, null), 1)
                EffectResult(3)
            }
            21 -> {
                val holder = first as ComposableDrawHolder
                val entry = second as RecordEntry?
                arg as DisposableEffectScope
                // The entry is added before the pair result that holds it is returned.
                holder.entries.add(entry)
                PairEffectResult(9, holder, entry)
            }
            22 -> {
                val cache = first as LazyItemCache
                val scope = second as CoroutineScopeRef?
                arg as DisposableEffectScope
                val thread = Thread.currentThread()
                // The observer's scheduler is kind 25, which captures the thread running this
                // effect.
                val observer = SnapshotStateObserver(DispatchLambda2(25, thread, scope) as (() -> Unit) -> Unit)
                (cache as StateObserverHost).attachObserver(observer)
                TargetEffectResult(cache, 13)
            }
            23 -> {
                val holder = first as ComposableDrawHolder
                val child = second as ComposableDrawHolder?
                arg as DisposableEffectScope
                holder.children.add(child)
                PairEffectResult(7, holder, child)
            }
            24 -> {
                val holder = first as ComposableDrawHolder?
                val cache = second as RecordCache?
                arg as DisposableEffectScope
                PairEffectResult(8, holder, cache)
            }
            25 -> {
                val scope = second as CoroutineScopeRef
                val task = arg as NoArgCallback
                // Work that arrives on the captured thread runs inline; work from any other thread
                // is launched in the scope.
                if (first === Thread.currentThread()) {
                    task.invoke()
                } else {
                    CoroutineBuilders.launchDefault(scope, null, KindedSuspendLambda(task, null, 9), 3)
                }
                unit
            }
            26 -> {
                val accumulator = first as ScrollAccumulator
                val callback = second as BlurParamsCallback
                arg as Long
                // The pending delta is reset before the callback runs, so each accumulated amount
                // is delivered only once; the Long argument is not used.
                val pending = accumulator.pendingDelta
                accumulator.pendingDelta = 0.0f
                callback.invoke(pending)
                unit
            }
            27 -> {
                val timeState = first as MutableDoubleState
                val playerState: State<*> = second as MutableState<*>
                val seconds = arg as Double
                // The time state is updated even when no player is present.
                timeState.doubleValue = seconds
                val player = playerState.value as PreviewPlayer?
                if (player != null) {
                    player.setCurrentPreviewTimeSec(seconds)
                }
                unit
            }
            28 -> {
                val model = first as LayerEditorModel
                val target = second as LayerItem
                val amount = arg as Float
                // Builds a new list in which each item whose id equals the target's id becomes a
                // copy carrying the new amount; all other items are added unchanged. The new list
                // then replaces the old one in the flow.
                val targetId = target.id
                val items = model.items
                val current = items.value as Iterable<*>
                val updated = ArrayList<Any?>(CollectionUtil.collectionSizeOrDefault(current, 10))
                for (element in current) {
                    var entry = element as LayerItem
                    if (EqualityChecks.areEqual(entry.id, targetId)) {
                        entry = LayerItem.copyWith(entry, null, null, amount, false, 191)
                    }
                    updated.add(entry)
                }
                items.updateState(null, updated)
                unit
            }
            else -> {
                val tracker = first as ViewAttachTracker
                val view = second as View
                arg as DisposableEffectScope
                // The view is attached before the pair result holding the tracker and view is
                // returned.
                tracker.attach(view)
                PairEffectResult(11, tracker, view)
            }
        }
    }
}
