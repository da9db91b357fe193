/*
 * Supplies the LongValue serializer; every call returns the same shared INSTANCE.
 */
package unnamed;

import androidx.savedstate.serialization.serializers.LongValue$$serializer;

public final class LongValueSerializerProvider {
    public final KSerializer serializer() {
        return LongValue$$serializer.INSTANCE;
    }
}
