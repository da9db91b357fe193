/*
 * Renders the home screen as the content of one navigation destination. Each call unpacks the
 * destination scope, back stack entry, composer and changed-flags from its untyped arguments. It
 * builds four callbacks that capture the activity and the navigation controller, keeps them in
 * composition memory and passes them to HomeScreen. The callbacks are rebuilt only when the
 * activity or controller instance changes, so recompositions otherwise reuse the same objects.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.elvabex.app.MainActivity;

public final class MainContentLambda implements kotlin.jvm.functions.Function4 {
    public final MainActivity activity;
    public final NavHostController viewModel;

    public MainContentLambda(MainActivity activity, NavHostController viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope navDestinationHolder = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        int i = MainActivity.stableFlags;
        // These getClass calls throw NullPointerException if the scope or entry is null, so they
        // act as non-null checks.
        navDestinationHolder.getClass();
        navBackStackEntry.getClass();
        // The trace start here is matched by the end after HomeScreen, and both run only while
        // tracing is on.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(47055424, intValue, -1, "app.elvabex.app.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:108)");
        }
        boolean changedInstance = composer.changedInstance(this.activity) | composer.changedInstance(this.viewModel);
        MainActivity mainActivity = this.activity;
        NavHostController navController = this.viewModel;
        // rememberedValue reads the next slot in call order, so the four remember blocks must keep
        // this order on every recomposition or each would read another's object.
        Object rememberedValue = composer.rememberedValue();
        // A new object is made when either captured instance changed or the slot is still empty,
        // as on first composition.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new NavGraphRoutes(mainActivity, navController, 1);
            composer.updateRememberedValue(rememberedValue);
        }
        kotlin.jvm.functions.Function1 blurParamsCallback = (kotlin.jvm.functions.Function1) rememberedValue;
        boolean z = composer.changedInstance(this.activity) | composer.changedInstance(this.viewModel);
        MainActivity mainActivity2 = this.activity;
        NavHostController navController2 = this.viewModel;
        Object rememberedValue2 = composer.rememberedValue();
        if (z || rememberedValue2 == Composer.Companion.getEmpty()) {
            // The three NavCallback instances share one class and differ only in the trailing
            // integer passed to the constructor.
            rememberedValue2 = new NavCallback(mainActivity2, navController2, 0);
            composer.updateRememberedValue(rememberedValue2);
        }
        kotlin.jvm.functions.Function0 actionCallback = (kotlin.jvm.functions.Function0) rememberedValue2;
        boolean z2 = composer.changedInstance(this.activity) | composer.changedInstance(this.viewModel);
        MainActivity mainActivity3 = this.activity;
        NavHostController navController3 = this.viewModel;
        Object rememberedValue3 = composer.rememberedValue();
        if (z2 || rememberedValue3 == Composer.Companion.getEmpty()) {
            rememberedValue3 = new NavCallback(mainActivity3, navController3, 1);
            composer.updateRememberedValue(rememberedValue3);
        }
        kotlin.jvm.functions.Function0 actionCallback2 = (kotlin.jvm.functions.Function0) rememberedValue3;
        boolean z3 = composer.changedInstance(this.activity) | composer.changedInstance(this.viewModel);
        MainActivity mainActivity4 = this.activity;
        NavHostController navController4 = this.viewModel;
        Object rememberedValue4 = composer.rememberedValue();
        if (z3 || rememberedValue4 == Composer.Companion.getEmpty()) {
            rememberedValue4 = new NavCallback(mainActivity4, navController4, 2);
            composer.updateRememberedValue(rememberedValue4);
        }
        // The callbacks go in the order they were built; the fifth argument is null and the flags
        // are 0.
        HomeScreenKt.HomeScreen(blurParamsCallback, actionCallback, actionCallback2, (kotlin.jvm.functions.Function0) rememberedValue4, null, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
