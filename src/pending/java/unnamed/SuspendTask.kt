/*
 * A restricted suspend lambda whose pointer-input behavior is chosen by kind. Each branch is a
 * resumable state machine keyed on label, with scope carrying the AwaitPointerEventScope across
 * suspensions. Kind 0 follows a pressed pointer into a PointerTracker until every pointer is
 * released. Kind 1 waits for up or cancellation on the pass held in captured. Kind 2 waits for a
 * press, reports its position to a callback and consumes both the down and the final up change.
 * Any other kind loops, reporting on each Initial-pass event whether pointers remain pressed.
 */
package unnamed

import java.util.ArrayList

class SuspendTask(
    val captured: Any?,
    continuation: Continuation<*>?,
    val kind: Int,
) : RestrictedSuspendLambda(2, continuation), SuspendFunction2 {

    var label: Int = 0
    var scope: Any? = null

    // Creates a new continuation for this suspend lambda
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        // The receiver passed as value is stored in scope, and every branch of invokeSuspend casts
        // it to AwaitPointerEventScope.
        val task = SuspendTask(captured, completion, kind)
        task.scope = value
        return task
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val task = create(p1, p2 as Continuation<*>) as SuspendTask
        // Kinds 0 to 2 return whatever the state machine produced, which is either a final value
        // or the suspension marker.
        return when (kind) {
            0, 1, 2 -> task.invokeSuspend(Unit)
            else -> {
                // The event loop only ends by suspending
                task.invokeSuspend(Unit)
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
    }

    // Continues or resumes the coroutine execution
    override fun invokeSuspend(result: Any?): Any? {
        val awaitingConstant = CoroutineSingletons.COROUTINE_SUSPENDED
        var value = result

        when (kind) {
            0 -> {
                val tracker = captured as PointerTracker
                val scope: AwaitPointerEventScope
                // Label 2 means the lambda resumed with a pointer event, so control skips straight
                // to the tracking loop below.
                if (label == 2) {
                    scope = this.scope as AwaitPointerEventScope
                    ResultKt.throwOnFailure(value)
                } else {
                    // Label 1 means the lambda resumed with the result of awaitDown; label 0 is
                    // the first entry.
                    if (label == 1) {
                        scope = this.scope as AwaitPointerEventScope
                        ResultKt.throwOnFailure(value)
                    } else if (label == 0) {
                        ResultKt.throwOnFailure(value)
                        scope = this.scope as AwaitPointerEventScope
                        this.scope = scope
                        label = 1
                        value = PointerGestures.awaitDown(scope, this, 2)
                        if (value === awaitingConstant) {
                            return awaitingConstant
                        }
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val down = value as PointerInputChange
                    // The first down change seeds the tracked id and position before any later
                    // events arrive.
                    tracker.pointerId = down.id
                    tracker.position = down.position
                    this.scope = scope
                    label = 2
                    value = scope.awaitPointerEvent(PointerEventPass.Main, this)
                    if (value === awaitingConstant) {
                        return awaitingConstant
                    }
                }
                do {
                    val changes = (value as PointerEvent).changes
                    // Only changes that are still pressed are candidates for tracking.
                    val pressed = ArrayList<Any?>(changes.size)
                    val size = changes.size
                    for (index in 0 until size) {
                        val change = changes[index]
                        if ((change as PointerInputChange).pressed) {
                            pressed.add(change)
                        }
                    }
                    // Keep following the tracked pointer while it is still pressed
                    var selected: PointerInputChange? = null
                    val count = pressed.size
                    for (index in 0 until count) {
                        val change = pressed[index] as PointerInputChange
                        if (PointerIds.same(change.id, tracker.pointerId)) {
                            selected = change
                            break
                        }
                    }
                    // If the tracked pointer has lifted, tracking moves to the first other pressed
                    // pointer. For example, with pointers 5 and 7 down and 5 tracked, lifting 5
                    // leaves pressed as [7], so 7 becomes tracked.
                    if (selected == null) {
                        selected = ListUtils.firstOrNull(pressed) as PointerInputChange?
                    }
                    if (selected != null) {
                        tracker.pointerId = selected.id
                        tracker.position = selected.position
                    }
                    // When nothing is pressed, the id is reset to -1 and the lambda finishes with
                    // Unit, leaving the last seen position in the tracker.
                    if (pressed.isEmpty()) {
                        tracker.pointerId = -1L
                        return Unit
                    }
                    this.scope = scope
                    label = 2
                    value = scope.awaitPointerEvent(PointerEventPass.Main, this)
                } while (value !== awaitingConstant)
                return awaitingConstant
            }

            1 -> {
                // Here captured is the PointerEventPass to wait on. The awaited change is returned
                // as it is, including the suspension marker.
                if (label == 0) {
                    ResultKt.throwOnFailure(value)
                    val scope = this.scope as AwaitPointerEventScope
                    label = 1
                    value = PointerGestures.awaitUpOrCancellation(scope, captured as PointerEventPass, this)
                } else if (label == 1) {
                    ResultKt.throwOnFailure(value)
                } else {
                    ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                    value = null
                }
                return value
            }

            2 -> {
                // Label 2 means the lambda resumed with the up change; labels 0 and 1 run the
                // press handling first.
                if (label != 2) {
                    val scope: AwaitPointerEventScope
                    if (label == 1) {
                        scope = this.scope as AwaitPointerEventScope
                        ResultKt.throwOnFailure(value)
                    } else if (label == 0) {
                        ResultKt.throwOnFailure(value)
                        scope = this.scope as AwaitPointerEventScope
                        this.scope = scope
                        label = 1
                        value = PressGestures.awaitPress(scope, this)
                        if (value === awaitingConstant) {
                            return awaitingConstant
                        }
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val down = value as PointerInputChange
                    // The down change is consumed before the callback runs, and the callback
                    // receives its position wrapped in a PointerPosition.
                    down.consume()
                    (captured as Function1<Any?, Any?>).invoke(PointerPosition(down.position))
                    // The field is cleared because the label 2 resume path never reads it; the
                    // local scope serves the final await.
                    this.scope = null
                    label = 2
                    value = PointerGestures.awaitUpOrCancellation(scope, PointerEventPass.Main, this)
                    if (value === awaitingConstant) {
                        return awaitingConstant
                    }
                } else {
                    ResultKt.throwOnFailure(value)
                }
                (value as PointerInputChange?)?.consume()
                return Unit
            }

            else -> {
                // Uses the Initial pass, so this handler sees each event before handlers on later
                // passes.
                val scope: AwaitPointerEventScope
                if (label == 0) {
                    ResultKt.throwOnFailure(value)
                    scope = this.scope as AwaitPointerEventScope
                    this.scope = scope
                    label = 1
                    value = scope.awaitPointerEvent(PointerEventPass.Initial, this)
                    if (value === awaitingConstant) {
                        return awaitingConstant
                    }
                } else if (label == 1) {
                    scope = this.scope as AwaitPointerEventScope
                    ResultKt.throwOnFailure(value)
                } else {
                    ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // There is no exit condition: each event is reported and the next one awaited.
                do {
                    val event = value as PointerEvent
                    (captured as UnaryFunction).invoke(!PointerEvents.allReleased(event))
                    this.scope = scope
                    label = 1
                    value = scope.awaitPointerEvent(PointerEventPass.Initial, this)
                } while (value !== awaitingConstant)
                return awaitingConstant
            }
        }
    }

}
