package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;

/** Merged helper of the first commit: each member hands on to the Kotlin library function it stands for. */
public final class ArrowBackKt {
    private ArrowBackKt() {
    }

    /** ByteStreamsKt.copyTo(in, out). */
    public static long u(InputStream in, OutputStream out) {
        return ByteStreamsKt.copyTo(in, out, 8192);
    }

    public static long copyStream(InputStream in, OutputStream out) {
        return ByteStreamsKt.copyTo(in, out, 8192);
    }

    /** Intrinsics.areEqual. */
    public static boolean isEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
