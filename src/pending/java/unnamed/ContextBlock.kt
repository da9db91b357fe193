/*
 * Runs one of seventeen numbered suspend bodies, or a fallback body, chosen by an integer fixed at
 * construction. Each body reads the same four captured slots as different types. The constructors
 * only decide which slots are filled. On each call, invoke casts the receiver and the slots to
 * what the chosen body expects, then hands the work to scopes, dispatchers, flows, locks or
 * lifecycle observers. The fields never change, so any mutable state lives in the objects passed
 * in (MutableState, AtomicReference, the pump). Kind 9 builds a new kind-8 block for each share
 * command it handles.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.PlatformTextInputSession
import androidx.lifecycle.LifecycleDestroyedException

import app.elvabex.app.MainActivity
import app.elvabex.app.domain.database.EditStateEntity
import app.elvabex.app.domain.impl.render.DenoiseProcessor
import app.elvabex.shared.domain.model.AstroDenoiseParams

import java.io.File
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow

// Several suspend blocks in one class: [kind] picks the body, [first]..[fourth] hold the captured
// values and the receiver of the block comes in through [invoke].
class ContextBlock private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Full constructor with kind last; it covers bodies that use all four slots, such as 1, 2, 6,
     * 7 and 12.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, first, second, third, fourth)

    /**
     * Leaves first and second null, so only bodies that ignore those slots may be built this way.
     */
    constructor(third: Any?, fourth: Any?, kind: Int) :
        this(kind, null, null, third, fourth)

    /**
     * Leaves first null for bodies that read only second, third and fourth, such as the kind-8
     * block built by kind 9.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, null, second, third, fourth)

    /**
     * Fixes kind 17, which matches no numbered branch, so the pump loop in the else branch runs.
     */
    constructor(pump: EventPump) :
        this(17, null, null, null, pump)

    /**
     * Each branch uses unchecked casts, so pairing a kind with the wrong slot contents fails with
     * ClassCastException, or a later cast failure, when the block is invoked rather than when it
     * is built.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        when (kind) {
            // The receiver is the text input session; the remaining slots are wrapped with it into
            // an InputSessionBlock run through Scopes.runScoped.
            0 -> {
                val session = receiver as PlatformTextInputSession
                return Scopes.runScoped(
                    InputSessionBlock(session, second as (Any?) -> Any?, third as TextInputHost, fourth as InputRequest, null, 0)
                )
            }
            1 -> {
                val target = first
                val animated = second as AnimatedValue
                // Skips the animation when the target already equals the animated target state, so
                // the finished callback is not called in that case.
                if (target == animated.targetState.value) {
                    return Unit
                }
                // The spec and the callback are held as State and read when the block runs, so the
                // latest values are used rather than those at capture time.
                animated.animateTo(target, (third as State<*>).value as AnimSpec)
                val onFinished = (fourth as State<*>).value as ((Any?) -> Any?)?
                onFinished?.invoke(animated.currentValue())
                return Unit
            }
            2 -> {
                val handler = first as ScrollCaptureHandler
                val session = second as ScrollCaptureSession
                val rect = third as Rect
                // The Rect is converted to IntBounds for the handler, and the captured bounds are
                // converted back to a Rect for the consumer.
                val captured = handler.captureImage(session, IntBounds(rect.left, rect.top, rect.right, rect.bottom)) as IntBounds
                (fourth as Consumer<Any?>).accept(RectConversions.toRect(captured))
                return Unit
            }
            3 -> {
                val scope = receiver as DragEventScope
                (second as DragHandler).invoke(DragCallback(scope, third as DragNode, fourth as DragAxis, 11))
                return Unit
            }
            // Kind 4 reports the fling speed on one axis when a drag stops.
            4 -> {
                val scope = receiver as TaskScope
                val node = second as DragNode
                val onDragStop = node.onDragStop
                // Reversed direction flips the sign: a packed velocity with y = 300 becomes y =
                // -300, so a vertical drag reports -300 to onDragStop.
                val velocity = PackedVelocity.scale((third as DragStop).velocity, if (node.reverseDirection) -1.0f else 1.0f)
                val axis = fourth as DragAxis
                val speed = if (axis == DragAxis.Vertical) PackedVelocity.y(velocity) else PackedVelocity.x(velocity)
                onDragStop.invoke(scope, speed)
                return Unit
            }
            // Kinds 5 and 10 do no work inline; they start ContextWork or StateLoadWork on the
            // background dispatcher and return at once.
            5 -> {
                val dispatcher = BackgroundDispatcher.INSTANCE
                Scopes.runIn(
                    ContextWork(first as Context, second as String, third as String, fourth as MutableState<*>, null, 1),
                    dispatcher
                )
                return Unit
            }
            // Returns a Boolean: true only after insertOrUpdate returns; any Exception is logged
            // and false is returned.
            6 -> {
                val uri = third as Uri
                val repository = first as EditStateRepository
                var saved = false
                try {
                    val path = repository.resolvePath(second as Context, uri)
                    // When no path resolves, the fingerprint is null and the modification time is
                    // 0L; File.lastModified also gives 0L for a missing file.
                    val fingerprint = if (path != null) repository.fingerprint(path) else null
                    val modified = if (path != null) File(path).lastModified() else 0L
                    val entity = EditStateEntity(
                        uri.toString(),
                        path,
                        fingerprint,
                        modified,
                        repository.encodeParams(fourth as EditParams),
                        System.currentTimeMillis()
                    )
                    repository.dao.insertOrUpdate(entity)
                    Objects.toString(uri)
                    saved = true
                } catch (e: Exception) {
                    Log.e(repository.tag, "\u4fdd\u5b58\u7f16\u8f91\u72b6\u6001\u5931\u8d25", e)
                }
                return saved
            }
            7 -> {
                // Unpacks the denoise parameters and returns the processor's result unchanged.
                val params = third as AstroDenoiseParams
                val processor = first as DenoiseProcessor
                return processor.astroDenoiseNLMeans(
                    second as Bitmap,
                    params.patchSize,
                    params.strength,
                    params.luma,
                    params.chroma,
                    (fourth as EditParams).denoiseFlag
                )
            }
            // Built by kind 9 for each command: ordinal 0 starts collecting upstream into the
            // shared state, ordinal 1 does nothing, and ordinal 2 resets the state to the initial
            // value held in fourth.
            8 -> {
                val shared = third as SharedState
                val command = receiver as ShareCommand
                when (command.ordinal) {
                    0 -> (second as Flow<Any?>).collect(shared)
                    1 -> {}
                    2 -> {
                        val initial = fourth
                        // The NO_VALUE sentinel means no initial value exists, so a reset cannot
                        // be done and throws instead.
                        if (fourth === Symbols.NO_VALUE) {
                            throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                        }
                        shared.updateState(null, initial)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            // Kind 9 starts sharing. Eagerly collects at once. Lazily waits until the subscription
            // count satisfies CountPredicate and then collects. Any other start mode turns the
            // count flow into commands.
            9 -> {
                val upstream = second as Flow<Any?>
                val shared = third as SharedState
                val started = first as ShareStart
                if (started === ShareStarts.eagerly) {
                    upstream.collect(shared)
                    return Unit
                }
                if (started !== ShareStarts.lazily) {
                    val counts = shared.subscriptionCount()
                    val transformed = LatestTransformFlow(CommandTransform(started, null), counts, EmptyContext.INSTANCE, -2, Overflow.SUSPEND)
                    // The transformed commands pass through DropFlow and two distinct stages
                    // before collection, so the kind-8 body sees them after that filtering.
                    val commands = CoroutineOps.distinct(CoroutineOps.distinct(DropFlow(transformed, StepBlock(2, null), 1)))
                    // Each command is handled by a fresh kind-8 block holding upstream, the shared
                    // state and the initial value.
                    CoroutineOps.collectLatest(commands, ContextBlock(upstream, shared, fourth, 8))
                    return Unit
                }
                CoroutineOps.first(shared.subscriptionCount(), CountPredicate(2, null))
                upstream.collect(shared)
                return Unit
            }
            10 -> {
                val dispatcher = BackgroundDispatcher.INSTANCE
                Scopes.runIn(
                    StateLoadWork(first as Context, second as ItemModel, third as MutableState<*>, fourth as MutableState<*>, null),
                    dispatcher
                )
                return Unit
            }
            // Kind 11 loops forever and has no normal return; it ends only through cancellation or
            // an exception from a frame. The speed cell starts at 1.0f and is passed to each frame
            // block, which may change it.
            11 -> {
                val scope = receiver as TaskScope
                val speed = FloatCell()
                speed.value = 1.0f
                while (true) {
                    val frame = FrameBlock(third as MutableState<*>, fourth as FrameSource, speed, scope, 2)
                    // When the context carries an InfiniteAnimationPolicy, the frame is routed
                    // through that policy instead of calling withFrameNanos directly.
                    val policy = coroutineContext[InfiniteAnimationPolicy.Key]
                    if (policy == null) {
                        withFrameNanos(frame)
                    } else {
                        policy.onInfiniteOperation(FrameOperation(frame, null, 0))
                    }
                    // Once stopped, wait until the scope reports movement again.
                    if (speed.value == 0.0f) {
                        CoroutineOps.first(snapshotFlow(ScopeReader(scope, 22)), ZeroPredicate(2, null))
                    }
                }
            }
            // Kind 12 runs an action once the activity lifecycle is at least RESUMED.
            12 -> {
                val lifecycle = (first as MainActivity).activityLifecycle
                val handler = second as ActionHandler
                val action = third as String
                val payload = fourth as ActionPayload
                val dispatcher = MainDispatchers.main.immediate
                // A dispatch is not needed when the code is already on the main thread; only then
                // can the lifecycle state be read directly.
                val dispatchNeeded = dispatcher.isDispatchNeeded(coroutineContext)
                if (!dispatchNeeded) {
                    val state = lifecycle.currentState
                    // A destroyed lifecycle can never resume, so the call fails instead of waiting
                    // forever.
                    if (state == LifecycleState.DESTROYED) {
                        throw LifecycleDestroyedException()
                    }
                    if (state >= LifecycleState.RESUMED) {
                        handler.handle(action, payload)
                        return Unit
                    }
                }
                // Reached when a dispatch is needed or the state is below RESUMED; the observer is
                // meant to run the action on resume and complete the waiter.
                val resumed = ResumedAction(handler, action, payload)
                // Wait for the resumed state through an observer that runs the action.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val waiter = CancellableWaiter(1, ContinuationKit.intercept(continuation))
                    waiter.initCancellability()
                    val observer = ResumeObserver(lifecycle, waiter, resumed)
                    // Off the main thread, the observer is added through a task dispatched to the
                    // main dispatcher, since lifecycle observers are added on the main thread.
                    if (dispatchNeeded) {
                        dispatcher.dispatch(EmptyContext.INSTANCE, AddObserverTask(lifecycle, observer, 0))
                    } else {
                        lifecycle.addObserver(observer)
                    }
                    // Cancelling the wait removes the observer, so a cancelled caller does not
                    // leave the action registered.
                    waiter.invokeOnCancellation(RemoveObserverHandler(dispatcher, lifecycle, observer, 1))
                    // Yields either a ready result or the suspended marker, as
                    // suspendCoroutineUninterceptedOrReturn requires.
                    waiter.getResult()
                }
                return Unit
            }
            13 -> {
                val target = third as SeekTarget
                val controller = second as SeekController
                val scope = receiver as TaskScope
                val current = controller.currentTarget
                val progress = controller.progress
                // A different target seeks through the controller's mutex, and only when a
                // transition exists; otherwise nothing happens.
                if (current.value != target) {
                    val transition = controller.transition
                    if (transition != null) {
                        MutexRunner.run(controller.mutex, SeekBlock(controller, target, transition, null, 0))
                    }
                } else {
                    // The duration scales with the remaining progress: durationNanos 500,000,000
                    // gives 500 ms, and a progress of 0.4 gives a 200 ms tween from 0.4 down to
                    // 0.0f.
                    val durationMillis = ((fourth as TransitionModel).durationNanos.value as Number).toLong() / 1000000L
                    val start = progress.floatValue
                    val spec = Specs.tween((progress.floatValue * durationMillis).toInt())
                    CoroutineOps.animate(start, 0.0f, 0.0f, spec, ProgressUpdate(scope, controller, target, 4))
                }
                return Unit
            }
            // Kind 14 holds the lock only while choosing the classifier, reusing the cached one
            // unless it is null or destroyed. Otherwise a new one is obtained with a 300 ms limit.
            // The classification in fourth then runs with a 200 ms limit outside the lock.
            14 -> {
                val holder = third as ClassifierHolder
                val lock = holder.mutex
                lock.lock()
                val classifier: TextClassifier
                try {
                    val cached = holder.classifier
                    classifier = if (cached != null && !cached.isDestroyed) {
                        cached
                    } else {
                        TimeoutRunner.run(
                            Timeouts.toMillis(Durations.of(300L, DurationUnitKind.MILLISECONDS)),
                            StepBlock(holder, null, 7)
                        ) as TextClassifier
                    }
                } finally {
                    // Runs in finally so the lock is released even when obtaining the classifier
                    // throws.
                    lock.unlock(null)
                }
                return TimeoutRunner.run(
                    Timeouts.toMillis(Durations.of(200L, DurationUnitKind.MILLISECONDS)),
                    DeferredBlock(classifier, fourth as suspend (Any?) -> Any?, null)
                )
            }
            15 -> {
                val scope = receiver as TaskScope
                // Throws NullPointerException if the scope's context has no interceptor; the
                // interceptor must also be a ContextDispatcher.
                val interceptor = scope.coroutineContext.get(ContextKeys.INTERCEPTOR)!!
                val dispatcher = interceptor as ContextDispatcher
                val database = second as TransactionDatabase
                val context = dispatcher.plus(TransactionElement(dispatcher))
                // The transaction context combines the dispatcher, a transaction element and the
                // database's thread-local transaction context. The block in fourth runs in it, and
                // its result resumes the waiter in third.
                val transactionContext = context.plus(TransactionThreadLocal(context, database.suspendingTransactionContext))
                val continuation = third as CancellableWaiter
                val result = Scopes.runIn(fourth as DeferredBlock, transactionContext)
                continuation.resumeWith(Result.success(result))
                return Unit
            }
            16 -> {
                val sessions = third as AtomicReference<Session?>
                val scope = receiver as TaskScope
                // Kind 16 builds a session from this scope's job and the value produced by second.
                val session = Session(CoroutineOps.jobOf(scope.coroutineContext), (second as (TaskScope) -> Any?).invoke(scope))
                // Cancel the previous session and wait for it before starting this one.
                val previous = sessions.getAndSet(session)
                if (previous != null) {
                    val job = previous.job
                    job.cancel(null)
                    job.join()
                }
                try {
                    return (fourth as suspend (Any?) -> Any?).invoke(session.value)
                } finally {
                    // Clears the shared slot when it still holds this session, leaving a newer
                    // session in place.
                    while (!sessions.compareAndSet(session, null) && sessions.get() === session) {
                    }
                }
            }
            else -> {
                // The fallback is the pump loop. Each pass reads the current target, suspends on
                // the queue until an event arrives and processes it. The loop runs while the scope
                // is active.
                val pump = fourth as EventPump
                val scope = receiver as TaskScope
                try {
                    while (CoroutineOps.isActive(scope.coroutineContext)) {
                        val target = pump.target
                        val event = pump.queue.receive() as QueuedEvent
                        pump.process(target, event)
                    }
                } finally {
                    // Clears the pump's current field however the loop ends, including on
                    // cancellation.
                    pump.current = null
                }
                return Unit
            }
        }
    }
}
