/*
 * Carries a coroutine failure cause and handled flag, adding a volatile int that other code
 * changes atomically through the shared static updater.
 */
package unnamed;
import kotlinx.coroutines.CompletedExceptionally;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumedWithException extends CompletedExceptionally {
   public static final AtomicIntegerFieldUpdater resumedUpdater;
   private volatile int _resumed$volatile;

   static {
      // newUpdater finds the field by this exact name string, so renaming the field breaks class
      // loading.
      AtomicIntegerFieldUpdater updater = AtomicIntegerFieldUpdater.newUpdater(ResumedWithException.class, "_resumed" + '$' + "volatile");
      resumedUpdater = updater;
   }

   public ResumedWithException(Throwable cause, boolean handled) {
      super(cause, handled);
   }
}
