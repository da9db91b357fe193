package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The app's analytics holder (a grab-bag in the first commit); only the members called so far. */
public final class AnalyticsLogger {
    /** The analytics instance events go to; while it is null, callers skip logging. */
    public static FirebaseAnalytics firebaseAnalytics;
}
