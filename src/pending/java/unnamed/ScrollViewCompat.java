package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

/**
 * Uses the API 35 implementation on Android 15 and later, otherwise the fallback one.
 */
public final class ScrollViewCompat {

    public final ScrollImpl impl;

    public ScrollViewCompat(NestedScrollView view) {
        // Only the API 35 implementation receives the view; the fallback is built without it.
        impl = Build.VERSION.SDK_INT >= 35 ? new ScrollImplApi35(view) : new ScrollImplLegacy(19);
    }
}
