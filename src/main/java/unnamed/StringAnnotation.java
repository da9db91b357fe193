/*
 * Text annotation carrying one string; equals, hashCode and toString all derive from that string,
 * so two instances with equal text compare equal and hash alike.
 */
package unnamed;
import androidx.compose.ui.text.AnnotatedString.Annotation;

public final class StringAnnotation implements Annotation {

   public final String value;


   public StringAnnotation(String value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      // Anything that is not a StringAnnotation, null included, is unequal.
      if(other instanceof StringAnnotation) {
         String otherValue = ((StringAnnotation)other).value;
         if(this.value.equals(otherValue)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return this.value.hashCode();
   }

   @Override
   public final String toString() {
      return "StringAnnotation(value=" + this.value + ")";
   }
}
