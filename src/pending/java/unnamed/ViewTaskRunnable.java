/*
 * Runnable that passes the task to AndroidComposeView.i for kind 0 or AndroidComposeView.g for
 * kind 1, and calls task.invoke directly for every other kind.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ViewTaskRunnable implements Runnable {
    public final int kind;
    public final iz0 task;

    public ViewTaskRunnable(int i, iz0 task) {
        this.kind = i;
        this.task = task;
    }

    @Override
    public final void run() {
        // Kinds 2 to 5 and the default all behave alike; only kinds 0 and 1 differ.
        switch (this.kind) {
            case 0:
                AndroidComposeView.i(this.task);
                return;
            case 1:
                AndroidComposeView.g(this.task);
                return;
            case 2:
                this.task.invoke();
                return;
            case 3:
                this.task.invoke();
                return;
            case 4:
                this.task.invoke();
                return;
            case 5:
                this.task.invoke();
                return;
            default:
                this.task.invoke();
                return;
        }
    }
}
