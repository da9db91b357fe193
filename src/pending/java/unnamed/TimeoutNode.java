/*
 * Timeout node tracked in a static heap guarded by one shared lock. enter schedules the node only
 * when it has a nonzero timeout or a deadline, moving state from 0 to 1; exit resets state to 0
 * and removes a still-pending node from the queue. A second enter on a scheduled node before its
 * exit throws.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class TimeoutNode extends TimeoutBase {
    public static TimeoutNode head;
    public static final TimeoutHeap queue;

    static {
        // The heap starts with room for eight nodes.
        TimeoutHeap heap = new TimeoutHeap(8, (byte) 0);
        heap.items = new TimeoutNode[8];
        queue = heap;
    }

    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition idleCondition = lock.newCondition();
    public static final long idleTimeoutMillis = 60000;
    public static final long idleTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis);
    public int state = 0;
    public long timeoutAt = 0;
    public int queueIndex = -1;

    public void timedOut() {
    }

    public IOException newTimeoutException(IOException cause) {
        throw null;
    }

    public final void enter() {
        // A node with no timeout and no deadline is never scheduled, so its state stays 0.
        if (this.timeoutNanos != 0 || this.hasDeadline) {
            ReentrantLock reentrantLock = lock;
            reentrantLock.lock();
            try {
                if (this.state != 0) {
                    throw new IllegalStateException("Unbalanced enter/exit");
                }
                this.state = 1;
                TimeoutScheduler.schedule(this);
            } finally {
                reentrantLock.unlock();
            }
        }
    }

    // Returns true when the node had already timed out (state 2) before exiting.
    public final boolean exit() {
        ReentrantLock reentrantLock = lock;
        reentrantLock.lock();
        try {
            int oldState = this.state;
            boolean result = false;
            this.state = 0;
            // State 1 means still queued, so the node is taken out of the heap; state 0, such as
            // after an unscheduled enter, returns false.
            if (oldState == 1) {
                queue.remove(this);
            } else if (oldState == 2) {
                result = true;
            }
            return result;
        } finally {
            reentrantLock.unlock();
        }
    }
}
