/*
 * Handles one dialog button by recording the given version code in the helper's preferences under
 * skipped_version_code.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/** The update dialog's "skip version" button: stores the version, which a silent check then no longer offers (UpdateCheckCallback). */
public final class SkipVersionClickListener implements DialogInterface.OnClickListener {
    public final AppUpdateHelper updater;
    public final int version;

    public SkipVersionClickListener(AppUpdateHelper updater, int version) {
        this.updater = updater;
        this.version = version;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background; a
     * later skip overwrites the earlier one.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((SharedPreferences) this.updater.holder).edit().putInt("skipped_version_code", this.version).apply();
    }
}
