/*
 * Holds one ReentrantLock under three names, so code that locks through any of them excludes code
 * holding the others, and the same thread may lock it again.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock

/** The one process-wide lock that serialises native image calls (also known as NativeLock, DenoiseLocks). */
object NativeCallLock {
    @JvmField
    val LOCK: ReentrantLock = ReentrantLock()
}

/** NativeLock.lock: the same lock as [NativeCallLock.LOCK]. */
object NativeLock {
    @JvmField
    val lock: ReentrantLock = NativeCallLock.LOCK
}

/** DenoiseLocks.lock: the same lock as [NativeCallLock.LOCK]. */
object DenoiseLocks {
    @JvmField
    val lock: ReentrantLock = NativeCallLock.LOCK
}
