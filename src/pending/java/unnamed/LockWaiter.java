/*
 * Runnable wrapper around a BlockingJob that uses AbstractOwnableSynchronizer only to record an
 * owner thread; run does nothing, setOwner records the thread, and toString shows the job.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class LockWaiter extends AbstractOwnableSynchronizer implements Runnable {
    public final BlockingJob task;

    public LockWaiter(BlockingJob blockingJob) {
        this.task = blockingJob;
    }

    public static void setOwner(LockWaiter lockWaiter, Thread thread) {
        lockWaiter.setExclusiveOwnerThread(thread);
    }

    @Override // java.lang.Runnable
    public final void run() {
    }

    @Override
    public final String toString() {
        return this.task.toString();
    }
}
