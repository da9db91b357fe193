/*
 * Gives Java code Kotlin's close-with-cause helper, so a close failure in a finally block does not
 * hide the first exception.
 */
package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** Merged helper of the first commit: each member hands on to the Kotlin library function it stands for. */
public final class BuiltinSerializersKt {
    private BuiltinSerializersKt() {
    }

    /** CloseableKt.closeFinally: closes, adding a close failure to cause as suppressed. */
    public static void closeSuppressed(Closeable closeable, Throwable cause) {
        // With a null cause, a close failure is thrown as it is; otherwise it is added to cause as
        // suppressed, and cause remains the exception that propagates.
        CloseableKt.closeFinally(closeable, cause);
    }
}
