/*
 * Acts as a one-argument callback whose behaviour is fixed by kind. Kind 0 takes a Uri, records a
 * share event with Firebase Analytics and opens the system share chooser for it as a JPEG. Kind 1
 * takes an Exception and shows its message in a short toast. Both return Unit, and any other kind
 * throws.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function1;

public final class AppEventHandler implements Function1 {
    public final int kind;
    public final Context context;

    public AppEventHandler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind is set at construction, so one instance always takes the same branch and expects
        // the matching argument type; a wrong type fails at the cast.
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) obj;
                Bundle bundle = new Bundle();
                bundle.putString("method", "system_share");
                // Analytics failures are logged and swallowed so the share still opens; a null
                // analytics instance just skips logging.
                try {
                    FirebaseAnalytics firebaseAnalytics = AnalyticsLogger.firebaseAnalytics;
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
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app
                // read the shared Uri.
                intent.addFlags(1);
                Intent chooser = Intent.createChooser(intent, this.context.getString(StringIds.share_image_title));
                this.context.startActivity(chooser);
                return Unit.INSTANCE;
            case 1:
                Exception exc = (Exception) obj;
                String localizedMessage = exc.getLocalizedMessage();
                // An exception without a message still gets a readable toast: the localized
                // update_error text followed by ": Unknown error".
                if (localizedMessage == null) {
                    localizedMessage = "Unknown error";
                }
                String str = this.context.getString(StringIds.update_error) + ": " + localizedMessage;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.context, str, 0).show();
                return Unit.INSTANCE;
        }
        // The navigation-state kind is navigation-compose's own (rememberNavController); it is not in the build.
        throw new IllegalStateException("AppEventHandler kind " + this.kind);
    }
}
