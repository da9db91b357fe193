/*
 * Builds and shows an update-available alert when invoked as a no-argument callback. The dialog is
 * attached to the given activity, but its strings come from the helper's source context. "Update
 * now" hands the helper, activity and URL to its listener. "Skip version" hands the helper and
 * version number to its own listener. "Cancel" has no listener and just dismisses the dialog.
 */
package unnamed;

import kotlin.Unit;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class ShowUpdateDialogEvent implements Function0 {

    public final AppUpdateHelper updater;
    public final Activity activity;
    public final String updateUrl;
    public final Ref.ObjectRef latestVersion;
    public final int version;
    public final boolean userInitiated;

    public ShowUpdateDialogEvent(AppUpdateHelper updater, Activity activity, String updateUrl, Ref.ObjectRef latestVersion, int version, boolean userInitiated) {
        this.updater = updater;
        this.activity = activity;
        this.updateUrl = updateUrl;
        this.latestVersion = latestVersion;
        this.version = version;
        this.userInitiated = userInitiated;
    }

    @Override
    public final Object invoke() {
        // The message is read here rather than in the constructor, so text stored into the shared
        // reference after construction still appears.
        final String value = (String) this.latestVersion.element;
        final Activity activity = this.activity;
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final AppUpdateHelper updater = this.updater;
        // The cast assumes the helper's source is a Context; a different type fails here before
        // the dialog is built.
        final Context source = (Context) updater.source;
        final AlertDialog.Builder dialogBuilder = builder.setTitle(source.getString(StringIds.update_available)).setMessage(value)
                .setPositiveButton(source.getString(StringIds.update_now), new UpdateNowClickListener(updater, activity, this.updateUrl))
                .setNegativeButton(source.getString(StringIds.cancel), null);
        // Only a background check, which honours a skipped version, offers to skip it.
        if (!this.userInitiated) {
            dialogBuilder.setNeutralButton(source.getString(StringIds.skip_version), new SkipVersionClickListener(updater, this.version));
        }
        dialogBuilder.show();
        // Returns Unit to satisfy the Kotlin function interface.
        return Unit.INSTANCE;
    }
}
