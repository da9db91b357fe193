/*
 * Bundles an executor with its own lock object, an empty pending list and a scheduled flag that
 * starts false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class ExecutorQueue {

   public final Executor executor;
   public final ArrayList pending;
   public boolean scheduled;
   public final Object lock;


   public ExecutorQueue(Executor executor, ExecutorListener listener) {
      this.executor = executor;
      this.lock = new Object();
      this.pending = new ArrayList<>();
   }
}
