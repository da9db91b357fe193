package unnamed;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function1;

/**
 * Callback with three behaviours chosen by kind: share an image, show an error toast, or build a
 * navigation controller from saved state.
 */
public final class AppEventHandler implements Function1 {
    public final int kind;
    public final Context context;

    public AppEventHandler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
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
        }
        // Kind 0 (share an image, with its FirebaseAnalytics event) and the navigation-state kind are not in the build.
        throw new IllegalStateException("AppEventHandler kind " + this.kind);
    }
}
