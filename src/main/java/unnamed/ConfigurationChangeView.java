/*
 * A View whose only job is to forward configuration changes: each onConfigurationChanged call runs
 * the Runnable given at construction and does not read the new Configuration.
 */
package unnamed;
import java.lang.Runnable;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public final class ConfigurationChangeView extends View {
    public final Runnable onChange;

    public ConfigurationChangeView(Runnable onConfigChanged, Context context) {
        super(context);
        this.onChange = onConfigChanged;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // getClass() is called only so that a null newConfig throws NullPointerException before
        // the callback runs.
        newConfig.getClass();
        this.onChange.run();
    }
}
