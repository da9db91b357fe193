/*
 * Runs one suspending animation on the emitter's host, built by ItemAnimation from the shared
 * snapshot list and a fixed index.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList

class IndexedAnimationJob(
    private val animator: InteractionEmitter,
    private val items: SnapshotStateList<Any>,
    private val index: Int,
) {
    suspend fun run() {
        animator.host.animate(animator = ItemAnimation(items, index))
    }
}
