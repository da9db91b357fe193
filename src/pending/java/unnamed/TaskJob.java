/*
 * Declares the job contract used by the coroutine code: joining, attaching child jobs, cancelling
 * with a cause, registering completion handlers, starting, and querying active or cancelled state.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface TaskJob extends CoroutineJob {
    Object join(ContinuationImpl frame);

    ChildHandle attachChild(JobState child);

    void cancel(CancellationException cause);

    CancellationException getCancellationException();

    DisposableHandle invokeOnCompletion(BlurParamsCallback handler);

    DisposableHandle invokeOnCompletionOptions(boolean onCancelling, boolean onJob, CompletionHandler handler);

    boolean isActive();

    boolean isCancelled();

    boolean start();
}
