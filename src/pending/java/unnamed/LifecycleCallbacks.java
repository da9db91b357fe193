/*
 * Application-wide activity callbacks that keep the LifecycleTracker's counters in step with
 * activities. Each pre-create attaches an ActivityStateCallbacks to that activity, which raises
 * startedCount on post-start. This class lowers startedCount on stop and resumedCount on pause. A
 * pause that reaches zero resumed activities schedules the tracker's delayed runnable. A stop that
 * reaches zero can set stopDispatched, which the start side checks before sending ON_START.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

public final class LifecycleCallbacks extends BaseActivityCallbacks {
    final LifecycleTracker this$0;

    public LifecycleCallbacks(LifecycleTracker lifecycleTracker) {
        this.this$0 = lifecycleTracker;
    }

    @Override // unnamed.BaseActivityCallbacks, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        // Below API 29 the report fragment found by its tag takes the tracker's reportEnabled
        // flag. If no fragment has that tag, the getClass call throws a NullPointerException.
        if (Build.VERSION.SDK_INT < 29) {
            int i = LifecycleReportFragment.initMarker;
            Fragment findFragmentByTag = activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            findFragmentByTag.getClass();
            ((LifecycleReportFragment) findFragmentByTag).enabled = this.this$0.reportEnabled;
        }
    }

    @Override // unnamed.BaseActivityCallbacks, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        activity.getClass();
        LifecycleTracker lifecycleTracker = this.this$0;
        int i = lifecycleTracker.resumedCount - 1;
        lifecycleTracker.resumedCount = i;
        // Only the drop to zero resumed activities posts the tracker's delayedRunnable, 700 ms
        // later on the tracker's handler.
        if (i == 0) {
            Handler handler = lifecycleTracker.handler;
            handler.getClass();
            handler.postDelayed(lifecycleTracker.delayedRunnable, 700L);
        }
    }

    @Override // unnamed.BaseActivityCallbacks, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        // Each created activity gets its own ActivityStateCallbacks bound to the same tracker, so
        // both callback classes update one set of counters.
        AppIdentity.registerCallbacks(activity, new ActivityStateCallbacks(this.this$0));
    }

    @Override // unnamed.BaseActivityCallbacks, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        activity.getClass();
        LifecycleTracker lifecycleTracker = this.this$0;
        int i = lifecycleTracker.startedCount - 1;
        lifecycleTracker.startedCount = i;
        // ON_STOP goes out only when the last started activity stops while changingConfig is set.
        // Setting stopDispatched lets the next first start send ON_START.
        if (i == 0 && lifecycleTracker.changingConfig) {
            lifecycleTracker.registry.handleEvent(LifecycleEvent.ON_STOP);
            lifecycleTracker.stopDispatched = true;
        }
    }
}
