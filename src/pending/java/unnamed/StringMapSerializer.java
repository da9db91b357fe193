/*
 * Serializes StringMapValue as a map from strings to elements, using the kotlinx
 * LinkedHashMapSerializer with StringSerializer keys and ElementSerializer values. Both directions
 * first check the decoder or encoder through ExifUtils and build a new map serializer on each
 * call. The descriptor is a shared StringMapDescriptor.
 */
package unnamed;

import java.util.Map;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class StringMapSerializer implements ValueSerializer {
    public static final StringMapSerializer INSTANCE = new StringMapSerializer();
    public static final StringMapDescriptor descriptor = StringMapDescriptor.INSTANCE;

    @Override
    public final Object deserialize(Decoder2 decoder) {
        ExifUtils.requireDecoder(decoder);
        // The decoded map keeps the entry order it was read in, because LinkedHashMapSerializer
        // builds a LinkedHashMap.
        Map map = (Map) new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, ElementSerializer.INSTANCE).deserialize(decoder);
        return new StringMapValue(map);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        // The value must be a StringMapValue, or the cast throws before the encoder is checked.
        StringMapValue value = (StringMapValue) obj;
        ExifUtils.requireEncoder(encoder);
        new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, ElementSerializer.INSTANCE).serialize(encoder, value);
    }
}
