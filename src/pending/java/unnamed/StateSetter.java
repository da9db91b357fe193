/*
 * A one-argument callback that stores its value into a Compose MutableState unless silent is set.
 * Kind 0 stores a Float as is, and any other kind stores a new OffsetValue carrying the incoming
 * offset's packed value.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class StateSetter implements BlurParamsCallback {
   public final int kind;
   public final boolean silent;
   public final MutableState state;

   public StateSetter(boolean silent, MutableState state, int kind) {
      this.kind = kind;
      this.silent = silent;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value) {
      UnitValue unit = UnitValue.INSTANCE;
      MutableState state = this.state;
      boolean silent = this.silent;
      switch (this.kind) {
         case 0:
            Float floatValue = (Float)value;
            if (!silent) {
               state.setValue(floatValue);
            }
            return unit;
         default:
            OffsetValue offset = (OffsetValue)value;
            if (!silent) {
               state.setValue(new OffsetValue(offset.packed));
            }
            return unit;
      }
   }
}
