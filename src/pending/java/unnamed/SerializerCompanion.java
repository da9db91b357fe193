/*
 * Supplies the shared string-map serializer instance on every request.
 */
package unnamed;

public final class SerializerCompanion {

    public final KSerializer serializer() {
        return StringMapSerializer.INSTANCE;
    }
}
