/*
 * Implements three nested Compose content bodies in one Function2, chosen by the branch field.
 * Branch 1 remembers a SettingsStore, collects its theme mode and renders AppTheme.Theme with a
 * branch 0 lambda as content. Branch 0 fills a rectangle surface with the color scheme's surface
 * color and nests a branch 2 lambda. Any other branch remembers a NavHostController and shows a
 * NavHost for the route held in the shared state. Each nested instance gets the same state
 * reference and activity, so every level points at one route holder.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import app.elvabex.app.MainActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class MainActivityLambda implements Function2 {
    /**
     * Cases 1 and 0 have their own bodies in invoke; every other value runs the navigation body.
     */
    public final int branch;
    /**
     * Only the default branch reads this, on each run of that body, as the route string for
     * NavHost; the cast fails if the element is not a String.
     */
    public final Ref.ObjectRef state;
    public final MainActivity activity;

    public MainActivityLambda(Ref.ObjectRef state, MainActivity activity, int branch) {
        this.branch = branch;
        this.state = state;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int branch = this.branch;
        Unit unit = Unit.INSTANCE;
        boolean enabled = true;
        MainActivity activity = this.activity;
        Ref.ObjectRef state = this.state;
        boolean disabled = false;
        // In every branch p1 is the Composer and p2 the boxed changed-flags int.
        switch (branch) {
            case 1:
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;

                int stability = MainActivity.stability;
                // shouldExecute gets whether the low two flag bits differ from 2, plus the lowest
                // bit; for example flags 2 passes (false, 0) and flags 3 passes (true, 1). When it
                // returns false the whole body is skipped to the group end.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(27247004, flags, -1, "app.elvabex.app.MainActivity.onCreate.<anonymous> (MainActivity.kt:96)");
                    }
                    Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    Object it = composer.rememberedValue();

                    // The store is built only while the remembered slot is empty, so later
                    // recompositions reuse the same SettingsStore instead of creating a new one.
                    if (it == Composer.Companion.getEmpty()) {
                        it = new SettingsStore(context);
                        composer.updateRememberedValue(it);
                    }
                    // The theme mode is DARK until the store's flow delivers a value. The branch 0
                    // content is wrapped by rememberComposableLambda under a fixed key, so it is
                    // kept across recompositions.
                    AppTheme.Theme((ThemeMode) SnapshotStateKt.collectAsState(((SettingsStore) it).getThemeModeFlow(), ThemeMode.DARK, null, composer, 48, 2).getValue(), (Function2) ComposableLambdaKt.rememberComposableLambda(-1523774758, true, new MainActivityLambda(state, activity, 0), composer, 54), composer, 384);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 0:
                Composer composer2 = (Composer) p1;
                int flags2 = (Integer) p2;

                int stability2 = MainActivity.stability;
                if (composer2.shouldExecute((flags2 & 3) != 2 ? true : disabled, flags2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1523774758, flags2, -1, "app.elvabex.app.MainActivity.onCreate.<anonymous>.<anonymous> (MainActivity.kt:101)");
                    }
                    Shape shape = RectangleShapeKt.getRectangleShape();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
                    }
                    // The surface color comes from the current color scheme, read through
                    // LocalColorScheme inside its own trace section.
                    ColorScheme colorScheme = (ColorScheme) composer2.consume(ColorSchemeKt.getLocalColorScheme());
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                    // The branch 2 lambda is nested as the surface content, so the navigation host
                    // is drawn on this surface.
                    SurfaceDefaults.surface(shape, null, SurfaceDefaults.surfaceColor(colorScheme), 0L, 0.0F, 0.0F, (Function2) ComposableLambdaKt.rememberComposableLambda(-1144592225, true, new MainActivityLambda(state, activity, 2), composer2, 54), composer2, 12582918, 122);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer3 = (Composer) p1;
                int flags3 = (Integer) p2;

                int stability3 = MainActivity.stability;
                if (composer3.shouldExecute((flags3 & 3) == 2 ? false : enabled, flags3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1144592225, flags3, -1, "app.elvabex.app.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:105)");
                    }
                    // rememberNavController keeps the same controller, and with it the back stack,
                    // across recompositions.
                    NavHostController nav = NavHostControllerKt.rememberNavController(new Navigator[0], composer3, 0);
                    String route = (String) state.element;

                    // The non-short-circuit | makes both changedInstance calls run every time, so
                    // each one compares and records its argument; with || the second call would be
                    // skipped whenever the first returned true.
                    boolean changed2 = (composer3.changedInstance(activity) | composer3.changedInstance(nav));
                    Object callback = composer3.rememberedValue();

                    // The route callback is rebuilt only when the activity or controller instance
                    // changed or nothing is remembered yet; otherwise the earlier NavGraphRoutes
                    // is reused.
                    if (changed2 || callback == Composer.Companion.getEmpty()) {
                        callback = new NavGraphRoutes(activity, nav, 0);
                        composer3.updateRememberedValue(callback);
                    }
                    // The remembered callback goes in as the Function1 argument, alongside the
                    // controller and the route read above.
                    ExportIconKt.NavHost(nav, route, null, null, null, null, null, null, null, null, (Function1) callback, composer3, 0, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
