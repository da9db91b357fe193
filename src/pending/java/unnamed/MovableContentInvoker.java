/*
 * Adapts a MovableContent to a six-argument function: the first four arguments pass through as
 * they are, the fifth must be a Composer and the sixth a boxed Integer, and kind 0 calls
 * MovableContentKt.o while any other kind calls MovableContentKt.c, returning its result.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.MovableContentKt;

public final class MovableContentInvoker implements Function6 {

   public final int kind;
   public final MovableContent content;

   public MovableContentInvoker(MovableContent content, int kind) {
      this.kind = kind;
      this.content = content;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third, Object fourth, Object composerArg, Object changedArg) {
      switch(this.kind) {
      case 0: {
         Composer composer = (Composer)composerArg;
         // Unboxing throws NullPointerException if changedArg is null.
         int changed = (Integer)changedArg;
         return MovableContentKt.o(this.content, first, second, third, fourth, composer, changed);
      }
      default: {
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         return MovableContentKt.c(this.content, first, second, third, fourth, composer, changed);
      }
      }
   }
}
