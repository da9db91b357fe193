/*
 * Memoizes per-index measurement results. resolveItems checks its own cache first, then reuses or
 * builds the subcomposed measurables kept in the scope's cache, measures each one and stores the
 * resulting list.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf

/**
 * kind 为 1 时保存一个 Boolean 状态；其余情况保存按索引缓存的列表，供 [resolveItems] 使用。
 */
abstract class LazyItemCache(
    kind: Int,
) {
    val storage: Any =
        when (kind) {
            1 -> mutableStateOf(false)
            else -> IndexedCache()
        }

    abstract fun getCurrent(): Any

    abstract fun setState(value: Any)

    abstract fun getState(): Any

    abstract fun observe(observer: ItemObserver)

    abstract fun invalidate()

    @Suppress("UNCHECKED_CAST")
    fun resolveItems(scope: MeasureScopeDelegate, index: Int, timeNanos: Long): List<Any?> {
        // Only valid when kind was not 1; with kind 1 storage is a state object and this cast
        // throws ClassCastException.
        val resultCache = storage as IndexedCache

        val cached = resultCache.get(index) as List<Any?>?
        if (cached != null) return cached

        val itemProvider = scope.itemProvider
        val cache = scope.cache

        // Measurables live in scope.cache apart from resultCache, so a repeat miss skips getKey,
        // getContent and subcompose.
        var keys = cache.get(index) as List<MeasurableItem>?
        if (keys == null) {
            val key = itemProvider.getKey(index)
            val glue = itemProvider.getContentType(index)
            val constraints = scope.owner.getContent(index, key, glue)
            val names = scope.intrinsicSize.subcompose(key, constraints)
            cache.set(index, names)
            keys = names
        }

        val keysSize = keys.size
        val list = ArrayList<Any?>(keysSize)
        // Results keep the order and count of the measurables, e.g. three measurables give a
        // three-element list.
        for (i in 0 until keysSize) list.add(keys[i].measure(timeNanos))

        // Later calls for this index return this list without measuring again, whatever timeNanos
        // they pass.
        resultCache.set(index, list)
        return list
    }
}
