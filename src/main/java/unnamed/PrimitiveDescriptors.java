/*
 * Builds kotlinx.serialization SerialDescriptor constants for the Kotlin primitive types, String
 * and their array forms once, when the class is first initialized, and exposes them as static
 * fields. The class is abstract and declares no instance members, so it serves only as a holder of
 * these shared constants. Scalar descriptors come from nullable wrappers of the built-in
 * serializers and so describe nullable values, while array descriptors come from the array
 * serializers themselves and describe non-null arrays.
 */
package unnamed;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.BooleanArraySerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.CharArraySerializer;
import kotlinx.serialization.internal.CharSerializer;
import kotlinx.serialization.internal.DoubleArraySerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.FloatArraySerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.IntArraySerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongArraySerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.ReferenceArraySerializer;
import kotlinx.serialization.internal.StringSerializer;

public abstract class PrimitiveDescriptors {
    public static final SerialDescriptor booleanArrayDescriptor;
    public static final SerialDescriptor booleanDescriptor;
    public static final SerialDescriptor charArrayDescriptor;
    public static final SerialDescriptor charDescriptor;
    public static final SerialDescriptor doubleArrayDescriptor;
    public static final SerialDescriptor doubleDescriptor;
    public static final SerialDescriptor floatArrayDescriptor;
    public static final SerialDescriptor floatDescriptor;
    public static final SerialDescriptor intArrayDescriptor;
    public static final SerialDescriptor intDescriptor;
    public static final SerialDescriptor longArrayDescriptor;
    public static final SerialDescriptor longDescriptor;
    /**
     * The only array descriptor backed by a generic reference-array serializer rather than a
     * dedicated primitive one.
     */
    public static final SerialDescriptor stringArrayDescriptor;
    public static final SerialDescriptor stringDescriptor;

    static {
        // Scalar descriptors are read from the serializer returned by getNullable. Array
        // descriptors below come directly from the array serializers, so the two groups are built
        // differently.
        intDescriptor = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE).getDescriptor();
        // A nullable descriptor differs from the plain one of the same serializer: isNullable is
        // true and its serial name ends in a question mark.
        stringDescriptor = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE).getDescriptor();
        booleanDescriptor = BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE).getDescriptor();
        longDescriptor = BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE).getDescriptor();
        floatDescriptor = BuiltinSerializersKt.getNullable(FloatSerializer.INSTANCE).getDescriptor();
        doubleDescriptor = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE).getDescriptor();
        charDescriptor = BuiltinSerializersKt.getNullable(CharSerializer.INSTANCE).getDescriptor();
        // These array serializers are used without a nullable wrapper, so their descriptors report
        // isNullable as false.
        booleanArrayDescriptor = BooleanArraySerializer.INSTANCE.getDescriptor();
        charArrayDescriptor = CharArraySerializer.INSTANCE.getDescriptor();
        doubleArrayDescriptor = DoubleArraySerializer.INSTANCE.getDescriptor();
        floatArrayDescriptor = FloatArraySerializer.INSTANCE.getDescriptor();
        intArrayDescriptor = IntArraySerializer.INSTANCE.getDescriptor();
        longArrayDescriptor = LongArraySerializer.INSTANCE.getDescriptor();
        // ReferenceArraySerializer needs the element type as a KClass to create typed arrays;
        // Reflection.getOrCreateKotlinClass turns the Java String class into that KClass, and
        // StringSerializer handles each element.
        stringArrayDescriptor = new ReferenceArraySerializer(Reflection.getOrCreateKotlinClass(String.class), StringSerializer.INSTANCE).getDescriptor();
    }
}
