/*
 * Supplies one of two values through a no-argument function, chosen by kind1: kind 0 yields a
 * Handler bound to the main looper, any other kind yields Boolean.TRUE. MAIN_HANDLER and
 * TRUE_PROVIDER are shared instances of the two kinds.
 */
package unnamed;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerProvider extends Lambda implements Function0 {
    public static final MainHandlerProvider MAIN_HANDLER = new MainHandlerProvider(0, 0);
    public static final MainHandlerProvider TRUE_PROVIDER = new MainHandlerProvider(0, 1);
    public final int kind1;

    public MainHandlerProvider(int argCount, int kind) {
        super(argCount);
        this.kind1 = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 builds a new Handler on every invoke instead of reusing one.
        switch (this.kind1) {
            case 0:
                return new Handler(Looper.getMainLooper());
            default:
                return Boolean.TRUE;
        }
    }
}
