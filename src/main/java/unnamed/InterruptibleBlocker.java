/*
 * Lets a job's cancellation interrupt the thread that created this node, through a four-state
 * value changed only by compare-and-set. invoke, run when the job starts cancelling, moves working
 * to interrupting, interrupts the thread, then marks it interrupted. disposeHandle, run when the
 * blocking work ends, either marks it finished and disposes the registration, or spins out an
 * interruption in progress and clears the thread's interrupt flag.
 */
package unnamed;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.JobNode;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class InterruptibleBlocker extends JobNode {
   // 0 working, 1 finished, 2 interrupting, 3 interrupted.
   private volatile int _state$volatile;
   public DisposableHandle handle;
   /**
    * Captured at construction, so the node must be created on the thread that will block.
    */
   public final Thread thread = Thread.currentThread();
   public static final AtomicIntegerFieldUpdater stateUpdater = AtomicIntegerFieldUpdater.newUpdater(InterruptibleBlocker.class, "_state$volatile");

   @Override
   public final boolean getOnCancelling() {
      return true;
   }

   @Override
   public final void invoke(Throwable cause) {
      AtomicIntegerFieldUpdater updater = stateUpdater;

      while(true) {
         int s = updater.get(this);
         switch(s) {
         case 0:
            // Winning this swap from 0 rules out disposeHandle's swap to 1, so the thread is
            // interrupted only while the work is still running.
            if (updater.compareAndSet(this, s, 2)) {
               this.thread.interrupt();
               updater.set(this, 3);
               return;
            }
            break;
         case 1:
            return;
         case 2:
            return;
         case 3:
            return;
         default:
            throwIllegalState(s);
            throw null;
         }
      }
   }

   public final void disposeHandle() {
      AtomicIntegerFieldUpdater updater = stateUpdater;

      while(true) {
         int s = updater.get(this);
         switch(s) {
         case 0:
            if (updater.compareAndSet(this, s, 1)) {
               DisposableHandle h = this.handle;
               if (h != null) {
                  h.dispose();
               }

               return;
            }
            break;
         case 2:
            // Wait until the interrupting thread has finished.
            break;
         case 3:
            // This clears the interrupt set by invoke so it does not reach later blocking calls
            // on this thread.
            Thread.interrupted();
            return;
         default:
            throwIllegalState(s);
            throw null;
         }
      }
   }

   public static void throwIllegalState(int s) {
      throw new IllegalStateException(("Illegal state " + s).toString());
   }
}
