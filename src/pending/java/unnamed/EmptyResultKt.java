/*
 * Static helpers each build an exception message by string concatenation and throw it, so a caller
 * raises it in one call; none returns normally, though the compiler cannot tell that from the void
 * return type. An instance also serves three callback interfaces: variant chooses which
 * FirebaseCommonRegistrar method extract calls, onFailure hands the exception to
 * FirebaseCrashlytics, and shouldPause answers false.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.ShouldPauseCallback;

import com.google.android.gms.common.server.response.FastParser;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.io.IOException;
import java.util.NoSuchElementException;

public final class EmptyResultKt implements LibraryVersionComponent.VersionExtractor, OnFailureListener, ShouldPauseCallback {
    public final int variant;

    public EmptyResultKt(int i) {
        this.variant = i;
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwParse(int i, String str) throws FastParser.ParseException {
        // The int is appended as a character, so throwParse(123, "Unexpected ") gives the message
        // "Unexpected {".
        throw new FastParser.ParseException(str + ((char) i));
    }

    public static void throwIoWithValues(Object module, Object component) {
        // IOException is checked; sneakyThrow lets it escape without a throws clause. The leading
        // empty string forces string concatenation, so null parts print as "null".
        throw sneakyThrow(new IOException("" + module + component));
    }

    /**
     * The prefix comes first in the message even though it is the second parameter, so ("x", "bad:
     * ") gives "bad: x"; the same order holds in the other (Object, String) helpers.
     */
    public static void throwIllegalArgument(Object header, String prefix) {
        throw new IllegalArgumentException(prefix + header);
    }

    public static void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }

    public static void throwIllegalStateIndexed(String prefix, int index, Object count) {
        // Parts are joined without separators: ("at ", 2, "/5") gives "at 2/5".
        throw new IllegalStateException((prefix + index + count).toString());
    }

    public static void throwIllegalArgumentValues3(String prefix, Object a, Object b, Object c) {
        throw new IllegalArgumentException(prefix + a + b + c);
    }

    public static void throwIllegalArgumentValues4(String prefix, Object a, Object b, Object c, Object d) {
        throw new IllegalArgumentException(prefix + a + b + c + d);
    }

    public static void throwRuntimeWithCause(String prefix, Object keyValue, Throwable cause) {
        throw new RuntimeException(prefix + keyValue, cause);
    }

    public static void throwRuntimeWrapped(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /**
     * Appends to the caller's builder, so its existing text starts the message and the builder is
     * left modified: "get: " plus "at" gives "get: at expects only non-negative indices".
     */
    public static void throwNegativeIndex(StringBuilder sb, Object functionName) {
        sb.append(functionName);
        sb.append(" expects only non-negative indices");
        throw new IllegalArgumentException(sb.toString().toString());
    }

    public static void throwWrappedRuntime(Throwable th) {
        throw new RuntimeException(th);
    }

    public static void throwUnsupportedEmpty() {
        throw new UnsupportedOperationException();
    }

    public static void throwIllegalStateInt(int i, String str) {
        throw new IllegalStateException((str + i).toString());
    }

    public static void throwIllegalState(Object functionName, String prefix) {
        throw new IllegalStateException(prefix + functionName);
    }

    public static void throwIoMessage(String str) {
        throw sneakyThrow(new IOException(str));
    }

    public static void throwIllegalStateValues3(String prefix, Object a, Object b, Object c) {
        throw new IllegalStateException(prefix + a + b + c);
    }

    public static void throwIllegalStateValues4(String prefix, Object a, Object b, Object c, Object d) {
        throw new IllegalStateException((prefix + a + b + c + d).toString());
    }

    /**
     * Unlike throwIoMessage, this declares IOException, so callers must catch or declare it.
     */
    public static void throwIoWithPrefix(Object functionName, String prefix) throws IOException {
        throw new IOException(prefix + functionName);
    }

    public static void throwIllegalStateFormat3(String prefix, Object a, Object b, Object c) {
        throw new IllegalStateException((prefix + a + b + c).toString());
    }

    public static void throwIllegalStateMessage(Object functionName, String prefix) {
        throw new IllegalStateException(prefix + functionName);
    }

    public static void throwIllegalArgumentFormat3(String prefix, Object a, Object b, Object c) {
        throw new IllegalArgumentException((prefix + a + b + c).toString());
    }

    public static void throwIllegalArgumentMessage(Object functionName, String prefix) {
        throw new IllegalArgumentException(prefix + functionName);
    }

    public static void throwIllegalStateText(Object functionName, String prefix) {
        throw new IllegalStateException((prefix + functionName).toString());
    }

    @Override
    public String extract(Object obj) {
        // Variants 4, 5 and 6 each have their own method; every other value, including 0, falls to
        // a. A non-Context argument throws ClassCastException.
        switch (variant) {
            case 4:
                return FirebaseCommonRegistrar.c((Context) obj);
            case 5:
                return FirebaseCommonRegistrar.b((Context) obj);
            case 6:
                return FirebaseCommonRegistrar.d((Context) obj);
            default:
                return FirebaseCommonRegistrar.a((Context) obj);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        FirebaseCrashlytics.a(exception);
    }

    @Override
    public boolean shouldPause() {
        // Returns false for every variant.
        return false;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so the throwable is thrown as is; callers write
        // throw sneakyThrow(e) so the compiler sees a throw.
        throw (T) thrown;
    }
}
