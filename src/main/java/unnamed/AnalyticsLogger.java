/*
 * Sends named analytics events to the shared FirebaseAnalytics instance: reportError and
 * logImageOpened build a parameter map and pass it to logEvent, which copies every value into a
 * Bundle as text and posts it. Nothing is sent until other code sets firebaseAnalytics, and a
 * failing send is written to the log rather than thrown to the caller.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The app's analytics holder (a grab-bag in the first commit); only the members called so far. */
public final class AnalyticsLogger {
    /** The analytics instance events go to; while it is null, callers skip logging. */
    public static FirebaseAnalytics firebaseAnalytics;

    /** An editor event with its parameters (PhotoEditViewModel: "Crop", "Denoise"); failures are only logged. */
    public static void logEvent(String name, java.util.Map<String, ?> params) {
        android.os.Bundle bundle = new android.os.Bundle();
        for (java.util.Map.Entry<String, ?> entry : params.entrySet()) {
            // Every value becomes text through String.valueOf, so the Boolean is_raw goes out as
            // "true" or "false" and a null value as "null".
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        try {
            // The null check sits inside the try, so an unset instance just drops the event, while
            // a send failure is caught and logged.
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(name, bundle);
            }
        } catch (Exception e) {
            android.util.Log.e("AnalyticsManager", "Failed to log event: " + name, e);
        }
    }

    /** An error event (ExportTask2, ExportTaskCoroutine: "ExportError") with its message. */
    public static void reportError(String name, String message) {
        logEvent(name, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("message", message)));
    }

    /** An image opened in the editor (loadImageCoroutine): its file extension and whether it is RAW. */
    public static void logImageOpened(String extension, boolean isRaw) {
        logEvent("image_opened", kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("file_ext", extension), new kotlin.Pair<>("is_raw", isRaw)));
    }
}
