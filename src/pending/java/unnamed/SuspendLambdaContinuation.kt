/*
 * Runs many small suspend lambdas from one class: `caseIndex` picks the body, which is numbered 0
 * to 28, with a fallback for any other value. Each call to `invoke` first calls `create`, which
 * makes a fresh copy carrying the captured `receiver` and `argument`, and then starts that copy's
 * `invokeSuspend` with `Unit`. `invokeSuspend` is a state machine driven by `resumeLabel`. Each
 * body stores the next label before a suspending call, so the resumed call jumps to the matching
 * branch. Some bodies also keep a value in `receiver` so it survives the suspension. Resuming a
 * copy that `invoke` never started, or one holding an unknown label, fails with
 * `IllegalStateException`.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MonotonicFrameClockKt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.InfiniteAnimationPolicyKt
import androidx.compose.ui.platform.PlatformTextInputModifierNodeKt
import app.elvabex.app.adapter.JniMetadataAdapter
import app.elvabex.app.domain.database.EditStateDao
import app.elvabex.app.libraw.MetadataEngine
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import java.util.ArrayList

/**
 * Typed as a two-argument function, so a caller can use an instance as a suspend lambda taking one
 * value plus a continuation.
 */
class SuspendLambdaContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {
	/**
	 * Fixed for the life of the instance, and passed on unchanged by `create`, so every copy runs
	 * the same body.
	 */
	val caseIndex: Int
	/**
	 * Zero means the body has not started yet. Bodies set 1 to 4 before suspending, and any label
	 * a body does not expect hits `check(false)`. Case 24 is the exception and uses this field for
	 * other data.
	 */
	var resumeLabel: Int = 0
	/**
	 * Captured input that each body casts to the type it needs. A value of the wrong type throws
	 * `ClassCastException` when the body runs.
	 */
	val argument: Any?

	var receiver: Any? = null

	// For case 24 the resume label field carries the file descriptor to read
	constructor(resumeLabel: Int, argument: JniMetadataAdapter, completion: Continuation<*>?) :
		super(2, completion) {
		this.caseIndex = 24
		this.resumeLabel = resumeLabel
		this.argument = argument
	}

	/**
	 * Used by the bodies whose receiver is captured when the lambda is built, rather than supplied
	 * per call.
	 */
	constructor(receiver: Any?, argument: Any?, completion: Continuation<*>?, caseIndex: Int) :
		super(2, completion) {
		this.caseIndex = caseIndex
		this.receiver = receiver
		this.argument = argument
	}

	/**
	 * Leaves `receiver` null. `create` then fills it with the first argument of `invoke` for cases
	 * 4, 8, 9, 10, 27 and the fallback.
	 */
	constructor(argument: Any?, completion: Continuation<*>?, caseIndex: Int) :
		super(2, completion) {
			this.caseIndex = caseIndex
			this.argument = argument
		}

	/**
	 * Returns a new instance for every invocation, so labels and saved state never carry over
	 * between runs. For cases 4, 8, 9, 10, 24, 27 and the fallback, `value` becomes the new
	 * receiver. The remaining cases ignore `value` and copy the captured receiver.
	 */
	override fun create(`value`: Any?, completion: Continuation<*>): Continuation<*> {
		return when (this.caseIndex) {
			0 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					0
				)
			}

			1 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					1
				)
			}

			2 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					2
				)
			}

			3 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					3
				)
			}

			4 -> {
				SuspendLambdaContinuation(
					argument,
					completion,
					4
				).also { it.receiver = `value` }
			}

			5 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					5
				)
			}

			6 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					6
				)
			}

			7 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					7
				)
			}

			8 -> {
				SuspendLambdaContinuation(
					argument,
					completion,
					8
				).also { it.receiver = `value` }
			}

			9 -> {
				SuspendLambdaContinuation(
					argument,
					completion,
					9
				).also { it.receiver = `value` }
			}

			10 -> {
				SuspendLambdaContinuation(
					argument,
					completion,
					10
				).also { it.receiver = `value` }
			}

			11 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					11
				)
			}

			12 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					12
				)
			}

			13 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					13
				)
			}

			14 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					14
				)
			}

			15 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					15
				)
			}

			16 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					16
				)
			}

			17 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					17
				)
			}

			18 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					18
				)
			}

			19 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					19
				)
			}

			20 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					20
				)
			}

			21 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					21
				)
			}

			22 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					22
				)
			}

			23 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					23
				)
			}

			24 -> {
				// Copies this instance's `resumeLabel` into the new one. The case 24 body never
				// tests the label, so the value only feeds the metadata call.
				SuspendLambdaContinuation(
					resumeLabel,
					argument as JniMetadataAdapter,
					completion
				).also { it.receiver = `value` }
			}

			25 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					25
				)
			}

			26 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					26
				)
			}

			27 -> {
				SuspendLambdaContinuation(
					argument,
					completion,
					27
				).also { it.receiver = `value` }
			}

			28 -> {
				SuspendLambdaContinuation(
					receiver,
					argument,
					completion,
					28
				)
			}

			else -> {
				// Any `caseIndex` outside 0 to 28 is normalized to 29, which `invokeSuspend`
				// handles in its final `else` branch.
				SuspendLambdaContinuation(
					argument,
					completion,
					29
				).also { it.receiver = `value` }
			}
		}
	}

	/**
	 * `p2` must be a `Continuation`, otherwise the cast throws before any body runs. `p1` reaches
	 * the body only in the cases where `create` uses `value`.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val result = (create(p1, p2 as Continuation<*>) as SuspendLambdaContinuation)
			.invokeSuspend(Unit)
		// These bodies never complete normally, so they always report suspension
		return if (this.caseIndex == 16 || this.caseIndex == 25) COROUTINE_SUSPENDED else result
	}

	override fun invokeSuspend(`$result`: Any?): Any? {
		val COROUTINE_SUSPENDED = COROUTINE_SUSPENDED
		// Read once at entry. The bodies cast this to the type their case expects.
		val `$this$record` = this.argument
		// For the cases that save state across suspension, this holds the saved value when the
		// body resumes.
		val thiz = this.receiver

		return when (this.caseIndex) {
			0 -> {
				// Emits the enter interaction into the interaction source. With label 1 the
				// emission has already finished, and only a failure result is rethrown.
				if (this.resumeLabel == 0) {
					CoroutineSupport.throwOnFailure(`$result`)
					thiz as InteractionSourceImpl
					`$this$record` as EnterInteraction

					this.resumeLabel = 1

					if (thiz.emit(`$this$record`, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
				} else if (this.resumeLabel == 1) {
					CoroutineSupport.throwOnFailure(`$result`)

				} else {
					// `check(false)` always throws `IllegalStateException` carrying this message,
					// so a bad label never falls through to the final `Unit`.
					check(false) { "call to 'resume' before 'invoke' with coroutine" }
				}

				Unit
			}

			1 -> {
				if (this.resumeLabel == 0) {
					// Same shape as case 0, but emits an exit interaction instead.
					CoroutineSupport.throwOnFailure(`$result`)

					thiz as InteractionSourceImpl
					`$this$record` as ExitInteraction

					this.resumeLabel = 1

					if (thiz.emit(`$this$record`, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
				} else if (this.resumeLabel == 1) {
					CoroutineSupport.throwOnFailure(`$result`)
				} else {
					check(false) { "call to 'resume' before 'invoke' with coroutine" }
				}

				Unit
			}
			2 -> {
				thiz as DragGestureNode
				if (this.resumeLabel == 0) {
					CoroutineSupport.throwOnFailure(`$result`)
					val deltaWithRemainder = `$this$record` as DragStopEvent
					// When the node is reversed the velocity is multiplied by -1. For example, a
					// vertical stop velocity of 300 becomes -300 before it is passed on.
					val delta =
						if (thiz.isReversed()) {
							VelocityMath.times(deltaWithRemainder.velocity, -1.0f)
						} else {
							VelocityMath.times(deltaWithRemainder.velocity, 1.0f)
						}
					// Only one axis is forwarded: `y` for vertical orientation, `x` otherwise.
					val velocity =
						if (thiz.orientation === ScrollOrientation.Vertical) {
							VelocityMath.y(delta)
						} else {
							VelocityMath.x(delta)
						}

					this.resumeLabel = 1
					// A label of 2 is never set by this body; it is handled like label 1 and only
					// rethrows a failure.
					if (DragGestureNode.onDragStopped(thiz, velocity, this) == COROUTINE_SUSPENDED)
						return COROUTINE_SUSPENDED
				} else if (this.resumeLabel == 1) {
					CoroutineSupport.throwOnFailure(`$result`)

				} else if (this.resumeLabel == 2) {
					CoroutineSupport.throwOnFailure(`$result`)

				} else {
					check(false) { "call to 'resume' before 'invoke' with coroutine" }
				}

				Unit
			}

			3 -> {
				when (this.resumeLabel) {
					0 -> {
						CoroutineSupport.throwOnFailure(`$result`)
						this.resumeLabel = 1
						// Waits one frame before it reads the state flow.
						if (MonotonicFrameClockKt.withFrameMillis(
								FrameCallbackLambda(1),
								this
							) == COROUTINE_SUSPENDED
						) return COROUTINE_SUSPENDED
					}

					1 -> {
						CoroutineSupport.throwOnFailure(`$result`)
					}

					2 -> {
						CoroutineSupport.throwOnFailure(`$result`)
						// A label 2 resumption that carries no failure is treated as impossible,
						// so the body throws instead of completing normally.
						throw KotlinNothingValueException()
					}

					else -> {
						check(false) { "call to 'resume' before 'invoke' with coroutine" }
						return null
					}
				}

				// A null state flow ends the body right away with `Unit`, and nothing is
				// collected.
				val waitTick = (thiz as StateHolder).stateFlow()
					?: return Unit

				this.resumeLabel = 2
				// The result of `collect` is not checked, so this body reports suspension even if
				// `collect` returns directly.
				ObservableFlowImpl.collect(
					waitTick as ObservableFlowImpl,
					StateCollector(
						`$this$record` as StateObserver,
						2
					),
					this
				)
				COROUTINE_SUSPENDED
			}

			4 -> {
				val popupLayout = `$this$record` as PopupHostLayout
				val scope: CoroutineScope
				when (this.resumeLabel) {
					0 -> {
						CoroutineSupport.throwOnFailure(`$result`)
						// The scope is checked before the first frame, so a cancelled scope never
						// waits for a frame.
						scope = thiz as CoroutineScope
						if (!CoroutineBuilders.isActive(scope)) return Unit

						// The scope is stored in `receiver` before every suspension because the
						// resumed call gets it back from there, in branch 1.
						this.receiver = scope
						this.resumeLabel = 1
						if (InfiniteAnimationPolicyKt.withInfiniteAnimationFrameNanos(
								FrameCallbackLambda(
									1
								), this
							) == COROUTINE_SUSPENDED
						) return COROUTINE_SUSPENDED
					}

					1 -> {
						scope = receiver as CoroutineScope
						CoroutineSupport.throwOnFailure(`$result`)
					}

					else -> {
						check(false) { "call to 'resume' before 'invoke' with coroutine" }
						return null
					}
				}

				// Each frame, re-position the popup when its anchor moved on screen
				do {
					// The same location array holds the old position and then receives the new
					// one. For example, old (100, 200) and new (100, 240) differ, which triggers
					// `updatePosition`.
					val location = popupLayout.locationOnScreen
					// While the popup is detached the position check is skipped, but the loop
					// keeps waiting for frames.
					if (popupLayout.isAttachedToWindow) {
						val previousX = location[0]
						val previousY = location[1]
						popupLayout.anchorView.getLocationOnScreen(location)
						if (previousX != location[0] || previousY != location[1]) {
							popupLayout.updatePosition()
						}
					}
					if (!CoroutineBuilders.isActive(scope)) return Unit

					this.receiver = scope
					this.resumeLabel = 1
				} while (InfiniteAnimationPolicyKt.withInfiniteAnimationFrameNanos(
						FrameCallbackLambda(
							1
						), this
					) != COROUTINE_SUSPENDED
				)

				COROUTINE_SUSPENDED
			}

			5 -> {
				val trigger = this.receiver as TriggerState
				val tooltip = `$this$record` as TooltipController
				when (this.resumeLabel) {
					0 -> {
						CoroutineSupport.throwOnFailure(`$result`)
						// The tooltip is shown, with `PreventUserInput` priority, only while the
						// trigger is active.
						if (trigger.isTriggered()) {
							this.resumeLabel = 1
							if (tooltip.show(MutationPriority.PreventUserInput, this) == COROUTINE_SUSPENDED) {
								return COROUTINE_SUSPENDED
							}
						}
					}

					1 -> {
						CoroutineSupport.throwOnFailure(`$result`)
					}

					else -> {
						check(false) {
							"call to 'resume' before 'invoke' with coroutine"
						}
						return null
					}
				}

				// Runs once `show` returns, and also when the trigger was never active. It
				// dismisses a visible tooltip whose trigger has since cleared.
				if (tooltip.isVisible() && !trigger.isTriggered()) {
					tooltip.dismiss()
				}

				Unit
			}

			6 -> {
				if (this.resumeLabel == 0) {
					CoroutineSupport.throwOnFailure(`$result`)

					thiz as SignalFlow
					`$this$record` as LayoutRect

					this.resumeLabel = 1

					// Collects the signal flow through an adapter built around the captured rect.
					if (FlowSupport.collect(thiz, CollectorAdapter(`$this$record`, 9), this) == COROUTINE_SUSPENDED)
						return COROUTINE_SUSPENDED
				} else if (this.resumeLabel == 1) {
					CoroutineSupport.throwOnFailure(`$result`)
				} else {
					check(false) { "call to 'resume' before 'invoke' with coroutine" }
				}

				Unit
			}

			7 -> {
				if (this.resumeLabel == 0) {
					CoroutineSupport.throwOnFailure(`$result`)

					thiz as EventStream
					`$this$record` as EventCollector

					this.resumeLabel = 1

					// Sends every event of the stream into the captured collector until the
					// collection ends.
					if (FlowSupport.collect(thiz, `$this$record`, this) == COROUTINE_SUSPENDED)
						return COROUTINE_SUSPENDED
				} else if (this.resumeLabel == 1) {
					CoroutineSupport.throwOnFailure(`$result`)

				} else {
					check(false) { "call to 'resume' before 'invoke' with coroutine" }
				}

				Unit
			}

			8 -> {
				if (this.resumeLabel == 0) {
					CoroutineSupport.throwOnFailure(`$result`)
					thiz as ProducerChannel
					`$this$record` as ChannelFlowBase

					// `receiver` is cleared before the suspending call, and this body does not
					// read it after resuming.
					this.receiver = null
					this.resumeLabel = 1
					// Hands the producer channel to the channel flow's `collectTo`, which decides
					// what is sent into it.
					if (`$this$record`.collectTo(thiz, this) == COROUTINE_SUSPENDED)
						return COROUTINE_SUSPENDED
				} else if (this.resumeLabel == 1) {
					CoroutineSupport.throwOnFailure(`$result`)
				} else {
					check(false) { "call to 'resume' before 'invoke' with coroutine" }
				}

				Unit
			}

			9 -> {
				if (this.resumeLabel == 0) {
					CoroutineSupport.throwOnFailure(`$result`)
					thiz as ValueSink
					`$this$record` as FlowOperator

					this.receiver = null
					this.resumeLabel = 1
					// Runs the operator's collection into the given sink. The result is `Unit`
					// once it finishes.
					if (`$this$record`.flowCollect(thiz, this) == COROUTINE_SUSPENDED) {
						return COROUTINE_SUSPENDED
					}
				} else if (this.resumeLabel == 1) {
					CoroutineSupport.throwOnFailure(`$result`)

				} else {
					check(false) { "call to 'resume' before 'invoke' with coroutine" }
				}

				Unit
			}

			10 -> {
				val result: Any?
				if (this.resumeLabel == 0) {
					// This check sits outside the `try`, so a failure passed in at label 0 is
					// thrown rather than wrapped.
					CoroutineSupport.throwOnFailure(`$result`)

					`$this$record` as ChannelSender
					try {
						this.receiver = null
						this.resumeLabel = 1
						// Failures from the send itself, whether immediate or delivered on resume,
						// are returned as a closed result instead of being thrown. Success wraps
						// `Unit`.
						if (`$this$record`.send(this, Unit) == COROUTINE_SUSPENDED) {
							return COROUTINE_SUSPENDED
						}
						result = Unit
					} catch (exception: Throwable) {
						return ChannelSendResult(ChannelClosed(exception))
					}
				} else if (this.resumeLabel == 1) {
					result = try {
						CoroutineSupport.throwOnFailure(`$result`)
						Unit
					} catch (exception: Throwable) {
						ChannelClosed(exception)
					}
				} else {
					check(false) { "call to 'resume' before 'invoke' with coroutine" }
					return null
				}

				ChannelSendResult(result)
			}

			11 -> {
				thiz as DismissibleOverlay
				if (this.resumeLabel == 0) {
					CoroutineSupport.throwOnFailure(`$result`)
					val animatable = thiz.offsetAnimator
					this.resumeLabel = 1

					// Animates to the negative of the current offset. For example, an offset of 40
					// targets -40.
					if (animatable.animateTo(
							(0.0f - animatable.offset),
							this
						) == COROUTINE_SUSPENDED
					) {
						return COROUTINE_SUSPENDED
					}
				} else if (this.resumeLabel == 1) {
					CoroutineSupport.throwOnFailure(`$result`)
				} else {
					check(false) { "call to 'resume' before 'invoke' with coroutine" }
					return null
				}

				// Reached only after the animation finishes. If it throws or is cancelled, the
				// overlay stays visible and the callback never runs.
				thiz.visibleState.state.value = false

				(`$this$record` as Runnable).run()

				Unit
			}

			12 -> {
				if (this.resumeLabel == 0) {
					CoroutineSupport.throwOnFailure(`$result`)

					// Calls the captured suspend function with the captured argument. Its result
					// becomes this lambda's result, whether it arrives directly or on resume.
					thiz as Function2<Any?, Any?, Any?>

					this.resumeLabel = 1
					val invoke: Any? = thiz.invoke(`$this$record`, this)

					if (invoke == COROUTINE_SUSPENDED) {
						return COROUTINE_SUSPENDED
					}

					invoke
				} else if (this.resumeLabel == 1) {
					CoroutineSupport.throwOnFailure(`$result`)
					`$result`
				} else {
					check(false) { "call to 'resume' before 'invoke' with coroutine" }
					return null
				}
			}

			13 -> {
				if (this.resumeLabel == 0) {
					CoroutineSupport.throwOnFailure(`$result`)

					`$this$record` as ObjectHolder
					thiz as Function2<Any?, Any?, Any?>

					this.resumeLabel = 1
					// Like case 12, but passes the holder's `element`, read at the moment of the
					// call.
					val invoke = thiz.invoke(`$this$record`.element, this)

					if (invoke == COROUTINE_SUSPENDED) {
						return COROUTINE_SUSPENDED
					}

					invoke
				} else if (this.resumeLabel == 1) {
					CoroutineSupport.throwOnFailure(`$result`)
					`$result`
				} else {
					check(false) { "call to 'resume' before 'invoke' with coroutine" }
					return null
				}
			}

			14 -> {
				if (this.resumeLabel == 0) {
					CoroutineSupport.throwOnFailure(`$result`)
					thiz as TextFieldState
					// The selection is a packed `Long`, and `shr 32` takes its high 32 bits. For
					// example, `0x0000000500000007` gives 5, which is then mapped through the
					// offset mapping.
					val selection = thiz.currentValue().selection
					val transformedOffset =
						thiz.offsetMapping.originalToTransformed((selection shr 32).toInt())
					// The `!!` throws `NullPointerException` when no layout result is present.
					val layoutData = thiz.layoutHolder?.layoutResult()!!.value
					// The transformed offset is clamped to the text length. For example, offset 12
					// in a 10-character text asks for the cursor at 10.
					val cursorRect = layoutData.cursorRect(
						transformedOffset.coerceIn(0, layoutData.layoutInput.text.rawText.length)
					)

					this.resumeLabel = 1
					if ((`$this$record` as BringIntoViewTarget).bringIntoView(
							cursorRect,
							this
						) == (COROUTINE_SUSPENDED)
					) {
						return COROUTINE_SUSPENDED
					}
				} else if (this.resumeLabel == 1) {
					CoroutineSupport.throwOnFailure(`$result`)
				} else {
					check(false) { "call to 'resume' before 'invoke' with coroutine" }
				}

				Unit
			}

			15 -> {
				if (this.resumeLabel == 0) {
					CoroutineSupport.throwOnFailure(`$result`)
					thiz as PointerScope
					val onTap = TapHandler(`$this$record` as TextFieldState, 1)
					this.resumeLabel = 1
					// Starts tap detection on the pointer scope and passes only a tap handler,
					// tied to the text field state. It finishes when detection returns.
					if (TapGestures.detectTapGestures(thiz, null, null, onTap, this, 7) == COROUTINE_SUSPENDED)
						return COROUTINE_SUSPENDED
				} else if (this.resumeLabel == 1) {
					CoroutineSupport.throwOnFailure(`$result`)

				} else {
					check(false) { "call to 'resume' before 'invoke' with coroutine" }
				}

				Unit
			}

			// Cursor blink: cancels the previous job, then toggles alpha every 500 ms
			16 -> {
				val blinker = `$this$record` as CursorBlinker
				// The label is copied before the first `when`. That `when` only handles the
				// previous job, and the second `when` then resumes the blink loop at the matching
				// step.
				val label = this.resumeLabel
				when (label) {
					0 -> {
						CoroutineSupport.throwOnFailure(`$result`)
						val previousJob = thiz as Job?
						if (previousJob != null) {
							this.resumeLabel = 1
							previousJob.cancel(null)
							if (previousJob.join(this) == COROUTINE_SUSPENDED)
								return COROUTINE_SUSPENDED
						}
					}

					1 -> CoroutineSupport.throwOnFailure(`$result`)

					2, 3, 4 -> {}

					else -> {
						check(false) { "call to 'resume' before 'invoke' with coroutine" }
						return null
					}
				}

				try {
					when (label) {
						2 -> {
							CoroutineSupport.throwOnFailure(`$result`)
							throw KotlinNothingValueException()
						}

						3 -> CoroutineSupport.throwOnFailure(`$result`)

						4 -> {
							CoroutineSupport.throwOnFailure(`$result`)
							// Label 4 means the "off" delay has just ended, so the cursor is shown
							// again before the "on" delay.
							blinker.alpha.floatValue = 1.0f
							this.resumeLabel = 3
							if (CoroutineSupport.delay(500L, this) == COROUTINE_SUSPENDED)
								return COROUTINE_SUSPENDED
						}

						else -> {
							blinker.alpha.floatValue = 1.0f
							// When blinking is disabled the cursor stays fully visible until the
							// coroutine is cancelled.
							if (!blinker.blinkEnabled) {
								this.resumeLabel = 2
								CoroutineSupport.awaitCancellation(this)
								return COROUTINE_SUSPENDED
							}
							this.resumeLabel = 3
							if (CoroutineSupport.delay(500L, this) == COROUTINE_SUSPENDED)
								return COROUTINE_SUSPENDED
						}
					}

					while (true) {
						blinker.alpha.floatValue = 0.0f
						this.resumeLabel = 4
						if (CoroutineSupport.delay(500L, this) == COROUTINE_SUSPENDED)
							return COROUTINE_SUSPENDED
						blinker.alpha.floatValue = 1.0f
						this.resumeLabel = 3
						if (CoroutineSupport.delay(500L, this) == COROUTINE_SUSPENDED)
							return COROUTINE_SUSPENDED
					}
				} catch (e: Throwable) {
					// Any exit, including cancellation, leaves the cursor hidden before the
					// exception is rethrown.
					blinker.alpha.floatValue = 0.0f
					throw e
				}
			}

			17 -> {
				thiz as DatabaseHandle
				if (this.resumeLabel == 0) {
					CoroutineSupport.throwOnFailure(`$result`)
					// A transaction is skipped only when compatibility mode is on and a
					// transaction is already open. Every other combination gives `true`.
					val useTransaction = !thiz.inCompatibilityMode() || !thiz.inTransaction()
					val block = ConnectionLambda(useTransaction, thiz, null, `$this$record` as StatementBlock)
					this.resumeLabel = 1
					// The result of the connection block is returned as this lambda's result.
					val connectionResult = thiz.useConnection(false, block, this)
					if (connectionResult == COROUTINE_SUSPENDED) {
						return COROUTINE_SUSPENDED
					}

					connectionResult
				} else if (this.resumeLabel == 1) {
					CoroutineSupport.throwOnFailure(`$result`)
					`$result`
				} else {
					check(false) {
						"call to 'resume' before 'invoke' with coroutine"
					}

					null
				}
			}

			18 -> {
				if (this.resumeLabel == 0) {
					CoroutineSupport.throwOnFailure(`$result`)
					thiz as MessageHost
					// Shows the export-permission message, looked up through the captured context.
					val string = (`$this$record` as Context).getString(AppStrings.export_permission_required)
					this.resumeLabel = 1
					if (MessageHost.showMessage(thiz, string, this) == COROUTINE_SUSPENDED)
						return COROUTINE_SUSPENDED
				} else if (this.resumeLabel == 1) {
					CoroutineSupport.throwOnFailure(`$result`)
				} else {
					check(false) { "call to 'resume' before 'invoke' with coroutine" }
				}

				Unit
			}

			19 -> {
				val uri = `$this$record` as Uri
				val repository = thiz as EditStateRepository
				val tag = repository.tag
				// The value of `Log.d` or `Log.e` becomes the result. A deletion that fails,
				// immediately or on resume, is logged and never thrown.
				val logResult: Int = when (this.resumeLabel) {
					0 -> {
						CoroutineSupport.throwOnFailure(`$result`)
						try {
							val editStateDao: EditStateDao = repository.editStateDao
							this.resumeLabel = 1
							// The URI is matched by its string form.
							if (editStateDao.deleteByUri(uri.toString(), this) == COROUTINE_SUSPENDED) {
								return COROUTINE_SUSPENDED
							}
							Log.d(tag, "\u7f16\u8f91\u72b6\u6001\u5df2\u5220\u9664: " + uri)
						} catch (e: Exception) {
							Log.e(tag, "\u5220\u9664\u7f16\u8f91\u72b6\u6001\u5931\u8d25", e)
						}
					}

					1 -> {
						try {
							CoroutineSupport.throwOnFailure(`$result`)
							Log.d(tag, "\u7f16\u8f91\u72b6\u6001\u5df2\u5220\u9664: " + uri)
						} catch (e: Exception) {
							Log.e(tag, "\u5220\u9664\u7f16\u8f91\u72b6\u6001\u5931\u8d25", e)
						}
					}

					else -> {
						check(false) { "call to 'resume' before 'invoke' with coroutine" }
						return null
					}
				}

				logResult
			}

			20 -> {
				val checkResult: Any?
				when (this.resumeLabel) {
					0 -> {
						CoroutineSupport.throwOnFailure(`$result`)
						val dispatcher = IoDispatcher.instance
						// The task runs on the I/O dispatcher, and this body resumes with its
						// `Boolean` result.
						val task = BackgroundTask(`$this$record` as Context, null, 1)
						this.resumeLabel = 1
						checkResult = CoroutineBuilders.withContext(task, dispatcher, this)
						if (checkResult == COROUTINE_SUSPENDED) {
							return COROUTINE_SUSPENDED
						}
					}

					1 -> {
						CoroutineSupport.throwOnFailure(`$result`)
						checkResult = `$result`
					}

					else -> {
						check(false) { "call to 'resume' before 'invoke' with coroutine" }
						return null
					}
				}

				// A `false` result leaves `passed` unchanged; it never resets the flag.
				if (checkResult as Boolean) {
					(thiz as BackgroundCheckHolder).passed = true
				}

				Unit
			}

			21 -> {
				if (this.resumeLabel == 0) {
					CoroutineSupport.throwOnFailure(`$result`)
					thiz as RequestHandler
					this.resumeLabel = 1
					// Forwards the event to the handler, and the handler's answer becomes this
					// lambda's result.
					val handled = thiz.handle(`$this$record` as RequestEvent, this)
					if (handled == COROUTINE_SUSPENDED) {
						return COROUTINE_SUSPENDED
					}

					handled
				} else if (this.resumeLabel == 1) {
					CoroutineSupport.throwOnFailure(`$result`)
					`$result`
				} else {
					check(false) {
						"call to 'resume' before 'invoke' with coroutine"
					}
					null
				}
			}

			22 -> {
				if (this.resumeLabel == 0) {
					CoroutineSupport.throwOnFailure(`$result`)
					val list = ArrayList<Any?>()
					val interactions = (thiz as InteractionSourceImpl).interactions
					// Received interactions are gathered into a fresh list together with the
					// captured state.
					val collector = InteractionCollector(2, list, `$this$record` as MutableState<*>)
					this.resumeLabel = 1
					ObservableFlowImpl.collect(interactions, collector, this)
					// Reports suspension no matter what `collect` returns. `Unit` is returned only
					// when this body is resumed with label 1.
					return COROUTINE_SUSPENDED
				} else if (this.resumeLabel == 1) {
					CoroutineSupport.throwOnFailure(`$result`)
				} else {
					check(false) { "call to 'resume' before 'invoke' with coroutine" }
					return null
				}

				Unit
			}

			23 -> {
				val list = `$this$record` as ArrayList<*>
				val viewModel = thiz as FilterViewModel
				val selectedFilter = viewModel.selectedFilter
				if (this.resumeLabel == 0) {
					CoroutineSupport.throwOnFailure(`$result`)
					// Publishes the new list of filters before the selection is checked.
					viewModel.availableFilters.updateState(null, list)
					// A selection of "ALL" is set again only when the list is not empty. An empty
					// list leaves the selection untouched. A reload follows in both cases.
					if (selectedFilter.value == "ALL" && !list.isEmpty()) {
						selectedFilter.updateState(null, "ALL")
					}
					this.resumeLabel = 1
					if (FilterViewModel.reload(viewModel, this) == COROUTINE_SUSPENDED) {
						return COROUTINE_SUSPENDED
					}
				} else if (this.resumeLabel == 1) {
					CoroutineSupport.throwOnFailure(`$result`)
				} else {
					check(false) { "call to 'resume' before 'invoke' with coroutine" }
					return null
				}

				Unit
			}

			24 -> {
				// Never suspends. It returns a `Result`, so errors reach the caller as a failure
				// value rather than being thrown.
				CoroutineSupport.throwOnFailure(`$result`)
				val fd = this.resumeLabel
				val adapter = `$this$record` as JniMetadataAdapter
				runCatching {
					// A null from the engine becomes a failure holding `IllegalStateException`.
					// Any exception thrown by `parseRawMetadata` is also captured in the result.
					val metadataByFd = MetadataEngine.getMetadataByFd(fd)
						?: throw IllegalStateException("MetadataEngine \u8fd4\u56de null\uff0cfd: " + fd)
					adapter.parseRawMetadata(metadataByFd)
				}
			}

			25 -> {
				when (this.resumeLabel) {
					0 -> {
						CoroutineSupport.throwOnFailure(`$result`)
						thiz as TextInputNode
						`$this$record` as InputSessionBlock
						this.resumeLabel = 1
						// Establishes the text input session with the captured block.
						if (PlatformTextInputModifierNodeKt.establishTextInputSession(
								thiz,
								`$this$record`,
								this
							) == COROUTINE_SUSPENDED
						) {
							return COROUTINE_SUSPENDED
						}
					}

					1 -> CoroutineSupport.throwOnFailure(`$result`)

					else -> {
						check(false) { "call to 'resume' before 'invoke' with coroutine" }
						return null
					}
				}

				// Reaching this line counts as impossible: once the session call returns, the body
				// throws.
				throw KotlinNothingValueException()
			}

			26 -> {
				if (this.resumeLabel == 0) {
					CoroutineSupport.throwOnFailure(`$result`)
					val processor = (thiz as UriActionHolder).processor
					this.resumeLabel = 1
					if (processor.process(`$this$record` as Uri, this) == COROUTINE_SUSPENDED) {
						return COROUTINE_SUSPENDED
					}
				} else if (this.resumeLabel == 1) {
					CoroutineSupport.throwOnFailure(`$result`)
				} else {
					check(false) { "call to 'resume' before 'invoke' with coroutine" }
					return null
				}

				Unit
			}

			// Processes queued drag events while the scope stays active
			27 -> {
				val processor = `$this$record` as DragEventProcessor
				val label = this.resumeLabel
				val scope: CoroutineScope
				when (label) {
					0 -> {
						CoroutineSupport.throwOnFailure(`$result`)
						scope = thiz as CoroutineScope
					}

					// On resume the scope comes back from `receiver`, where the loop stores it
					// before each suspension.
					1, 2 -> scope = thiz as CoroutineScope

					else -> {
						check(false) { "call to 'resume' before 'invoke' with coroutine" }
						return null
					}
				}

				try {
					var pendingEvent: Any? = null
					var hasEvent = false
					if (label != 0) {
						CoroutineSupport.throwOnFailure(`$result`)
					}
					// Label 1 means `receive` has just finished, so `$result` is the next event
					// and the receive step is skipped once.
					if (label == 1) {
						pendingEvent = `$result`
						hasEvent = true
					}
					while (true) {
						if (!hasEvent) {
							// The loop ends, and the session is cleared, as soon as the scope's
							// context is no longer active.
							if (!ContextChecks.isActive(scope.coroutineContext)) break
							this.receiver = scope
							this.resumeLabel = 1
							pendingEvent = processor.events.receive(this)
							if (pendingEvent == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
						}
						hasEvent = false
						val event = pendingEvent as DragEvent
						// Both pixel values are recomputed from density for each event, so a
						// change of density takes effect on the next event.
						val largePx = processor.density.toPx(6.0f)
						val smallPx = processor.density.toPx(1.0f)
						val scrollTarget = processor.scrollTarget
						this.receiver = scope
						this.resumeLabel = 2
						if (DragEventProcessor.processEvent(
								processor,
								scrollTarget,
								event,
								largePx,
								smallPx,
								this
							) == COROUTINE_SUSPENDED
						) {
							return COROUTINE_SUSPENDED
						}
					}
				} catch (e: Throwable) {
					// The session is cleared on any exception as well as on normal exit, so it
					// never outlives the loop.
					processor.activeSession = null
					throw e
				}

				processor.activeSession = null
				Unit
			}

			28 -> {
				if (this.resumeLabel == 0) {
					CoroutineSupport.throwOnFailure(`$result`)
					val scrollTarget = (thiz as ScrollStateHolder).scrollTarget
					val block = `$this$record` as Function2<Any?, Any?, Any?>
					this.resumeLabel = 1
					// Runs the captured block inside a scroll that uses `UserInput` priority on
					// the holder's scroll target.
					if (scrollTarget.scroll(MutationPriority.UserInput, block, this) == COROUTINE_SUSPENDED) {
						return COROUTINE_SUSPENDED
					}
				} else if (this.resumeLabel == 1) {
					CoroutineSupport.throwOnFailure(`$result`)
				} else {
					check(false) { "call to 'resume' before 'invoke' with coroutine" }
					return null
				}

				Unit
			}

			else -> {
				val job: Job
				val awaited: Any?
				if (this.resumeLabel == 0) {
					CoroutineSupport.throwOnFailure(`$result`)
					// Launches a helper job in the given scope before awaiting.
					job = CoroutineBuilders.launch(thiz as CoroutineScope, null, BackgroundTask(2, null), 3)
					awaited = try {
						// The job is kept in `receiver` across the suspension so that the resumed
						// call can cancel it.
						this.receiver = job
						this.resumeLabel = 1
						val value = (`$this$record` as Awaitable).await(this)
						if (value == COROUTINE_SUSPENDED) {
							return COROUTINE_SUSPENDED
						}
						value
					} catch (e: Throwable) {
						// A failure while awaiting cancels the helper job before it propagates.
						job.cancel(null)
						throw e
					}
				} else if (this.resumeLabel == 1) {
					job = thiz as Job
					awaited = try {
						CoroutineSupport.throwOnFailure(`$result`)
						`$result`
					} catch (e: Throwable) {
						job.cancel(null)
						throw e
					}
				} else {
					check(false) { "call to 'resume' before 'invoke' with coroutine" }
					return null
				}

				// The helper job is cancelled on success too, so it never lasts beyond the await.
				// The awaited value is the result.
				job.cancel(null)
				awaited
			}
		}
	}
}
