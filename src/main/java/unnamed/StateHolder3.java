/*
 * Holds one ValueHolder, set once by the constructor and never replaced.
 */
package unnamed;
import androidx.compose.runtime.ValueHolder;

public final class StateHolder3 {

   public final ValueHolder state;


   public StateHolder3(ValueHolder state) {
      this.state = state;
   }
}
