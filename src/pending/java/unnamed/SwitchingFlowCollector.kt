/*
 * Acts as a flow collector whose handling of each emitted value depends on mode, and primary and
 * secondary take a different role in each mode. Modes 0 and 1 end collection by throwing
 * AbortFlowException: mode 0 when the predicate fails, mode 1 after storing the first match. Mode
 * 2 and the default branch track press-style interactions and publish whether any are active. Mode
 * 3 sends actions to a controller and animates a highlight alpha, and mode 4 moves a position
 * animator toward each point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch

class SwitchingFlowCollector(
	@JvmField val mode: Int,
	@JvmField val primary: Any?,
	@JvmField val secondary: Any?,
) : FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		when (mode) {
			4 -> {
				// Only the low 32 bits of each packed value are compared as floats. If they match,
				// or either side fails the check below, the animator jumps instead of animating.
				val offset = (value as PackedPoint).packed
				val animatable = primary as PositionAnimator

				// a value whose two halves both hold NaN bits is left out of the comparison
				if (((animatable.currentValue() as PackedPoint).packed and 0x7fffffff7fffffffL) != 9205357640488583168L &&
					(offset and 0x7fffffff7fffffffL) != 9205357640488583168L &&
					Float.fromBits(((animatable.currentValue() as PackedPoint).packed and 0xffffffffL).toInt()) !=
					Float.fromBits((offset and 0xffffffffL).toInt())) {
					(secondary as CoroutineScope).launch {
						animatable.animateTo(PackedPoint(offset))
					}
				} else {
					animatable.jumpTo(PackedPoint(offset))
				}
			}
			3 -> {
				// A ready controller handles an action at once; otherwise the action waits in its
				// pending queue.
				if (value is Action) {
					val b = primary as Controller
					if (b.ready) {
						b.handleAction(value)
					} else {
						b.pending.enqueue(value)
					}
				} else {
					val coroutineScope2 = secondary as CoroutineScope
					val controller2 = primary as Controller
					// The layer is created on the first interaction, and the controller is
					// invalidated before the new layer is stored.
					val a = controller2.layer ?: run {
						val bounded = controller2.bounded
						val listener = controller2.listener
						val created = HighlightLayer()
						created.bounded = bounded
						created.listener = listener
						created.alpha = Animations.create(0.0f)
						created.interactions = arrayListOf<InteractionEvent>()
						NodeUpdates.invalidate(controller2)
						controller2.layer = created
						created
					}

					val ub = value as InteractionEvent
					val interactions = a.interactions as ArrayList<InteractionEvent>
					// Start events are added and end or cancel events remove their matching start;
					// any other event returns before current changes.
					if (ub is Hover) {
						interactions.add(ub)
					} else if (ub is HoverExit) {
						interactions.remove(ub.hover)
					} else if (ub is Press) {
						interactions.add(ub)
					} else if (ub is Release) {
						interactions.remove(ub.press)
					} else if (ub is Drag) {
						interactions.add(ub)
					} else if (ub is DragEnd) {
						interactions.remove(ub.drag)
					} else if (ub is DragCancel) {
						interactions.remove(ub.drag)
					} else {
						return
					}
					// The newest active interaction decides the highlight: after Hover then Press
					// the list is [Hover, Press], so alpha heads to 0.1, and a later Release
					// leaves Hover, giving 0.08.
					val latest = interactions.lastOrNull()
					if (a.current as InteractionEvent? == latest) return

					if (latest != null) {
						(a.listener as () -> Any?).invoke()
						val targetAlpha = if (latest is Hover) {
							0.08f
						} else if (latest is Press) {
							0.1f
						} else if (latest is Drag) {
							0.16f
						} else {
							0f
						}

						val finalContext: Tween
						if (latest is Hover) {
							finalContext = TweenDefaults.standard
						} else if (latest is Press) {
							finalContext = Tween(45, Easings.linear, 2)
						} else if (latest is Drag) {
							finalContext = Tween(45, Easings.linear, 2)
						} else {
							finalContext = TweenDefaults.standard
						}
						coroutineScope2.launch {
							a.alpha.animateTo(targetAlpha, finalContext)
						}
					} else {
						val finalContext: Tween
						// The fade-out uses Tween(150, linear) only when the last shown
						// interaction was a Drag.
						if (a.current is Hover || a.current is Press) {
							finalContext = TweenDefaults.standard
						} else if (a.current is Drag) {
							finalContext = Tween(150, Easings.linear, 2)
						} else {
							finalContext = TweenDefaults.standard
						}
						coroutineScope2.launch {
							a.alpha.animateTo(0.0f, finalContext)
						}
					}
					// Storing latest here lets the equality check above skip a target that is
					// already showing.
					a.current = latest
				}
			}
			0 -> {
				val predicate = primary as suspend (Any?) -> Any?
				val item = value
				val keep = predicate.invoke(item) as Boolean
				if (!keep) {
					// Passing this as the owner lets the collecting side tell this abort apart
					// from others.
					throw AbortFlowException(this)
				}
				val downstream = secondary as FlowCollector<Any?>
				downstream.emit(item)
			}
			1 -> {
				val predicate = primary as suspend (Any?) -> Any?
				val item = value
				val keep = predicate.invoke(item) as Boolean
				if (keep) {
					val holder = secondary as Holder
					holder.value = item
					// The value is stored before the throw, so the holder keeps the first match
					// and later items are never tested.
					throw AbortFlowException(this)
				}
			}
			2 -> {
				val event = value as InteractionEvent
				val list = primary as ArrayList<InteractionEvent>
				if (event is Press) {
					list.add(event)
				} else if (event is Release) {
					list.remove(event.press)
				}
				val mutableState = secondary as MutableState<Boolean?>
				// The state stays true while at least one Press has no matching Release.
				mutableState.value = !list.isEmpty()
			}
			else -> {
				val event = value as InteractionEvent
				val counter = primary as IntHolder
				// Enter raises the counter and Exit or Cancel lower it; other events leave it
				// unchanged.
				when (event) {
					is Enter -> counter.value++
					is Exit, is Cancel -> counter.value--
				}
				val pressed = counter.value > 0
				val holder = secondary as StateHolder
				// The layer is invalidated only when the pressed flag actually flips, not on every
				// event.
				if (holder.pressed != pressed) {
					holder.pressed = pressed
					LayoutHelpers.requireNode(holder).invalidateLayer()
				}
			}
		}
	}
}
