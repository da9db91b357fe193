/*
 * Wraps a Bundle as a serializable value that compares, hashes and prints by its bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.savedstate.serialization.serializers.SavedStateValue$$serializer;

import kotlinx.serialization.internal.PluginExceptionsKt;

@SerializableClass
public final class SavedStateHolder implements SerializableMarker {
    public static final SavedStateHolderCompanion Companion = new SavedStateHolderCompanion();
    public final Bundle bundle;

    /**
     * Bit 0 of i flags that the bundle field was present; when it is clear, for example i = 0, the
     * missing field is reported against the serializer's descriptor.
     */
    public SavedStateHolder(int i, Bundle bundle) {
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, SavedStateValue$$serializer.INSTANCE.getDescriptor());
        }
        this.bundle = bundle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SavedStateHolder)) {
            return false;
        }
        SavedStateHolder savedStateHolder = (SavedStateHolder) obj;
        return ArrowBackKt.areEqual(this.bundle, savedStateHolder.bundle);
    }

    public int hashCode() {
        return this.bundle.hashCode();
    }

    /**
     * Prints under the name SavedStateValue, not the class name.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SavedStateValue(value=");
        sb.append(this.bundle);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Direct constructor that skips the field-presence check.
     */
    public SavedStateHolder(Bundle bundle) {
        this.bundle = bundle;
    }
}
