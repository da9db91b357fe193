/*
 * Builds, once at class load, a kotlinx LinkedHashMapSerializer for maps from String keys to
 * SerializableValue values.
 */
package unnamed;

import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

public abstract class StringMapSerializers {

    public static final LinkedHashMapSerializer stringMapSerializer;

    static {
        StringSerializer keySerializer = StringSerializer.INSTANCE;
        SerializableMarker valueSerializer = SerializableValue.Companion.serializer();
        // Fails fast on a null key or value serializer before the map serializer is built.
        keySerializer.getClass();
        valueSerializer.getClass();
        stringMapSerializer = new LinkedHashMapSerializer(keySerializer, valueSerializer);
    }

}
