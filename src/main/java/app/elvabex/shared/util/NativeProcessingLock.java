/*
 * One coroutine Mutex, created unlocked and shared through a static field, that callers hold
 * around native processing so those calls run one at a time.
 */
package app.elvabex.shared.util;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * ネイティブ処理を同時に呼ばないよう直列化するための共有ミューテックス。
 */
public final class NativeProcessingLock {
    public static final NativeProcessingLock INSTANCE = new NativeProcessingLock();

    private static final Mutex mutex = MutexKt.Mutex(false);

    private NativeProcessingLock() {}

    public final Mutex getMutex() {
        return mutex;
    }
}
