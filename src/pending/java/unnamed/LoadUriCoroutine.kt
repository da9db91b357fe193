/*
 * Runs one of two suspend bodies as a coroutine state machine. Kind 1 loads an EditorImage from a
 * Uri on a background dispatcher, stores it in one Compose state and clears a loading flag in
 * another. Kind 0 runs a database block: directly on the connection when `flag` is false, or
 * otherwise inside an IMMEDIATE transaction, with an invalidation-tracker sync before it and a
 * refresh after it. invoke builds a fresh instance through create and starts it with
 * invokeSuspend. Before each suspension point, the machine saves its locals into the mutable
 * fields and sets `label` so that a resume continues at the right stage.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * The fields serve both kinds. For kind 0, contextOrMode holds the TransactionMode, and
 * uriOrTransactor holds the Transactor and later the body's result. For kind 1, they hold the
 * Context and Uri.
 */
@Suppress("UNCHECKED_CAST")
class LoadUriCoroutine private constructor(
    val kind: Int,
    var contextOrMode: Any?,
    var uriOrTransactor: Any?,
    val flag: Boolean,
    val resultStateOrDatabase: Any?,
    val loadingStateOrBlock: Any?,
    continuation: TaskContinuation?,
) : SuspendLambdaBase(2, continuation),
    SuspendFunction2 {
    /**
     * `label` is 0 before the first run. Kind 1 uses 1 after the load suspends; kind 0 uses 1 to 4
     * for its four suspension points.
     */
    var label = 0

    constructor(
        context: Context,
        uri: Uri,
        flag: Boolean,
        resultState: MutableState<Any?>,
        loadingState: MutableState<Any?>,
        continuation: TaskContinuation?,
    ) : this(1, context, uri, flag, resultState, loadingState, continuation)

    /**
     * The transactor is not known at construction; create stores it into uriOrTransactor.
     */
    constructor(
        flag: Boolean,
        database: DatabaseRoot,
        continuation: TaskContinuation?,
        block: TransactionBlock,
    ) : this(0, null, null, flag, database, block, continuation)

    /**
     * For kind 0, the new instance takes `value` as its Transactor. For kind 1, `value` is ignored
     * and only the captured context, uri and states are copied.
     */
    override fun create(
        value: Any?,
        completion: TaskContinuation?,
    ): TaskContinuation =
        when (kind) {
            0 -> {
                val database = resultStateOrDatabase as DatabaseRoot
                val block = loadingStateOrBlock as TransactionBlock
                val coroutine = LoadUriCoroutine(flag, database, completion, block)
                coroutine.uriOrTransactor = value
                coroutine
            }

            else -> {
                val context = contextOrMode as Context
                val uri = uriOrTransactor as Uri
                val resultState = resultStateOrDatabase as MutableState<Any?>
                val loadingState = loadingStateOrBlock as MutableState<Any?>
                LoadUriCoroutine(context, uri, flag, resultState, loadingState, completion)
            }
        }

    override operator fun invoke(
        scope: Any?,
        continuation: Any?,
    ): Any? =
        when (kind) {
            // Each invoke runs on a new instance, so the label and saved fields never leak from
            // one call into the next.
            0 -> (create(scope as Transactor, continuation as TaskContinuation) as LoadUriCoroutine).invokeSuspend(UnitResult.INSTANCE)
            else -> (create(scope as TaskScope, continuation as TaskContinuation) as LoadUriCoroutine).invokeSuspend(UnitResult.INSTANCE)
        }

    override fun invokeSuspend(result: Any?): Any? {
        // Returning this marker tells the caller that the coroutine has suspended and will later
        // resume through invokeSuspend.
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        var outcome = result
        when (kind) {
            0 -> {
                val block = loadingStateOrBlock as TransactionBlock
                val database = resultStateOrDatabase as DatabaseRoot
                var returned: Any? = suspended
                lateinit var transactor: Transactor
                lateinit var mode: TransactionMode
                // 1: transaction check done, 2: tracker synced, 3: body done, 4: final check done
                val stage: Int
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(outcome)
                        transactor = uriOrTransactor as Transactor
                        // With `flag` false, the block runs once on the raw connection, its result
                        // is returned at once, and no tracker work happens.
                        if (!flag) {
                            return block.invoke((transactor as ConnectionWrapper).connection())
                        }
                        uriOrTransactor = transactor
                        mode = TransactionMode.IMMEDIATE
                        contextOrMode = mode
                        label = 1
                        // The Boolean from this check tells whether a transaction is already open.
                        val inTransaction = transactor.inTransaction(this)
                        if (inTransaction === suspended) {
                            return suspended
                        }
                        outcome = inTransaction
                        stage = 1
                    }

                    1 -> {
                        mode = contextOrMode as TransactionMode
                        transactor = uriOrTransactor as Transactor
                        ResultChecks.throwOnFailure(outcome)
                        stage = 1
                    }

                    2 -> {
                        mode = contextOrMode as TransactionMode
                        transactor = uriOrTransactor as Transactor
                        ResultChecks.throwOnFailure(outcome)
                        stage = 2
                    }

                    3 -> {
                        transactor = uriOrTransactor as Transactor
                        ResultChecks.throwOnFailure(outcome)
                        stage = 3
                    }

                    4 -> {
                        returned = uriOrTransactor
                        ResultChecks.throwOnFailure(outcome)
                        stage = 4
                    }

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The tracker is synced only when no transaction was already open, so a nested
                // call skips the sync.
                if (stage == 1 && !(outcome as Boolean)) {
                    val invalidationTracker = database.invalidationTracker
                    uriOrTransactor = transactor
                    contextOrMode = mode
                    label = 2
                    if (invalidationTracker.sync(this) === suspended) {
                        return suspended
                    }
                }
                if (stage <= 2) {
                    // The body wraps the block and runs through withTransaction in the saved mode.
                    val body = TransactionBodyLambda(null, block, 2)
                    uriOrTransactor = transactor
                    contextOrMode = null
                    label = 3
                    outcome = transactor.withTransaction(mode, body, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                if (stage <= 3) {
                    // The body's result is kept in uriOrTransactor across the second check, then
                    // restored as `returned` on resume at label 4.
                    uriOrTransactor = outcome
                    label = 4
                    val inTransaction = transactor.inTransaction(this)
                    if (inTransaction === suspended) {
                        return suspended
                    }
                    returned = outcome
                    outcome = inTransaction
                }
                // After a top-level call, the trace is: first check false, sync, body, second
                // check false, refresh, then the body's result is returned. When an outer
                // transaction is still open, the refresh is skipped.
                if (!(outcome as Boolean)) {
                    database.invalidationTracker.refresh()
                }
                return returned
            }

            else -> {
                val state = label
                // A resume at any label other than 1 is rejected as an illegal state.
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val dispatcher = BackgroundDispatcher.instance
                    // The loader is built from the saved context, uri and flag, and runs on
                    // BackgroundDispatcher through withContext.
                    val load = LoadImageLambda(contextOrMode as Context, uriOrTransactor as Uri, flag, null)
                    label = 1
                    outcome = SharedHelpers.withContext(load, dispatcher, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // The image is published before the loading flag is set to false. If the load
                // fails, an exception is thrown before these writes, so neither state changes.
                val image = outcome as EditorImage
                (resultStateOrDatabase as MutableState<Any?>).value = image
                (loadingStateOrBlock as MutableState<Any?>).value = false
                return UnitResult.INSTANCE
            }
        }
    }
}
