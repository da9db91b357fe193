/*
 * Counts started activities for the shared LifecycleTracker from per-activity post callbacks and
 * passes post-resume on to it. The first start after an ON_STOP was dispatched sends ON_START
 * again.
 */
package unnamed;

import android.app.Activity;

public final class ActivityStateCallbacks extends BaseActivityCallbacks {
    final LifecycleTracker this$0;

    public ActivityStateCallbacks(LifecycleTracker lifecycleTracker) {
        this.this$0 = lifecycleTracker;
    }

    @Override // unnamed.BaseActivityCallbacks, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPostResumed(Activity activity) {
        activity.getClass();
        // Resume counting and dispatch happen inside the tracker's dispatchResumed.
        this.this$0.dispatchResumed();
    }

    @Override // unnamed.BaseActivityCallbacks, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPostStarted(Activity activity) {
        activity.getClass();
        LifecycleTracker lifecycleTracker = this.this$0;
        int i = lifecycleTracker.startedCount + 1;
        lifecycleTracker.startedCount = i;
        // Only the step from zero to one started activity, and only after a stop was dispatched,
        // sends ON_START. The flag is then cleared so the event fires once per stop.
        if (i == 1 && lifecycleTracker.stopDispatched) {
            lifecycleTracker.registry.handleEvent(LifecycleEvent.ON_START);
            lifecycleTracker.stopDispatched = false;
        }
    }
}
