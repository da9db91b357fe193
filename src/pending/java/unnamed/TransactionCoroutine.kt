/*
 * Either calls function directly or runs it through scope.c with a start mode chosen from
 * readOnly.
 */
package unnamed

/**
 * 在 [scope] 上执行 [function]。
 *
 * 不需要事务时直接执行；需要事务时，只读使用 DEFERRED 事务，否则使用 IMMEDIATE 事务，
 * 并在非只读事务的前后（不在外层事务中时）同步失效跟踪器。
 */
internal suspend fun <R> transactionCoroutine(
    scope: AsyncScope,
    database: vl2,
    readOnly: Boolean,
    inTransaction: Boolean,
    function: (Any?) -> R
): R {
    if (!inTransaction) {
        return function.invoke((scope as ph2).d())
    }
    val start = if (readOnly) {
        hb3.DEFERRED
    } else {
        hb3.IMMEDIATE
    }

    // Only writes where scope.b() is false get the two tracker calls, one before the function and
    // one after it.
    if (!readOnly && !scope.b()) {
        database.invalidationTracker.b()
    }

    val result = scope.c(start) { function.invoke((this as ph2).d()) }

    if (!readOnly && !scope.b()) {
        database.invalidationTracker.a()
    }

    return result
}
