/*
 * Serializable wrapper around one char with value equality.
 */
package unnamed;

import androidx.savedstate.serialization.serializers.CharValue$$serializer;

import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class CharValue implements SerializableMarker {

    public static final CharValueCompanion Companion = new CharValueCompanion();
    public final char value;

    /**
     * Decoding constructor: bit 0 of the mask says the value field was read. A mask of 0 gives 1
     * != 0 and throws a missing-field exception, while masks 1 or 3 pass.
     */
    public CharValue(int i, char c) {
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, CharValue$$serializer.INSTANCE.getDescriptor());
        }
        this.value = c;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CharValue) && this.value == ((CharValue) obj).value;
    }

    public final int hashCode() {
        return Character.hashCode(this.value);
    }

    public final String toString() {
        return "CharValue(value=" + this.value + ")";
    }

    /**
     * Direct constructor with no presence check.
     */
    public CharValue(char value) {
        this.value = value;
    }
}
