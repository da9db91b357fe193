/*
 * Runs ten suspendable blocks behind one continuation type: a text-input session, a text-field
 * state collector, a cursor bring-into-view step, a delete action with analytics and a snackbar,
 * an edit-state lookup that tries a database and then XMP data, a use-case apply, a seekable
 * transition, two pointer gesture loops and drag-driven scrolling. create copies the captured
 * values into a fresh instance bound to a new completion. invoke builds that instance and starts
 * invokeSuspend with Unit, and invokeSuspend dispatches first on index and then on label. Before
 * each suspending call a block stores its resume step in label and returns the suspension marker
 * if the call suspends, so the same instance is later resumed with that call's result. Values
 * needed after a resume are parked in the capture fields, which is why several blocks write to
 * them while running.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MonotonicFrameClockKt
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.ui.platform.PlatformTextInputSession
import app.elvabex.app.domain.database.EditStateDao
import app.elvabex.app.domain.database.EditStateEntity
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Objects

/**
 * Several suspend blocks sharing one coroutine class: [index] picks the block,
 * [label] is the resume point and capture0..capture4 hold the captured values.
 */
class ImageEditTask : CoroutineLambda, BinaryFunction {
    /**
     * Zero on a fresh instance. A block sets this to the step it will resume at before each
     * suspending call, and a value a block does not expect raises an illegal-state error.
     */
    @JvmField var label: Int = 0
    /**
     * Fixed per instance. The scroll constructor sets it to 9, and create sends any index outside
     * 0 to 8 to that constructor.
     */
    @JvmField val index: Int
    /**
     * Mutable because block 6 stores the locked TransitionSeekState here while it waits for the
     * mutex, and clears it afterwards.
     */
    @JvmField var capture2: Any? = null
    @JvmField val capture3: Any?
    @JvmField val capture4: Any?
    @JvmField var capture0: Any? = null
    /**
     * Block 6 keeps its mutex here while it waits for the lock, and the scroll block keeps the
     * delta reference here between events.
     */
    @JvmField var capture1: Any? = null

    /**
     * Used by create for blocks 1, 2 and 3, which carry all five captured values into the new run
     * unchanged.
     */
    constructor(
        capture0: Any?,
        capture1: Any?,
        capture2: Any?,
        capture3: Any?,
        capture4: Any?,
        completion: CoroutineContinuation?,
        index: Int
    ) : super(2, completion) {
        this.index = index
        this.capture0 = capture0
        this.capture1 = capture1
        this.capture2 = capture2
        this.capture3 = capture3
        this.capture4 = capture4
    }

    /**
     * Each run gets a new instance, so label starts at zero. Blocks 0, 5, 7 and 8 store the
     * receiver in the new capture0, blocks 1 to 3 keep the existing capture0, and block 4 starts
     * with it null.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return when (index) {
            0 -> {
                val task = ImageEditTask(capture1, capture2, capture3, capture4, completion, 0)
                task.capture0 = value
                task
            }
            1 -> ImageEditTask(capture0, capture1, capture2, capture3, capture4, completion, 1)
            2 -> ImageEditTask(capture0, capture1, capture2, capture3, capture4, completion, 2)
            3 -> ImageEditTask(capture0, capture1, capture2, capture3, capture4, completion, 3)
            4 -> ImageEditTask(capture1, capture2, capture3, capture4, completion, 4)
            5 -> {
                val task = ImageEditTask(capture1, capture2, capture3, capture4, completion, 5)
                task.capture0 = value
                task
            }
            // Block 6 keeps its transition target in capture0 and ignores the receiver. capture1
            // and capture2 start null because they only hold lock state during a run.
            6 -> ImageEditTask(
                capture3 as TransitionSeekState,
                capture0,
                capture4 as TransitionController,
                completion
            )
            7 -> {
                val task = ImageEditTask(capture1, capture2, capture3, capture4, completion, 7)
                task.capture0 = value
                task
            }
            8 -> {
                val task = ImageEditTask(capture1, capture2, capture3, capture4, completion, 8)
                task.capture0 = value
                task
            }
            else -> {
                // The scroll constructor forces index 9 whatever the incoming index was, and then
                // the ScrollByScope receiver is stored in capture0.
                val task = ImageEditTask(
                    capture2 as ScrollDragController,
                    capture3 as ScrollAxisLogic,
                    capture4 as ValueRef,
                    completion
                )
                task.capture0 = value
                task
            }
        }
    }

    /**
     * Starts a run by creating the per-run instance and calling invokeSuspend with Unit, so step 0
     * sees a non-failure value. For block 0 the suspension marker is returned, because that block
     * leaves only by suspending or by throwing.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val unit = UnitValue.INSTANCE
        return when (index) {
            0 -> {
                (create(receiver as CoroutineScopeRef?, completion as CoroutineContinuation) as ImageEditTask)
                    .invokeSuspend(unit)
                CoroutineMarker.COROUTINE_SUSPENDED
            }
            // Blocks 1 to 8 take a coroutine scope receiver and return whatever invokeSuspend
            // returns. The scroll block below casts its receiver to ScrollByScope instead.
            1, 2, 3, 4, 5, 6, 7, 8 ->
                (create(receiver as CoroutineScopeRef?, completion as CoroutineContinuation) as ImageEditTask)
                    .invokeSuspend(unit)
            else ->
                (create(receiver as ScrollByScope?, completion as CoroutineContinuation) as ImageEditTask)
                    .invokeSuspend(unit)
        }
    }

    /**
     * Each branch resumes at its label. result carries the previous suspending call's value or
     * failure, and throwOnFailure rethrows that failure before any further work is done.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        when (index) {
            0 -> {
                // Block 0 publishes a text input request on the holder for as long as the platform
                // input method runs, and clears it on every exit path.
                val holder = capture3 as InputSessionHolder
                val session = capture1 as PlatformTextInputSession
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val scope = capture0 as CoroutineScopeRef?
                        val view = session.view
                        // The tracker is shared by the request and the optional child task
                        // launched below.
                        val tracker = InputTracker(view)
                        val request = TextInputRequest(
                            session.view,
                            InputStateAdapter(capture4 as InputStateSource?),
                            tracker
                        )
                        // When the flag is on, a child task is launched in the receiver scope with
                        // the holder and the tracker. This happens before startInputMethod, which
                        // suspends this block for the whole session.
                        if (InputFeatureFlags.enabled) {
                            CoroutineBuilders.launchTask(scope, null, ScopedBlock(holder, tracker, null, 3), 3)
                        }
                        // The optional callback sees the request before it becomes the holder's
                        // current request.
                        val onRequest = capture2 as UnaryFunction?
                        onRequest?.invoke(request)
                        // Set before the session starts so it is visible while startInputMethod is
                        // suspended. The catch below resets it if starting throws.
                        holder.currentRequest = request
                        try {
                            label = 1
                            if (session.startInputMethod(request, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            holder.currentRequest = null
                            throw e
                        }
                    }
                    // Resuming here means the session ended. A failure is rethrown only after the
                    // request is cleared.
                    1 -> try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        holder.currentRequest = null
                        throw e
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // the input method session never completes normally
                holder.currentRequest = null
                // KotlinNothingValueException signals that a call typed to return Nothing came
                // back normally.
                throw KotlinNothingValueException()
            }
            1 -> {
                // Block 1 collects a snapshot flow of the given state into a collector for the
                // text field, and releases the field state however the collection ends.
                val fieldState = capture0 as TextFieldStateHolder
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        try {
                            val state = capture1 as State<*>?
                            val flow = SnapshotStateKt.snapshotFlow(StateReader(state, 0))
                            val collector = StateCollector(
                                fieldState,
                                capture2 as InputServiceAdapter?,
                                capture3 as EditingValue?,
                                capture4 as ImeConfig?,
                                1
                            )
                            // Collection normally lasts until the flow completes or is cancelled,
                            // so this call usually suspends.
                            label = 1
                            if (flow.collect(collector, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            // Release runs here on a thrown failure, below on a failed resume, and
                            // after normal completion, so every exit path releases the field
                            // state.
                            TextFieldCleanup.release(fieldState)
                            throw e
                        }
                    }
                    1 -> try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        TextFieldCleanup.release(fieldState)
                        throw e
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                TextFieldCleanup.release(fieldState)
                return unit
            }
            2 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Block 2 computes the cursor rectangle at the selection end and asks the
                        // requester to bring it into view.
                        val requester = capture0 as BringIntoViewHandle
                        val value = capture1 as TextValueSnapshot
                        val delegate = (capture2 as TextFieldStateHolder).textDelegate
                        val layout = (capture3 as LayoutResultHolder).layout
                        val mapper = capture4 as OffsetMapper
                        // Nothing between here and bringIntoView suspends, so setting the resume
                        // step early is harmless.
                        label = 1
                        // The selection end is mapped into the transformed text's offsets before
                        // the layout is queried, because the layout is measured on transformed
                        // text.
                        var offset = mapper.toTransformed(TextRangeUtil.endOf(value.selection))
                        val rect: Bounds
                        // Example: for a text of length 5 with the cursor at 5, this check fails
                        // and the rect at offset 4 is used. An empty text at offset 0 falls
                        // through to the measured empty line.
                        if (offset < layout.layoutInput.text.content.length) {
                            rect = layout.cursorRect(offset)
                        } else if (offset != 0) {
                            offset--
                            rect = layout.cursorRect(offset)
                        } else {
                            // empty text: one pixel wide rect of the measured line height
                            val size = TextSizing.measureEmpty(delegate.style, delegate.density, delegate.resolver)
                            // measureEmpty returns a packed long. Its low 32 bits are read as an
                            // integer height, and the rect is fixed at one unit wide.
                            rect = Bounds(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                        }
                        if (requester.bringIntoView(rect, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            3 -> {
                // Block 3 logs an analytics event and runs a background block with the path and
                // the context. A true result invokes the success callback, and any other result
                // shows a failure message in the snackbar host.
                val context = capture1 as Context
                val outcome: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val path = capture2 as String?
                        label = 1
                        // The bundle carries the action name attached to the edit_state_action
                        // event.
                        val bundle = Bundle()
                        bundle.putString("action", "delete")
                        // An Exception from analytics is logged and swallowed, so it does not stop
                        // the background work that follows.
                        try {
                            val analytics: FirebaseAnalytics? = AnalyticsManager.firebaseAnalytics
                            analytics?.logEvent("edit_state_action", bundle)
                            Objects.toString(bundle)
                        } catch (e: Exception) {
                            Log.e("AnalyticsManager", "Failed to log event: edit_state_action", e)
                        }
                        // runOnDispatcher runs IoBlock on the background dispatcher. label was set
                        // to 1 above, so the Boolean result arrives through the resume branch when
                        // this call suspends.
                        outcome = CoroutineBuilders.runOnDispatcher(
                            IoBlock(path, context, null, 4),
                            DispatcherContext.BACKGROUND,
                            this
                        )
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    // Resuming after the background block, with its result taken as the outcome.
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    }
                    // Resuming after the snackbar, with nothing left to do.
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return unit
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The background result must be a Boolean. A null or another type fails this cast
                // and propagates as an error.
                if (outcome as Boolean) {
                    (capture3 as NoArgFunction).invoke()
                } else {
                    val snackbarHost = capture4 as SnackbarHost?
                    val message = context.getString(Strings.delete_failed)
                    // The snackbar call may suspend until the message is dismissed, so step 2 is
                    // recorded first.
                    label = 2
                    if (SnackbarHost.show(snackbarHost, message, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            4 -> {
                // Block 4 returns an edit state for the uri. A stored entity wins, then XMP data
                // read from the media, then the passed editState, which is also returned on
                // errors.
                val context = capture4 as Context
                val editState = capture3 as EditState?
                val uri = capture2 as Uri
                val editStateManager = capture1 as EditStateManager
                val TAG = editStateManager.TAG
                when (label) {
                    // Labels 1 and 2 pass through here and are checked inside the try. A failed
                    // resume is therefore caught by the same handler, logged, and answered with
                    // editState.
                    0 -> ResultChecks.throwOnFailure(result)
                    1, 2 -> {}
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    val fetched: Any?
                    if (label == 2) {
                        // After the background save resumes, the resolved state parked in capture0
                        // is returned.
                        val loaded = capture0 as EditState?
                        ResultChecks.throwOnFailure(result)
                        return loaded
                    } else if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        fetched = result
                    } else {
                        // Stored entities are looked up by the uri's string form.
                        val dao: EditStateDao = editStateManager.editStateDao
                        val key = uri.toString()
                        label = 1
                        fetched = dao.getByUri(key, this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    }
                    val entity = fetched as EditStateEntity?
                    if (entity != null) {
                        Objects.toString(uri)
                        // A stored entity's JSON is decoded with editState passed along, and the
                        // media is not read in that case.
                        return EditStateManager.fromJson(editStateManager, entity.editParamsJson, editState)
                    }
                    var resolved: EditState? = null
                    try {
                        // XMP read errors only log a warning and leave resolved null, so the plain
                        // editState is returned.
                        resolved = MediaUtils.resolveXmp(context, uri, editState)
                    } catch (e: Exception) {
                        Log.w(TAG, "XMP 读取失败，使用基础参数", e)
                    }
                    if (resolved == null) {
                        Objects.toString(uri)
                        return editState
                    }
                    Objects.toString(uri)
                    // capture0 keeps the resolved state so that the label 2 resume can return it.
                    capture0 = resolved
                    label = 2
                    // EditBlock receives the resolved state on the background dispatcher before
                    // this block returns it. Its own return value is not used.
                    if (CoroutineBuilders.runOnDispatcher(
                            EditBlock(editStateManager, context, uri, resolved, null, 6),
                            DispatcherContext.BACKGROUND,
                            this
                        ) === suspended
                    ) {
                        return suspended
                    }
                    return resolved
                } catch (e2: Exception) {
                    Log.e(TAG, "加载编辑状态失败", e2)
                }
                return editState
            }
            5 -> {
                // Block 5 runs the use case and wraps a thrown failure in ResultFailure, so both
                // paths produce a result-like value.
                val outcome: Any? = when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val params = capture1 as EditParamsUseCase
                        val baseState = capture2 as EditState?
                        val state = capture3 as EditState?
                        try {
                            capture0 = null
                            label = 1
                            val applied = params.execute(baseState, state, this)
                            if (applied === suspended) {
                                return suspended
                            }
                            applied as PipelineResult?
                        } catch (e: Throwable) {
                            ResultFailure(e)
                        }
                    }
                    1 -> try {
                        ResultChecks.throwOnFailure(result)
                        result as PipelineResult?
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val viewModel = capture4 as EditViewModel
                // Only a success, including null, replaces the view model's pipeline result. A
                // failure keeps the previous value and is only logged as a warning below.
                if (outcome !is ResultFailure) {
                    viewModel.pipelineResult.value = outcome as PipelineResult?
                }
                val error = ResultValues.exceptionOrNull(outcome)
                if (error != null) {
                    Log.w("EditViewModel", "EditPipeline apply 失败（忽略）", error)
                }
                return unit
            }
            6 -> {
                // Block 6 seeks a transition to target. It resets when the target changes, reads
                // the current state under the mutex, waits for a frame and for composition,
                // animates the remaining fraction, and finally settles on the target.
                val transition = capture4 as TransitionController
                val target = capture0
                val seekState = capture3 as TransitionSeekState
                var next: Int
                when (label) {
                    0, 1 -> {
                        val lockedState: TransitionSeekState
                        val mutex: MutexLock
                        if (label == 0) {
                            ResultChecks.throwOnFailure(result)
                            val previous = seekState.targetState.value
                            // A new target cancels the running seek animation and rewinds the
                            // fraction and play time. The previous target becomes the current
                            // state, and target is recorded as the new seek target.
                            if (target != previous) {
                                TransitionSeekState.cancelAnimation(seekState)
                                seekState.setFraction(0.0f)
                                transition.updateTarget(target)
                                transition.setPlayTimeNanos(0L)
                                seekState.moveToState(previous)
                                seekState.targetState.value = target
                            }
                            // The mutex and the seek state are parked in capture1 and capture2
                            // because the lock call may suspend.
                            mutex = seekState.mutex
                            capture1 = mutex
                            capture2 = seekState
                            label = 1
                            if (mutex.lock(this) === suspended) {
                                return suspended
                            }
                            lockedState = seekState
                        } else {
                            lockedState = capture2 as TransitionSeekState
                            mutex = capture1 as MutexLock
                            ResultChecks.throwOnFailure(result)
                        }
                        // currentState is read under the lock, and the lock is released even if
                        // that read throws.
                        val current = try {
                            lockedState.currentState
                        } finally {
                            mutex.unlock(null)
                        }
                        // If the state already equals target, the frame wait and the composition
                        // wait are skipped and the block goes straight to the animation check
                        // (step 3).
                        if (target == current) {
                            next = 3
                        } else {
                            capture1 = null
                            capture2 = null
                            label = 2
                            // Long.MIN_VALUE in lastFrameTime means no frame has been seen yet, so
                            // the frame clock is awaited directly. Otherwise the seek state's own
                            // next-frame wait is used.
                            val frame = if (seekState.lastFrameTime == Long.MIN_VALUE) {
                                MonotonicFrameClockKt.withFrameNanos(seekState.frameCallback, this)
                            } else {
                                seekState.awaitNextFrame(this)
                            }
                            if (frame === suspended) {
                                return suspended
                            }
                            next = 2
                        }
                    }
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        next = 2
                    }
                    3 -> {
                        ResultChecks.throwOnFailure(result)
                        next = 3
                    }
                    4 -> {
                        ResultChecks.throwOnFailure(result)
                        next = 4
                    }
                    5 -> {
                        ResultChecks.throwOnFailure(result)
                        return unit
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Step 2 waits for composition and then falls into step 3.
                if (next == 2) {
                    label = 3
                    if (TransitionSeekState.waitForComposition(seekState, this) === suspended) {
                        return suspended
                    }
                    next = 3
                }
                if (next == 3) {
                    val composedState = seekState.composedState
                    val fraction: FloatState = seekState.fractionState
                    // If the composed state already equals target, the block returns without
                    // moving the state, resetting the fraction or calling onTransitionEnd.
                    if (ObjectChecks.areEqual(composedState.value, target)) {
                        return unit
                    }
                    // Only a fraction below 1 needs a seek animation. At 1 or above, any existing
                    // animation is left as it is.
                    if (fraction.floatValue < 1.0f) {
                        val existing = seekState.seekAnimation
                        // The animation is built or reset when none exists or when the existing
                        // one still has a spec. An existing animation whose spec is already null
                        // is kept unchanged.
                        if (existing == null || !ObjectChecks.areEqual(null, existing.spec)) {
                            val spec = existing?.spec
                            var velocity = TransitionSeekState.INITIAL_VELOCITY
                            // With a spec, the starting velocity is taken from the spec at the
                            // current play time, starting from the previous velocity or the
                            // initial one.
                            if (existing != null && spec != null) {
                                val playTime = existing.playTimeNanos
                                val valueVector = existing.valueVector
                                val previousVelocity = existing.velocityVector
                                val startVelocity = previousVelocity ?: velocity
                                velocity = spec.velocityAt(
                                    playTime,
                                    valueVector,
                                    TransitionSeekState.TARGET_VECTOR,
                                    startVelocity
                                ) as FloatVector
                            } else if (existing != null && existing.playTimeNanos != 0L) {
                                // Without a spec but with elapsed play time, velocity is the
                                // inverse of the duration in seconds, and a MIN_VALUE duration
                                // falls back to the total duration. Example: 500,000,000 ns gives
                                // 0.5 s and a velocity of 2.0. A zero or negative duration keeps
                                // the initial velocity.
                                val durationNanos = existing.durationNanos
                                val seconds = (if (durationNanos == Long.MIN_VALUE) {
                                    seekState.totalDurationNanos
                                } else {
                                    durationNanos
                                }) / 1.0E9f
                                if (!(seconds <= 0.0f)) {
                                    velocity = FloatVector(1.0f / seconds)
                                }
                            }
                            val animation = existing ?: SeekAnimation()
                            val valueVector = animation.valueVector
                            animation.spec = null
                            animation.finished = false
                            animation.initialValue = fraction.floatValue
                            valueVector.set(0, fraction.floatValue)
                            val duration = seekState.totalDurationNanos
                            animation.durationNanos = duration
                            animation.playTimeNanos = 0L
                            animation.velocityVector = velocity
                            // Remaining time scales with the fraction still to go. Example: a
                            // fraction of 0.25 with a total of 400,000,000 ns gives 300,000,000
                            // ns.
                            animation.remainingNanos = MathUtil.roundToLong((1.0 - fraction.floatValue) * duration)
                            seekState.seekAnimation = animation
                        }
                    }
                    capture1 = null
                    capture2 = null
                    label = 4
                    // runAnimation drives the seek animation set up above. Step 4 resumes below
                    // it, where the state is settled.
                    if (TransitionSeekState.runAnimation(seekState, this) === suspended) {
                        return suspended
                    }
                }
                // After the animation, target becomes the current state with fraction zero. The
                // controller is then told the transition ended, and the seek is finished.
                seekState.moveToState(target)
                seekState.setFraction(0.0f)
                transition.onTransitionEnd()
                label = 5
                if (TransitionSeekState.finishSeek(seekState, this) === suspended) {
                    return suspended
                }
                return unit
            }
            7 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Block 7 runs a GestureBlock built from the receiver scope, the gesture
                        // state, the callbacks and the adapter for each gesture on the pointer
                        // scope.
                        val scope = capture0 as CoroutineScopeRef?
                        val pointerScope = capture1 as PointerInputScopeRef?
                        val gesture = GestureBlock(
                            scope,
                            capture2 as GestureState?,
                            capture3 as DragCallbacks?,
                            capture4 as PointerScopeAdapter?,
                            null,
                            3
                        )
                        label = 1
                        if (GestureDetection.forEachGesture(pointerScope, gesture, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            8 -> {
                // Block 8 wraps the pointer scope in an adapter once per run and shares it with
                // the GestureBlock used for each gesture, along with three captured callbacks.
                val pointerScope = capture1 as PointerInputScopeRef?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val scope = capture0 as CoroutineScopeRef?
                        val adapter = PointerScopeAdapter(pointerScope)
                        val gesture = GestureBlock(
                            scope,
                            adapter,
                            capture2 as UnaryFunction?,
                            capture3 as TernaryFunction?,
                            capture4 as UnaryFunction?,
                            null,
                            4
                        )
                        label = 1
                        if (GestureDetection.forEachGesture(pointerScope, gesture, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            else -> {
                // The scroll block applies the current drag delta, then keeps receiving drag
                // events and scrolling by each one until a final event arrives.
                val axisLogic = capture3 as ScrollAxisLogic
                val deltaRef = capture4 as ValueRef
                val controller = capture2 as ScrollDragController
                var scope: ScrollByScope
                var ref: ValueRef
                var received: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        scope = capture0 as ScrollByScope
                        // The delta is reversed if needed and converted to a float on the axis
                        // logic. It is then converted back through the controller's scroll logic,
                        // restricted to its axis, and passed to scrollBy.
                        val delta = axisLogic.offsetToFloat(
                            axisLogic.reverseIfNeeded((deltaRef.value as DragDelta).offset)
                        )
                        val logic = controller.scrollLogic
                        logic.axisValue(
                            logic.reverseIfNeeded(scope.scrollBy(1, logic.restrictToAxis(logic.floatToOffset(delta))))
                        )
                        // A final delta ends the block without waiting for more events.
                        if ((deltaRef.value as DragDelta).isFinal) {
                            return unit
                        }
                        val events = controller.events
                        // The scope and the delta reference are parked before receiving, because
                        // runInScope may suspend.
                        capture0 = scope
                        capture1 = deltaRef
                        label = 1
                        // The next drag event is received from the controller's events, and it
                        // arrives through the label 1 branch if this call suspends.
                        received = CoroutineBuilders.runInScope(ScopedBlock(events, null, 29), this)
                        if (received === suspended) {
                            return suspended
                        }
                        ref = deltaRef
                    }
                    1 -> {
                        ref = capture1 as ValueRef
                        scope = capture0 as ScrollByScope
                        ResultChecks.throwOnFailure(result)
                        received = result
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // feed each drag event to the velocity trackers and scroll by it until the final one
                while (true) {
                    // The received event replaces the delta held in ref, which is the same
                    // reference as deltaRef.
                    ref.value = received
                    val latest = deltaRef.value as DragDelta
                    // The packed offset holds x in its high 32 bits and y in its low 32 bits as
                    // float bits. Each axis tracker gets its own component at the event's uptime.
                    val tracker = controller.velocityTracker
                    val uptime = latest.uptime
                    val offset = latest.offset
                    (tracker.xTracker as AxisVelocityTracker).addDataPoint(uptime, Float.fromBits((offset shr 32).toInt()))
                    (tracker.yTracker as AxisVelocityTracker).addDataPoint(
                        uptime,
                        Float.fromBits((offset and 0xffffffffL).toInt())
                    )
                    // An event already waiting in the queue is consumed now, fed to the trackers
                    // and merged into the current delta, so two events are applied in one scroll
                    // step.
                    val pending = ScrollDragController.pollEvent(controller.events)
                    if (pending != null) {
                        val pendingTracker = controller.velocityTracker
                        val pendingUptime = pending.uptime
                        val pendingOffset = pending.offset
                        (pendingTracker.xTracker as AxisVelocityTracker).addDataPoint(
                            pendingUptime,
                            Float.fromBits((pendingOffset shr 32).toInt())
                        )
                        (pendingTracker.yTracker as AxisVelocityTracker).addDataPoint(
                            pendingUptime,
                            Float.fromBits((pendingOffset and 0xffffffffL).toInt())
                        )
                        deltaRef.value = (deltaRef.value as DragDelta).merge(pending)
                    }
                    val delta = axisLogic.offsetToFloat(
                        axisLogic.reverseIfNeeded((deltaRef.value as DragDelta).offset)
                    )
                    val logic = controller.scrollLogic
                    logic.axisValue(
                        logic.reverseIfNeeded(scope.scrollBy(1, logic.restrictToAxis(logic.floatToOffset(delta))))
                    )
                    if ((deltaRef.value as DragDelta).isFinal) {
                        return unit
                    }
                    val events = controller.events
                    capture0 = scope
                    capture1 = deltaRef
                    label = 1
                    received = CoroutineBuilders.runInScope(ScopedBlock(events, null, 29), this)
                    // If receiving suspends, the loop exits and the marker is returned. The event
                    // is delivered later through the label 1 branch.
                    if (received === suspended) {
                        break
                    }
                    ref = deltaRef
                }
                return suspended
            }
        }
    }

    /**
     * Scroll constructor that sets index 9 and leaves capture0 and capture1 null. create then sets
     * capture0 to the ScrollByScope receiver.
     */
    constructor(
        controller: ScrollDragController,
        axisLogic: ScrollAxisLogic,
        deltaRef: ValueRef,
        completion: CoroutineContinuation?
    ) : super(2, completion) {
        this.index = 9
        this.capture2 = controller
        this.capture3 = axisLogic
        this.capture4 = deltaRef
    }

    /**
     * Used for blocks that start without capture0. create assigns it afterwards when a block needs
     * the receiver.
     */
    constructor(
        capture1: Any?,
        capture2: Any?,
        capture3: Any?,
        capture4: Any?,
        completion: CoroutineContinuation?,
        index: Int
    ) : super(2, completion) {
        this.index = index
        this.capture1 = capture1
        this.capture2 = capture2
        this.capture3 = capture3
        this.capture4 = capture4
    }

    /**
     * Transition constructor for block 6. The target goes in capture0, the seek state in capture3
     * and the controller in capture4, leaving capture1 and capture2 free for lock state.
     */
    constructor(
        seekState: TransitionSeekState,
        target: Any?,
        transition: TransitionController,
        completion: CoroutineContinuation?
    ) : super(2, completion) {
        this.index = 6
        this.capture3 = seekState
        this.capture0 = target
        this.capture4 = transition
    }
}
