package app.elvabex.shared.util;

import unnamed.vu1;
import unnamed.xu1;

/**
 * ネイティブ処理を同時に呼ばないよう直列化するための共有ミューテックス。
 */
public final class NativeProcessingLock {
    public static final NativeProcessingLock INSTANCE = new NativeProcessingLock();

    /**
     * Static, so every caller of getMutex shares one mutex per process.
     */
    private static final vu1 mutex = new xu1();

    private NativeProcessingLock() {}

    public final vu1 getMutex() {
        return mutex;
    }
}
