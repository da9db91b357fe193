/*
 * Wires lifecycle observation into an Activity. addObserver registers an observer only when the
 * activity exposes a LifecycleStateRegistry. installReportFragment registers activity lifecycle
 * callbacks on API 29 and above, and adds a report fragment at most once per fragment manager.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

public abstract class LifecycleCallbackRegistrar {
    public static void addObserver(Activity activity, LifecycleListener observer) {
        // getClass() throws NullPointerException for a null observer. For activities without such
        // a registry, the call otherwise does nothing.
        observer.getClass();
        if (activity instanceof LifecycleHost) {
            LifecycleBase lifecycle = ((LifecycleHost) activity).getLifecycle();
            if (lifecycle instanceof LifecycleStateRegistry) {
                ((LifecycleStateRegistry) lifecycle).addObserver(observer);
            }
        }
    }

    public static void installReportFragment(Activity activity) {
        if (Build.VERSION.SDK_INT >= 29) {
            LifecycleReportFragment.LifecycleCallbacks.Companion.getClass();
            activity.registerActivityLifecycleCallbacks(new LifecycleReportFragment.LifecycleCallbacks());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        // Looking the fragment up by tag keeps repeated calls from adding a second one.
        // executePendingTransactions runs the commit now instead of on a later pass.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction().add(new LifecycleReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            fragmentManager.executePendingTransactions();
        }
    }
}
