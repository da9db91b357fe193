/*
 * Renders one theme choice row in a lazy list on the settings screen. The variant picks the label,
 * the selected flag and the click action, and all three go to SettingsOptionsKt.ThemeOption. A row
 * counts as selected when the theme state's current ThemeMode matches its option. The click action
 * is a ThemeSettingAction built from the scope and the settings store; it is remembered in the
 * composition and rebuilt only when either instance changes. The three switch branches repeat the
 * same skip, trace and remember steps and differ only in the string id, the compared mode and the
 * action code.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class ThemeOptionLambda implements Function3 {
    // Selects which theme option (system, light or dark) this lambda renders.
    public final int variant;
    public final CoroutineScope scope;
    public final SettingsStore viewModel;
    public final State themeState;

    public ThemeOptionLambda(CoroutineScope scope, SettingsStore viewModel, State themeState, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.viewModel = viewModel;
        this.themeState = themeState;
    }

    @Override // unnamed.ThreeArgFunction
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        // The fields are copied into locals once, so every branch reads the same values.
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        State state = this.themeState;
        SettingsStore settingsStore = this.viewModel;
        CoroutineScope coroutineScope = this.scope;
        boolean selected = true;
        // Variant 0 shows the system option with action code 0 and variant 1 shows the light
        // option with action code 2. Any other value shows the dark option with action code 1. The
        // action codes do not follow the variant numbers, so each branch's code has to be edited
        // on its own.
        switch (variant) {
            case 0:
                LazyItemScope intStateHolder = (LazyItemScope) receiver;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // getClass() dereferences the receiver, so a null lazy item scope throws
                // NullPointerException; the scope is not used otherwise.
                intStateHolder.getClass();
                // The changed bits decide skipping. With changed=16, 16&17 is 16, so shouldExecute
                // gets false and may skip to the group end. With changed=17 or changed=0 it gets
                // true and the body runs.
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // The start and end of the trace are guarded by the same check, so they stay
                    // paired around the branch body.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(606088844, intValue, -1, "app.elvabex.app.ui.home.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:90)");
                    }
                    String stringResource = StringResources_androidKt.stringResource(StringIds.theme_system, composer, 0);
                    // selected starts as true and is cleared only when the mode is not SYSTEM.
                    // Reading state.getValue() inside composition makes this row recompose when
                    // the theme changes.
                    if (((ThemeMode) state.getValue()) != ThemeMode.SYSTEM) {
                        selected = false;
                    }
                    // The non-short-circuit | makes both changedInstance calls run on every pass,
                    // so the composer records both the scope and the store each time.
                    boolean changedInstance = composer.changedInstance(coroutineScope) | composer.changedInstance(settingsStore);
                    Object rememberedValue = composer.rememberedValue();
                    // Empty marks the first composition. Otherwise the remembered action is
                    // reused, so ThemeOption gets the same instance while the scope and store are
                    // unchanged.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ThemeSettingAction(coroutineScope, settingsStore, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // 0 is passed as ThemeOption's changed flags.
                    SettingsOptionsKt.ThemeOption(stringResource, selected, (Function0) rememberedValue, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 1:
                LazyItemScope intStateHolder2 = (LazyItemScope) receiver;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                intStateHolder2.getClass();
                if (!composer2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1399402035, intValue2, -1, "app.elvabex.app.ui.home.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:101)");
                    }
                    String stringResource2 = StringResources_androidKt.stringResource(StringIds.theme_light, composer2, 0);
                    if (((ThemeMode) state.getValue()) != ThemeMode.LIGHT) {
                        selected = false;
                    }
                    boolean changedInstance2 = composer2.changedInstance(coroutineScope) | composer2.changedInstance(settingsStore);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new ThemeSettingAction(coroutineScope, settingsStore, 2);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    SettingsOptionsKt.ThemeOption(stringResource2, selected, (Function0) rememberedValue2, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            default:
                LazyItemScope intStateHolder3 = (LazyItemScope) receiver;
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                intStateHolder3.getClass();
                if (!composer3.shouldExecute((intValue3 & 17) != 16, intValue3 & 1)) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(890074382, intValue3, -1, "app.elvabex.app.ui.home.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:112)");
                    }
                    String stringResource3 = StringResources_androidKt.stringResource(StringIds.theme_dark, composer3, 0);
                    // The dark branch computes the flag directly instead of clearing the preset
                    // true; the equality test is the same.
                    boolean darkSelected = ((ThemeMode) state.getValue()) == ThemeMode.DARK;
                    boolean changedInstance3 = composer3.changedInstance(coroutineScope) | composer3.changedInstance(settingsStore);
                    Object rememberedValue3 = composer3.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new ThemeSettingAction(coroutineScope, settingsStore, 1);
                        composer3.updateRememberedValue(rememberedValue3);
                    }
                    SettingsOptionsKt.ThemeOption(stringResource3, darkSelected, (Function0) rememberedValue3, composer3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
        }
    }
}
