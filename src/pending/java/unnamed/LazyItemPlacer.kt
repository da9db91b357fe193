/*
 * Keeps per-key state for lazily placed row items and reconciles it when a newly measured item
 * list arrives. The constructor's mode decides what each field holds: mode 1 fills them with
 * Compose snapshot states, any other mode with a scatter map, a scatter set and five lists.
 * placeItems and dispose cast the fields to the second set of types. placeItems stores the new
 * layout direction, collects all known keys and removes those still present. It then sorts the
 * side lists, using the previous direction for header and footer and the new one for pinned and
 * reusable. Finally it splices pinned and reusable items into the caller's list and clears all
 * scratch collections.
 */
package unnamed

import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

import java.util.Arrays
import java.util.Collections

/**
 * Tracks placement state of lazily laid-out items by key.
 * In mode 1 it holds a set of observable UI states instead.
 */
@Suppress("UNCHECKED_CAST")
class LazyItemPlacer(mode: Int) {

    /**
     * In mode 1 a boolean state; otherwise the key-to-entry map that placeItem, placeItems and
     * dispose read.
     */
    val slotTable: Any
    /**
     * Scratch set that placeItems fills with all keys and clears before returning.
     */
    val keySet: Any
    val headerItems: Any
    val footerItems: Any
    val pinnedItems: Any
    val reusableItems: Any
    val itemList: Any

    /**
     * Holds the layout direction passed to the previous placeItems call, or null before the first
     * call; mode 1 puts a float state here instead.
     */
    var pendingHeader: Any? = null

    init {
        when (mode) {
            1 -> {
                slotTable = mutableStateOf(false)
                pendingHeader = mutableFloatStateOf(1f)
                keySet = mutableStateOf(false)
                headerItems = mutableFloatStateOf(1f)
                footerItems = mutableStateOf(false)
                pinnedItems = mutableStateOf(OffsetDefaults.Zero)
                reusableItems = mutableStateOf(false)
                itemList = mutableStateOf(ColorPalette.Default)
            }
            else -> {
                slotTable = MutableScatterMap<Any, Any>()
                keySet = MutableScatterSet<Any>()
                headerItems = ArrayList<RowItemMeasure>()
                footerItems = ArrayList<RowItemMeasure>()
                pinnedItems = ArrayList<RowItemMeasure>()
                reusableItems = ArrayList<RowItemMeasure>()
                itemList = ArrayList<RowItemMeasure>()
            }
        }
    }

    /**
     * A key with no entry passes null to castEntry.
     */
    fun placeItem(index: Int, key: Any) {
        castEntry((slotTable as MutableScatterMap<Any, Any>)[key])
    }

    /**
     * Returns 0 when itemList is empty.
     */
    fun pendingItemsSize(): Long {
        val items = itemList as ArrayList<Any?>
        if (items.size > 0) {
            castEntry(items[0])
            throw NullPointerException()
        }
        return 0L
    }

    /**
     * canvasPadding is the newly measured item list and is changed in place. rowIndex gives the
     * number of lanes in the offsets array.
     */
    fun placeItems(
        canvasOffset: Int,
        blurRadius: Int,
        canvasPadding: ArrayList<RowItemMeasure>,
        canvasLayoutDirection: ExportRenderer,
        canvasDensity: LazyItemCache,
        reverseLayout: Boolean,
        isVertical: Boolean,
        rowIndex: Int,
        reverseItemOrder: Boolean,
        itemSpacing: Int,
        startInset: Int,
    ) {
        val footerList = footerItems as ArrayList<RowItemMeasure>
        val headerList = headerItems as ArrayList<RowItemMeasure>
        val keys = keySet as MutableScatterSet<Any>
        val entries = slotTable as MutableScatterMap<Any, Any>
        val reusableList = reusableItems as ArrayList<RowItemMeasure>
        val pinnedList = pinnedItems as ArrayList<RowItemMeasure>
        // The previous direction is read before being overwritten, so this call sorts header and
        // footer lists against the old direction.
        val previousLayoutDirection = pendingHeader as ExportRenderer?
        pendingHeader = canvasLayoutDirection

        for (i in 0 until canvasPadding.size) {
            val item = canvasPadding[i]
            val placeableCount = item.placeables.size
            for (j in 0 until placeableCount) {
                item.placeables[j].parentData
            }
        }
        // With no known entries everything is disposed and the scratch lists are left untouched.
        if (entries.isEmpty()) {
            dispose()
            return
        }
        canvasPadding.firstOrNull()
        // Example: isVertical false and reverseItemOrder true give false, so header and footer
        // handling is skipped.
        val shouldAnimate = isVertical || !reverseItemOrder

        // Remember every known key; keys still present in the new layout are removed below.
        entries.forEachKey { key ->
            keys.add(key)
        }
        for (i in 0 until canvasPadding.size) {
            val item = canvasPadding[i]
            keys.remove(item.key)
            val placeableCount = item.placeables.size
            for (j in 0 until placeableCount) {
                item.placeables[j].parentData
            }
            val key = item.key
            // Each key present in the new list has its entry taken out of the map.
            castEntry(entries.remove(key))
        }

        val offsets = IntArray(rowIndex)
        // A null previous direction means this is the first call, so the header and footer lists
        // are not processed.
        if (shouldAnimate && previousLayoutDirection != null) {
            if (headerList.isNotEmpty()) {
                if (headerList.size > 1) {
                    headerList.sortWith(ItemIndexComparator(previousLayoutDirection, 2))
                }
                if (headerList.size > 0) {
                    val item = headerList[0]
                    computeItemSize(offsets, item, reverseLayout)
                    val entry = entries[item.key]!!
                    castEntry(entry)
                    item.updateOffset(0)
                    throw NullPointerException()
                }
                // Lane totals are zeroed so the next list starts from empty lanes.
                Arrays.fill(offsets, 0, rowIndex, 0)
            }
            if (footerList.isNotEmpty()) {
                if (footerList.size > 1) {
                    footerList.sortWith(ItemIndexComparator(previousLayoutDirection, 0))
                }
                if (footerList.size > 0) {
                    val item = footerList[0]
                    computeItemSize(offsets, item, reverseLayout)
                    mainAxisSizeOf(item, reverseLayout)
                    val entry = entries[item.key]!!
                    castEntry(entry)
                    item.updateOffset(0)
                    throw NullPointerException()
                }
                Arrays.fill(offsets, 0, rowIndex, 0)
            }
        }

        // Keys left in the set belong to entries no longer in the new layout.
        keys.forEach { key ->
            castEntry(entries[key])
        }

        if (pinnedList.isNotEmpty()) {
            if (pinnedList.size > 1) {
                pinnedList.sortWith(ItemIndexComparator(canvasLayoutDirection, 3))
            }
            if (pinnedList.size > 0) {
                val item = pinnedList[0]
                val entry = entries[item.key]!!
                castEntry(entry)
                computeItemSize(offsets, item, reverseLayout)
                if (isVertical) {
                    canvasPadding.first().updateOffset(0)
                }
                throw NullPointerException()
            }
            Arrays.fill(offsets, 0, rowIndex, 0)
        }
        if (reusableList.isNotEmpty()) {
            if (reusableList.size > 1) {
                reusableList.sortWith(ItemIndexComparator(canvasLayoutDirection, 1))
            }
            if (reusableList.size > 0) {
                val item = reusableList[0]
                val entry = entries[item.key]!!
                castEntry(entry)
                computeItemSize(offsets, item, reverseLayout)
                mainAxisSizeOf(item, reverseLayout)
                throw NullPointerException()
            }
        }
        // Pinned items are reversed and then inserted at the front in one step, while reusable
        // items go to the end.
        Collections.reverse(pinnedList)
        canvasPadding.addAll(0, pinnedList)
        canvasPadding.addAll(reusableList)
        // All scratch lists and the key set are cleared so the next call starts empty.
        headerList.clear()
        footerList.clear()
        pinnedList.clear()
        reusableList.clear()
        keys.clear()
    }

    /**
     * Does nothing when the map is already empty; otherwise it handles each stored value and then
     * clears the map.
     */
    fun dispose() {
        val entries = slotTable as MutableScatterMap<Any, Any>
        if (entries.isNotEmpty()) {
            entries.forEachValue { value ->
                castEntry(value)
                throw NullPointerException()
            }
            entries.clear()
        }
    }

    companion object {

        /** Adds the item's main-axis size to each lane it spans and returns the largest resulting offset. */
        @JvmStatic
        fun computeItemSize(sizes: IntArray, rk: RowItemMeasure, reverseLayout: Boolean): Int {
            var index = rk.itemOffset
            val end = rk.placeableCount + index
            var crossAxisSize = 0
            while (index < end) {
                val size = sizes[index]
                sizes[index] = mainAxisSizeOf(rk, reverseLayout) + size
                crossAxisSize = maxOf(crossAxisSize, sizes[index])
                index++
            }
            return crossAxisSize
        }
    }
}
