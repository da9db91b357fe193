/*
 * Walks a slot table's metadata words and yields, through a YieldScope, one item per slot whose
 * control byte has its high bit clear. Kind picks what is yielded: 0 gives key/value pairs, 1
 * gives keys, 2 gives set elements, and any other kind gives map values. collect finds slot
 * indexes, and emit turns each index into an item.
 */
package unnamed

class MapEntryFlow(
    private val source: Any,
    private val kind: Int,
) {
    suspend fun collect(collector: YieldScope) {
        val controls = when (kind) {
            0 -> (source as SlotMapWrapper).map.metadata
            1 -> ((source as SlotMapWrapper).map).metadata
            2 -> (source as SlotSetWrapper).set.metadata
            else -> ((source as SlotMapValues).map as SlotMap).metadata
        }

        // Each Long packs eight one-byte controls, low byte first. The walk stops at controls.size
        // - 2, and that last group reads only seven bytes.
        val lastGroup = controls.size - 2
        for (group in 0..lastGroup) {
            var word = controls[group]
            // 最后一组只检查 7 个槽位
            val slotCount = if (group == lastGroup) 7 else 8
            for (k in 0 until slotCount) {
                if (word and 0xFFL < 128L) {
                    // The slot index is group × 8 + k. For example, group 2, byte 3 gives index
                    // 19.
                    emit(collector, (group shl 3) + k)
                }
                word = word shr 8
            }
        }
    }

    private suspend fun emit(collector: YieldScope, index: Int) {
        when (kind) {
            0 -> {
                val map = (source as SlotMapWrapper).map
                collector.yieldItem(KeyValuePair(map.keys[index], map.values[index]))
            }
            1 -> {
                val keys = ((source as SlotMapWrapper).map).keys
                collector.yieldItem(keys[index])
            }
            2 -> {
                val elements = (source as SlotSetWrapper).set.elements
                collector.yieldItem(elements[index])
            }
            else -> {
                val values = ((source as SlotMapValues).map as SlotMap).values
                collector.yieldItem(values[index])
            }
        }
    }
}
