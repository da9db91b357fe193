/*
 * Hands out the shared androidx saved-state serializer instance for CharSequenceListValue.
 */
package unnamed;

import androidx.savedstate.serialization.serializers.CharSequenceListValue$$serializer;

public final class CharSequenceListSerializers {
   public final ValueSerializer serializer() {
      return CharSequenceListValue$$serializer.INSTANCE;
   }
}
