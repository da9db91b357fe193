/*
 * Supplies the shared serializer instance for CharSequence array values in saved state.
 */
package unnamed;

import androidx.savedstate.serialization.serializers.CharSequenceArrayValue$$serializer;

public final class SerializerProvider {
   public final KSerializer serializer() {
      return CharSequenceArrayValue$$serializer.INSTANCE;
   }
}
