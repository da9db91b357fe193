/*
 * Accessor that returns the shared serializer instance for string-array values.
 */
package unnamed;

import androidx.savedstate.serialization.serializers.StringArrayValue$$serializer;

public final class StringArrayValueSerializers {
    public final KSerializer serializer() {
        return StringArrayValue$$serializer.INSTANCE;
    }
}
