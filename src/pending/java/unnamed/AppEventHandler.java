package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Callback with three behaviours chosen by kind: share an image, show an error toast, or build a
 * navigation controller from saved state.
 */
public final class AppEventHandler implements BlurParamsCallback {
    public final int kind;
    public final Context context;

    public AppEventHandler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) obj;
                Bundle bundle = new Bundle();
                bundle.putString("method", "system_share");
                // Analytics failure is logged and never blocks the share.
                try {
                    FirebaseAnalytics firebaseAnalytics = AnalyticsLogger.analytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("share", bundle);
                    }
                    bundle.toString();
                } catch (Exception e) {
                    Log.e("AnalyticsManager", "Failed to log event: share", e);
                }
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/jpeg");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app read the
                // shared uri.
                intent.addFlags(1);
                Intent chooser = Intent.createChooser(intent, this.context.getString(StringIds.share_image_title));
                this.context.startActivity(chooser);
                return UnitValue.INSTANCE;
            case 1:
                Exception exc = (Exception) obj;
                String localizedMessage = exc.getLocalizedMessage();
                // Falls back to a fixed text when the exception has no message.
                if (localizedMessage == null) {
                    localizedMessage = "Unknown error";
                }
                String str = this.context.getString(StringIds.update_error) + ": " + localizedMessage;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.context, str, 0).show();
                return UnitValue.INSTANCE;
            default: {
                Bundle savedState = (Bundle) obj;
                ReloadSourceHolder controller = NavControllers.create(this.context);
                if (savedState != null) {
                    // Class loader is set before reading parcelables so saved bundles unparcel
                    // with the app's classes.
                    savedState.setClassLoader(controller.context.getClassLoader());
                }
                NavigationState navState = controller.state;
                LinkedHashMap backStackStates = navState.backStackStates;
                if (savedState != null) {
                    navState.navigatorState = savedState.containsKey("android-support-nav:controller:navigatorState") ? BundleReader.getBundle(savedState, "android-support-nav:controller:navigatorState") : null;
                    navState.backStack = savedState.containsKey("android-support-nav:controller:backStack") ? (Bundle[]) BundleReader.getParcelableList(savedState, "android-support-nav:controller:backStack", ReflectionFactoryHolder.reflectionOf(Bundle.class)).toArray(new Bundle[0]) : null;
                    // Earlier saved back stack states are dropped before restoring.
                    backStackStates.clear();
                    // Ids are restored only when both arrays are present; ids must have at least
                    // as many entries as destIds.
                    if (savedState.containsKey("android-support-nav:controller:backStackDestIds") && savedState.containsKey("android-support-nav:controller:backStackIds")) {
                        int[] destIds = BundleReader.getIntArray(savedState, "android-support-nav:controller:backStackDestIds");
                        List ids = BundleReader.getStringList(savedState, "android-support-nav:controller:backStackIds");
                        int position = 0;
                        for (int destId : destIds) {
                            int nextPosition = position + 1;
                            // an empty string stands for a missing id
                            navState.backStackIds.put(destId, !Equality.areEqual(ids.get(position), "") ? (String) ids.get(position) : null);
                            position = nextPosition;
                        }
                    }
                    if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                        ArrayList stateIds = BundleReader.getStringList(savedState, "android-support-nav:controller:backStackStates");
                        int count = stateIds.size();
                        int position = 0;
                        while (position < count) {
                            Object item = stateIds.get(position);
                            position++;
                            String stateId = (String) item;
                            // A state id with no entry list saved is skipped.
                            if (savedState.containsKey("android-support-nav:controller:backStackStates:" + stateId)) {
                                ArrayList entries = BundleReader.getParcelableList(savedState, TextJoin.concat("android-support-nav:controller:backStackStates:", stateId), ReflectionFactoryHolder.reflectionOf(Bundle.class));
                                // Deque is sized to the entry count, keeping saved order.
                                BackStackDeque deque = new BackStackDeque(entries.size());
                                int entryCount = entries.size();
                                int entryIndex = 0;
                                while (entryIndex < entryCount) {
                                    Object entry = entries.get(entryIndex);
                                    entryIndex++;
                                    deque.addLast(new SavedEntryState((Bundle) entry));
                                }
                                backStackStates.put(stateId, deque);
                            }
                        }
                    }
                }
                if (savedState != null) {
                    boolean handled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false);
                    Boolean storedFlag;
                    // a false read with both defaults means the key is absent
                    if (!handled && savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                        storedFlag = null;
                    } else {
                        storedFlag = handled;
                    }
                    // Absent or false both restore as not handled.
                    controller.deepLinkHandled = storedFlag != null ? storedFlag.booleanValue() : false;
                }
                return controller;
            }
        }
    }
}
