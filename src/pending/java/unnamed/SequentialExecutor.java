/*
 * Runs submitted tasks one at a time on a delegate executor by queueing them and handing a single
 * RunnerTask to the delegate. runState and sequence are shared with the runner and read or changed
 * under the queue's lock. execute queues each task and submits the runner unless the state is 3 or
 * 4, in which case the task is only queued. If the delegate throws, the wrapper is removed again
 * when still possible and the failure rethrown.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
   public static final Logger LOGGER = Logger.getLogger(SequentialExecutor.class.getName());
   public final Executor delegate;
   public final ArrayDeque queue = new ArrayDeque();
   public int runState = 1;
   public long sequence = 0L;
   public final RunnerTask runner = new RunnerTask(this);

   public SequentialExecutor(Executor delegate) {
      if (delegate != null) {
         this.delegate = delegate;
      } else {
         throw new NullPointerException();
      }
   }

   @Override
   public final void execute(Runnable task) {
      if (task != null) {
         long submittedSequence;
         TaskWrapper wrapper;
         synchronized (this.queue) {
            int state = this.runState;
            // In states 3 and 4 the task is queued unwrapped and no runner submission is made.
            if (state != 4 && state != 3) {
               submittedSequence = this.sequence;
               // The wrapper gives this submission its own identity, so it can be found and
               // removed if the delegate throws.
               wrapper = new TaskWrapper(task, 1);
               this.queue.add(wrapper);
               this.runState = 2;
            } else {
               this.queue.add(task);
               return;
            }
         }

         done: {
            Throwable failure;
            submitted: {
               try {
                  this.delegate.execute(this.runner);
                  break submitted;
               } catch (RuntimeException runtimeException) {
                  failure = runtimeException;
               } catch (Error error) {
                  failure = error;
               }

               boolean removed = false;
               synchronized (this.queue) {
                  check: {
                     int state = this.runState;
                     if (state == 1 || state == 2) {
                        // removeLastOccurrence looks for this exact wrapper, so a failed
                        // submission takes back only its own task and only while the state is 1 or
                        // 2.
                        if (this.queue.removeLastOccurrence(wrapper)) {
                           removed = true;
                           break check;
                        }
                     }

                     removed = false;
                  }
               }

               // A rejection is only rethrown when the task could still be taken back out of the queue
               if (!(failure instanceof RejectedExecutionException) || removed) {
                  if (failure instanceof RuntimeException) {
                     throw (RuntimeException) failure;
                  }
                  throw (Error) failure;
               }
               // Otherwise the rejection is not thrown and execute returns normally.
               break done;
            }

            // State 2 moves to 3 only if sequence is unchanged since this submission, checked
            // again under the lock.
            if (this.runState == 2) {
               synchronized (this.queue) {
                  if (this.sequence == submittedSequence && this.runState == 2) {
                     this.runState = 3;
                  }
               }
            }
         }

      } else {
         throw new NullPointerException();
      }
   }

   @Override
   public final String toString() {
      // The text has the form SequentialExecutor@hash{delegate}, sized with 32 spare characters
      // for the fixed parts and hash.
      int identityHash = System.identityHashCode(this);
      String delegateText = String.valueOf(this.delegate);
      StringBuilder builder = new StringBuilder(delegateText.length() + 32);
      builder.append("SequentialExecutor@");
      builder.append(identityHash);
      builder.append("{");
      builder.append(delegateText);
      builder.append("}");
      return builder.toString();
   }
}
