/*
 * Runs one of two actions on a held ComponentActivity, chosen by kind: 0 passes it to
 * ComponentActivity.o, and any other kind reads ComponentActivity.z and then invalidates the
 * options menu so it gets rebuilt.
 */
package unnamed;

import androidx.activity.ComponentActivity;

public final class ActivityRunnable implements Runnable {

   public final int kind;
   public final ComponentActivity activity;


   public ActivityRunnable(ComponentActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      ComponentActivity activity = this.activity;
      switch(kind) {
      case 0:
         ComponentActivity.o(activity);
         return;
      default: {
         int ignored = ComponentActivity.z;
         activity.invalidateOptionsMenu();
         return;
      }
      }
   }
}
