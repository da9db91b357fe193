/*
 * Chooses one suspend block by kind and casts input to the type that block expects, so a kind
 * paired with the wrong input fails with a ClassCastException. Most blocks return Unit. The
 * loader, await, bitmap and scoped-run blocks return their result instead. Kind 12 reads the
 * receiver as a CoroutineScope, and no other block reads the receiver. Kinds 7 and 12 loop until
 * cancelled or inactive rather than finishing.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import androidx.compose.runtime.withFrameMillis
import androidx.compose.runtime.withFrameNanos
import app.elvabex.app.libraw.RestorationProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Suspend blocks used by several components. [kind] selects the block, [input] is the object it works on
// and [param] carries an item index or bitmap flags for the blocks that need one.
class SuspendProcessingJob(
    val input: Any?,
    val param: Int,
    val kind: Int
) : suspend (Any?) -> Any? {

    /**
     * Sets param to 0 for kinds that take no index or flags.
     */
    constructor(input: Any?, kind: Int) : this(input, 0, kind)

    // Frame loop that runs on the receiving scope.
    constructor() : this(null, 0, 12)

    override suspend fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                // New refs are made on each call, so each collection starts with its own state.
                val first = ValueRef()
                val second = ValueRef()
                val third = ValueRef()
                val host = input as FlowWatcher
                val flow = host.source.flow
                ObservableFlow.collect(flow, HostCollector(first, second, third, host, 2))
                return Unit
            }
            1 -> {
                return AppContextLoader((input as Context).applicationContext).load()
            }
            2 -> {
                // The copy is mutable and in RGBA_F16, and the caller's bitmap is left unchanged.
                // Bitmap.copy returns null when it cannot convert, and this block then returns
                // null.
                val incomingBmpCopy = (input as Bitmap).copy(Bitmap.Config.RGBA_F16, true)
                    ?: return null
                // Bit 0 asks for restoration; a failed restoration drops the copy.
                if ((param and 1) != 0 && RestorationProcessor.processImageSafe(incomingBmpCopy, 0) != 0) {
                    // The copy is not returned, so its pixel memory is released here. For example,
                    // param 3 has bit 0 set and runs restoration, while param 2 skips it.
                    incomingBmpCopy.recycle()
                    return null
                }
                return incomingBmpCopy
            }
            3 -> {
                SuspendUtils.settle(input as SettleTarget, null)
                return Unit
            }
            4 -> {
                val state = input as ListScrollState
                val index = param
                val position = state.scrollPosition
                // Animation state is reset only when the target differs from the current position.
                // For example, at index 5 with offset 0, a request for 5 keeps the animator.
                if (position.indexState.intValue != index || position.offsetState.intValue != 0) {
                    val animator = state.animator
                    animator.reset()
                    animator.pendingItem = null
                }
                // The request always puts the item at offset 0.
                position.requestPosition(index, 0)
                position.lastKnownKey = null
                val remeasurement = state.remeasurement
                // Without a remeasurement handle, only the position state changes and no remeasure
                // is forced here.
                if (remeasurement != null) {
                    (remeasurement as RemeasurableNode).forceRemeasure()
                }
                return Unit
            }
            5 -> {
                val animatable = (input as OffsetAnimationHost).animatable
                // Springs the animatable back to 0.
                val spec = GlobalHelpers.springSpec(0.0f, 400.0f, 0.5f, 1)
                SuspendHelpers.animateTo(animatable, 0.0f, spec, true, ValueCallback(13))
                return Unit
            }
            6 -> {
                val state = input as PagerScrollState
                val index = param
                val position = state.scrollPosition
                // Same reset-and-jump steps as kind 4, applied to the pager's state.
                if (position.indexState.intValue != index || position.offsetState.intValue != 0) {
                    val animator = state.animator
                    animator.reset()
                    animator.pendingItem = null
                }
                position.requestPosition(index, 0)
                position.lastKnownKey = null
                val remeasurement = state.remeasurement
                if (remeasurement != null) {
                    (remeasurement as RemeasurableNode).forceRemeasure()
                }
                return Unit
            }
            7 -> {
                val host = input as FrameLoopHost
                // The loop starts only after the first signal.
                host.signal?.await()
                // Runs until cancelled: one frame per signal while a frame target is set.
                while (true) {
                    if (host.frameTarget != null) {
                        withFrameMillis(FrameCallback(1))
                        // The frame target is read again after the frame wait, because it can
                        // change while suspended.
                        val target = host.frameTarget
                        if (target != null) {
                            (target as FrameTargetNode).onFrame()
                        }
                    }
                    host.signal?.await()
                }
            }
            8 -> {
                // Suspends until the deferred value completes and returns it.
                return (input as DeferredHolder).deferred.await()
            }
            9 -> {
                // Animates the host's fade animation to 0.
                FloatAnimation.animateTo((input as FadeHost).animation, 0.0f, null, 14)
                return Unit
            }
            10 -> {
                FloatAnimation.animateTo(input as FloatAnimation, 0.0f, null, 14)
                return Unit
            }
            11 -> {
                return ScopeHelpers.runScoped(ScopedBlock((input as ScopeTaskHost).signal, null, 29))
            }
            12 -> {
                val loopCoScope = receiver as CoroutineScope
                // Waits for one frame per pass until the scope's context is no longer active, then
                // returns Unit.
                while (SuspendHelpers.isActive(loopCoScope.coroutineContext)) {
                    withFrameNanos(FrameCallback(1))
                }
                return Unit
            }
            13 -> {
                // The task's own result is returned to the caller.
                val task: Awaitable = input as AwaitableTask
                return task.await()
            }
            14 -> {
                RefreshHost.refresh(input as RefreshHost)
                return Unit
            }
            15 -> {
                val node = input as SuspendingPointerNode
                val handler = node.handler
                // Runs the node with its handler as receiver.
                with(handler) { node.invoke() }
                return Unit
            }
            16 -> {
                ScopeHelpers.runScoped(ScopedWork(input as ScopedWorkHost, null, 0))
                return Unit
            }
            17 -> {
                (input as PendingAction).invoke()
                return Unit
            }
            18 -> {
                val ref = ValueRef()
                val host = input as FlowObserver
                val flow = host.source.flow
                ObservableFlow.collect(flow, RefCollector(5, ref, host))
                return Unit
            }
            19 -> {
                (input as DeferredAction).invoke()
                return Unit
            }
            else -> {
                // Applies cached data first and then refreshes from the repository when the last
                // fetch is old. For example, lastFetch 0 always passes the age check and triggers
                // a fetch. A fetch two hours ago (7,200,000 ms) is within 21,600,000 ms, so only
                // the cached result is applied.
                val fetcher = input as CachedFetcher
                val repository = fetcher.repository
                var cacheApplied = false
                try {
                    // Both repository reads run on the IO dispatcher.
                    val cached = withContext(Dispatchers.IO, RepositoryTask(repository, null, 1))
                    CachedFetcher.applyResult(fetcher, cached)
                    // A null cached result still goes to applyResult but does not count as
                    // applied.
                    cacheApplied = cached != null
                    val lastFetch = (repository.preferences as SharedPreferences).getLong("last_fetch_time", 0L)
                    // Fetch again only when the last fetch is more than six hours old.
                    if (System.currentTimeMillis() - lastFetch <= 21600000L) {
                        return Unit
                    }
                    val fresh = withContext(Dispatchers.IO, RepositoryTask(repository, null, 0))
                    // A null fresh result keeps whatever the cached step applied.
                    if (fresh != null) {
                        CachedFetcher.applyResult(fetcher, fresh)
                    }
                    return Unit
                } catch (e: Exception) {
                    // A failure before any cached data was applied, including in the cache read,
                    // leaves the state in ERROR with no data.
                    val state = fetcher.state
                    // Once cached data is applied, a later failure is swallowed and the current
                    // state stays as it is.
                    if (!cacheApplied) state.setState(null, LoadStatus.ERROR)
                    return Unit
                }
            }
        }
    }
}
