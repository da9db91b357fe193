/*
 * After waiting RenderDelay.DEFAULT, submits the content to the holder, then stores it on the
 * target as primary content for kind 0 and as secondary content for any other kind.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedAssign(
    private val holder: ContentHolder,
    private val text: ContentOwner,
    private val input: ContentTarget,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        delay(RenderDelay.DEFAULT)
        holder.submit(text)
        when (kind) {
            0 -> input.primaryContent = text
            else -> input.secondaryContent = text
        }
    }
}
