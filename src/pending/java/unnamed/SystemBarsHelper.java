/*
 * Applies system bar styling to an activity's window through a styler picked from the running SDK
 * level and cached in a static field. Each call builds a BarStyleUpdater from the two styles,
 * ensures the decor view holds a hidden marker view tagged with the styler, runs the updater at
 * once and finally lets the styler apply itself to the window.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.ComponentActivity;

public abstract class SystemBarsHelper {
    /**
     * Filled on the first applySystemBars call and reused afterwards; a value assigned beforehand
     * bypasses the SDK-based choice.
     */
    public static SystemBarStyler impl;
    public static final int defaultLightScrim = Color.argb(230, 255, 255, 255);
    public static final int defaultDarkScrim = Color.argb(128, 27, 27, 27);

    public static final void applySystemBars(ComponentActivity componentActivity, BarStyle primaryStyle, BarStyle secondaryStyle) {
        View decorView = componentActivity.getWindow().getDecorView();
        decorView.getClass();
        SystemBarStyler styler = impl;
        if (styler == null) {
            // Checks run from the highest level down, so for example SDK 33 gets the API 30 styler
            // and SDK 27 the base one.
            if (Build.VERSION.SDK_INT >= 35) {
                styler = new SystemBarStylerApi35();
            } else if (Build.VERSION.SDK_INT >= 30) {
                styler = new SystemBarStylerApi30();
            } else if (Build.VERSION.SDK_INT >= 29) {
                styler = new SystemBarStylerApi29();
            } else if (Build.VERSION.SDK_INT >= 28) {
                styler = new SystemBarStylerApi28();
            } else {
                styler = new SystemBarStyler();
            }
            impl = styler;
        }
        SystemBarStyler activeStyler = styler;
        BarStyleUpdater updater = new BarStyleUpdater(activeStyler, primaryStyle, secondaryStyle, componentActivity, decorView, 0);
        // The decor view must be a ViewGroup, or this cast throws.
        ViewGroup group = (ViewGroup) decorView;
        int i = 0;
        // Adds a hidden marker view once; an existing one is recognised by its tag.
        while (true) {
            if (!(i < group.getChildCount())) {
                Context context = group.getContext();
                // The marker receives this call's updater; when a marker already exists, the loop
                // stops early and the new updater is only run once below, not attached.
                View markerView = new StyleRefreshView(updater, context);
                markerView.setTag(activeStyler);
                // 8 is View.GONE; with setWillNotDraw the marker takes no space and draws nothing.
                markerView.setVisibility(8);
                markerView.setWillNotDraw(true);
                group.addView(markerView);
                break;
            }
            int i2 = i + 1;
            View childAt = group.getChildAt(i);
            if (childAt != null) {
                if (childAt.getTag() instanceof SystemBarStyler) {
                    break;
                } else {
                    i = i2;
                }
            } else {
                // A null child at an index below the child count is treated as an error.
                throw new IndexOutOfBoundsException();
            }
        }
        // Runs after the marker check so the styles take effect now; the styler then configures
        // the window itself.
        updater.run();
        Window window = componentActivity.getWindow();
        window.getClass();
        activeStyler.applyTo(window);
    }
}
