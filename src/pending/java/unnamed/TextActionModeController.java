/*
 * Controls a text action mode shown for a View. The constructor creates a PriorityMutex for
 * observe blocks, a SnapshotStateObserver that reports through ToolbarTask kind 0, and
 * ToolbarTasks of kinds 1 and 2 kept as change callbacks. observe runs a ToolbarLambda for the
 * request inside a MutateBlock at Default priority on that mutex.
 */
package unnamed;

import android.view.ActionMode;
import android.view.View;

import androidx.compose.runtime.snapshots.SnapshotStateObserver;

public final class TextActionModeController implements ToolbarSession {
    public final View view;
    public final BlurParamsCallback onRectChanged;
    public final ActionCallback onDismiss;
    public final PriorityMutex rectList;
    public final SnapshotStateObserver snapshotObserver;
    public final ToolbarTask onChangedCallback;
    public final ToolbarTask onPositionChangedCallback;
    /**
     * These three start null, and nothing in this class assigns them.
     */
    public ToolbarCallback actionModeCallback;
    public ActionMode actionMode;
    public Runnable pendingRunnable;

    public TextActionModeController(View view, BlurParamsCallback blurParamsCallback, ActionCallback actionCallback) {
        this.view = view;
        this.onRectChanged = blurParamsCallback;
        this.onDismiss = actionCallback;
        this.rectList = new PriorityMutex();
        this.snapshotObserver = new SnapshotStateObserver(new ToolbarTask(this, 0));
        this.onChangedCallback = new ToolbarTask(this, 1);
        this.onPositionChangedCallback = new ToolbarTask(this, 2);
    }

    @Override // unnamed.ToolbarSession
    public final Object observe(ToolbarRequest request, SuspendFrame continuation) {
        ToolbarLambda block = new ToolbarLambda(this, request, null, 2);
        PriorityMutex mutex = this.rectList;
        MutationPriority priority = MutationPriority.Default;
        mutex.getClass();
        Object result = CoroutineBuildersKt.runScoped(new MutateBlock(priority, mutex, block, null, 1), continuation);
        // A suspended run passes the COROUTINE_SUSPENDED marker back to the caller; otherwise
        // observe completes with UnitValue.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
