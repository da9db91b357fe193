/*
 * Timeout node that runs its stored task on the calling thread when it times out.
 */
package unnamed;

public final class ForwardingAction extends TimeoutNode {
    public final TimeoutTask task;

    public ForwardingAction(TimeoutTask timeoutTask) {
        this.task = timeoutTask;
    }

    @Override
    public final void timedOut() {
        this.task.run();
    }
}
