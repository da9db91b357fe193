/*
 * Creates each window's Recomposer through Compose's built-in lifecycle-aware factory, so the
 * recomposer's lifetime follows the root view's lifecycle owner.
 */
package unnamed;

import android.view.View;

import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.platform.WindowRecomposerFactory;

public final class WindowRecomposerFactoryImpl implements WindowRecomposerFactory {

    @Override
    public final Recomposer createRecomposer(View rootView) {
        return WindowRecomposerFactory.Companion.getLifecycleAware().createRecomposer(rootView);
    }
}
