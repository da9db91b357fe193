/*
 * Routes submitted tasks by mode. Mode 0 hands them to the ArchTaskExecutor disk I/O executor, and
 * any other mode runs them synchronously on the calling thread before execute returns.
 */
package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;
import java.util.concurrent.Executor;

public final class ExecutorWrapper implements Executor {
    public final int mode;

    public ExecutorWrapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0:
                ArchTaskExecutor.getInstance().executeOnDiskIO(command);
                return;
            default:
                command.run();
                return;
        }
    }
}
