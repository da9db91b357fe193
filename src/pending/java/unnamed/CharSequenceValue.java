/*
 * Serializable wrapper around one non-null String, with equality, hash and text form all taken
 * from that string.
 */
package unnamed;

import androidx.savedstate.serialization.serializers.CharSequenceValue$$serializer;

import kotlinx.serialization.internal.PluginExceptionsKt;

@SerializableType
public final class CharSequenceValue implements SerializableMarker {
   public static final CharSequenceValueCompanion Companion = new CharSequenceValueCompanion();
   public final String value;

   public CharSequenceValue(String value) {
      // Throws NullPointerException on a null value before it can be stored.
      value.getClass();
      this.value = value;
   }

   /**
    * Serializer entry point: bit 0 of seenFields records that value was decoded. For example,
    * seenFields 1 passes, while 0 throws the missing-field exception with the serializer's
    * descriptor.
    */
   public CharSequenceValue(int seenFields, String value) {
      if (1 != (seenFields & 1)) {
         PluginExceptionsKt.throwMissingFieldException(seenFields, 1, CharSequenceValue$$serializer.INSTANCE.getDescriptor());
      }

      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CharSequenceValue)) {
         return false;
      } else {
         boolean same;
         if (!ArrowBackKt.areEqual(this.value, ((CharSequenceValue)other).value)) {
            same = false;
         } else {
            same = true;
         }

         return same;
      }
   }

   @Override
   public final int hashCode() {
      return this.value.hashCode();
   }

   @Override
   public final String toString() {
      // For value "abc" this yields CharSequenceValue(value=abc).
      StringBuilder builder = new StringBuilder("CharSequenceValue(value=");
      return TextConcat.appendCharSuffix(builder, this.value, ')');
   }
}
