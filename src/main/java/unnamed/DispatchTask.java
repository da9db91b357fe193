/*
 * Implements a Kotlin no-argument function whose invoke runs the action chosen by kind on three
 * untyped stored arguments. Only kind 0 has an action: it treats the arguments as an
 * AppUpdateHelper, an Activity and a File, and asks the system to open that file as an Android
 * package through a FileProvider content URI. Any other kind throws IllegalStateException.
 */
package unnamed;

import kotlin.Unit;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import kotlin.jvm.functions.Function0;

// Runs one of several small actions, chosen by kind, on the three stored arguments.
public final class DispatchTask implements Function0 {
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public DispatchTask(Object arg0, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                AppUpdateHelper parent = (AppUpdateHelper) arg0;
                Activity activity = (Activity) arg1;
                File file = (File) arg2;
                // The cast and the lookup run before the try block, so a source that is not a
                // Context throws instead of showing a toast.
                Context context = (Context) parent.source;
                try {
                    // The authority is the package name plus ".fileprovider", and a provider with
                    // that authority has to be declared. A file outside that provider's configured
                    // paths makes this call throw, which lands in the catch below.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    // The read grant lets the installer open the content URI.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Log.e("AppUpdateHelper", "Install failed", e);
                    Toast.makeText(context, "Install failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            }
        }
        // The other kinds of the first commit (compose internals and the watermark overlay) are not in the build.
        throw new IllegalStateException("DispatchTask kind " + kind);
    }
}
