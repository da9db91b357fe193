/*
 * Boxes a Kotlin Result payload: a failure is stored as a Result.Failure instance, and any other
 * object, including null, is a success value. Equality and hashing delegate to the payload.
 * toString prints a failure's own text, or wraps a success as Success(...).
 */
package unnamed;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ResultWrapper implements Serializable {
    public final Object value;

    public ResultWrapper(Object value) {
        this.value = value;
    }

    /**
     * Returns the stored exception only for a Result.Failure. Success values, null included, give
     * null.
     */
    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Result.Failure) {
            return ((Result.Failure) obj).exception;
        }
        return null;
    }

    public static final boolean isFailure(Object obj) {
        return obj instanceof Result.Failure;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ResultWrapper)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((ResultWrapper) obj).value);
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        // A null success value hashes to 0, consistent with areEqual treating two nulls as equal.
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        if (obj instanceof Result.Failure) {
            return ((Result.Failure) obj).toString();
        }
        return "Success(" + obj + ')';
    }
}
