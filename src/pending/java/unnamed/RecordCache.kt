/*
 * Builds one RecordHolder lazily on the first resolve and keeps it in Compose state, so later
 * calls reuse it. Each call refreshes the holder's two selectors, then binds it to the owner's
 * current key, the input and the record.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf

class RecordCache(
    private val owner: ComposableDrawHolder,
    private val factory: FunctionPair<(Any?) -> Any?, (Any?) -> Any?>,
    label: String
) {
    private val cachedRecord = mutableStateOf<RecordHolder?>(null)

    fun resolve(specSelector: (Any?) -> Any?, input: Any?, record: Record, valueSelector: (Any?) -> Any?): RecordHolder {
        var result = cachedRecord.value
        // Only this branch creates an entry and adds it to owner.entries. Since cachedRecord is
        // private and never cleared here, that happens once per cache.
        if (result == null) {
            val value = valueSelector(owner.di.get())
            val transform = valueSelector(owner.di.get())
            val recordA = factory.first(transform) as Record
            // The fresh Record from factory.first is reset before it is wrapped in an entry.
            recordA.reset()
            val entry = RecordEntry(owner, value, recordA, factory)
            result = RecordHolder(this, entry, specSelector, valueSelector)
            cachedRecord.value = result
            owner.entries.add(entry)
        }
        result.valueSelector = valueSelector
        result.specSelector = specSelector
        result.bind(owner.currentKey(), input, record)
        return result
    }
}
