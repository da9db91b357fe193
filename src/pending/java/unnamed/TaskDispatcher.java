/*
 * A base dispatcher with a lazily created FIFO task queue, which runNextTask drains one task per
 * call, plus a two-part counter in workerState. incrementTasks and decrementTasks move either the
 * high or the low 32-bit half of that counter. A low-half increment sets shutdownRequested, and
 * after that, any decrement that leaves workerState at or below zero calls shutdown.
 */
package unnamed;

public abstract class TaskDispatcher extends DispatcherContext {
    public static final int DEFAULT_COUNT = 0;
    public TaskDeque taskQueue;
    public long workerState;
    public boolean shutdownRequested;

    @Override
    public final DispatcherContext limitedParallelism(int parallelism, String namePrefix) {
        pe0.n(parallelism);
        // A non-null name prefix wraps this dispatcher in a NamedDispatcher; otherwise this same
        // instance is returned.
        return namePrefix != null ? new NamedDispatcher(this, namePrefix) : this;
    }

    public abstract long nextWorkTime();

    public abstract void shutdown();

    public final void enqueue(QueuedTask task) {
        TaskDeque queue = this.taskQueue;
        if (queue == null) {
            queue = new TaskDeque();
            this.taskQueue = queue;
        }
        queue.addLast(task);
    }

    public final void incrementTasks(boolean mayHaveLocalQueue) {
        long delta;
        if (mayHaveLocalQueue) {
            // 4294967296 is 1 << 32, so true changes the high half; for example, one of each kind
            // of increment from zero gives 4294967297.
            delta = 4294967296L;
        } else {
            delta = 1L;
        }
        this.workerState += delta;
        if (!mayHaveLocalQueue) {
            // Only a low-half increment arms shutdown; the high half never does.
            this.shutdownRequested = true;
        }
    }

    public final void decrementTasks(boolean lastDrain) {
        long j;
        if (lastDrain) {
            j = 4294967296L;
        } else {
            j = 1;
        }
        this.workerState -= j;
        // shutdown can run again on later decrements while the condition still holds.
        if (this.workerState <= 0 && this.shutdownRequested) {
            shutdown();
        }
    }

    public final boolean runNextTask() {
        QueuedTask task;
        TaskDeque queue = this.taskQueue;
        if (queue != null) {
            if (queue.isEmpty()) {
                task = null;
            } else {
                // Combined with addLast in enqueue, tasks run first in, first out; a missing or
                // empty queue returns false.
                task = (QueuedTask) queue.removeFirst();
            }
            if (task != null) {
                task.run();
                return true;
            }
        }
        return false;
    }
}
