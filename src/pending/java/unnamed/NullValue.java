/*
 * Singleton marker value: every NullValue equals every other one, all hash to one constant, and
 * each prints as NullValue. Its serializer comes from a lazily created delegate.
 */
package unnamed;

@SerializableClass
public final class NullValue implements SerializableMarker {
    public static final NullValue INSTANCE = new NullValue();
    public static final HandlerHolderType serializerDelegate = SharedKt.lazy(LazyMode.PUBLICATION, new SerializerInitializer(14));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NullValue)) {
            return false;
        }
        // Any other NullValue instance also counts as equal, which matches the constant hash code.
        return true;
    }

    @Override
    public final int hashCode() {
        return 1031296800;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerDelegate.getValue();
    }

    @Override
    public final String toString() {
        return "NullValue";
    }
}
