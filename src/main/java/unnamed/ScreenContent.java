/*
 * Supplies the composable body for each non-home destination as a Compose lambda that is called
 * with the Composer directly. A single popBackStack callback is remembered in composition and
 * passed as onBack to whichever screen kind selects.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * Content of a navigation destination other than home, chosen by kind: 0 the text-on-photo video
 * screen, 1 the editor, 2 the open-source licences screen, 3 the settings screen. Back goes up the
 * back stack (to home).
 */
public final class ScreenContent implements Function4 {
    public final NavHostController navigator;
    public final int kind;

    public ScreenContent(NavHostController navigator, int kind) {
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        NavHostController navigator = this.navigator;
        // The back action is remembered per destination and rebuilt only for another controller.
        boolean changed = composer.changedInstance(navigator);
        Object onBack = composer.rememberedValue();
        // Empty is the sentinel for nothing remembered yet, so the callback is created on first
        // composition and again when the controller changes.
        if (changed || onBack == Composer.Companion.getEmpty()) {
            onBack = (Function0<Unit>) () -> {
                navigator.popBackStack();
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(onBack);
        }
        // A kind outside 0–3 composes nothing and still returns Unit.
        switch (this.kind) {
            case 0:
                // WatermarkVideoScreen(onBack) with its view models from the destination's store (defaults 0b110).
                WatermarkPanelsKtKt.WatermarkVideoScreen((Function0) onBack, null, null, composer, 0, 6);
                break;
            case 1:
                // The editor for the route's imageUri argument (navigation decodes it).
                String imageUri = ((NavBackStackEntry) entry).getArguments().getString("imageUri");
                // The final 4 marks the third argument as defaulted, so the null passed there is
                // not used.
                EditScreenKt.EditScreen(imageUri, (Function0) onBack, null, composer, 0, 4);
                break;
            case 2:
                // The licences and settings screens take only onBack, plus the composer and a
                // changed mask of zero.
                OpenSourceLicensesScreenKt.OpenSourceLicensesScreen((Function0) onBack, composer, 0);
                break;
            case 3:
                SettingsScreenKt.SettingsScreen((Function0) onBack, composer, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
