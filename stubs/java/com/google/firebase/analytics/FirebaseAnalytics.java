// Stand-in for Google's Firebase Analytics SDK (com.google.firebase:firebase-analytics), which is not on
// this build's class path and would report to Google's servers. It answers logEvent by recording the
// event name and parameters in memory (events), nothing more; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The one instance of the process, as the SDK hands it out. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /** The events logged so far, in order, as (name, parameters). */
    public final List<Object[]> events = new ArrayList<>();

    public void logEvent(String name, Bundle params) {
        events.add(new Object[] {name, params});
    }
}
