/*
 * Marker interface tagged SerializedType whose Companion field exposes
 * SerializableMarkerCompanion.INSTANCE.
 */
package unnamed;

@SerializedType
public interface SerializableMarker {
   SerializableMarkerCompanion Companion = SerializableMarkerCompanion.INSTANCE;
}
