/*
 * Draws one language choice inside a lazy list. Each call resolves the title string and marks the
 * row selected when the shared state holds this item's option. It passes LanguageOption a
 * remembered action that captures the coroutine scope, settings store, label and option.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class SettingsItemContent implements Function3 {

    public final int titleRes;
    public final AppLanguage option;
    /**
     * colorScheme holds the coroutine scope and onSelect the settings store, and both are captured
     * by the action.
     */
    public final CoroutineScope colorScheme;
    public final SettingsStore onSelect;
    public final String label;
    public final State selectedState;

    public SettingsItemContent(int i, AppLanguage option, CoroutineScope coroutineScopeRef, SettingsStore settingsStore, String str, State state) {
        this.titleRes = i;
        this.option = option;
        this.colorScheme = coroutineScopeRef;
        this.onSelect = settingsStore;
        this.label = str;
        this.selectedState = state;
    }

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope AnimatedVisibility = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // getClass throws NullPointerException for a null item scope; the scope is not otherwise
        // used.
        AnimatedVisibility.getClass();
        // When shouldExecute reports that nothing needs running, the whole body is skipped with
        // skipToGroupEnd.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1379244029, intValue, -1, "app.elvabex.app.ui.home.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:162)");
            }
            String title = StringResources_androidKt.stringResource(this.titleRes, composer, 0);
            // Compares by identity with the option, so the row is selected only when the state
            // holds that very object.
            boolean selected = selectedState.getValue() == option;
            // The option is keyed by its ordinal. The selected state is not a key, so a change of
            // selection alone keeps the existing action.
            boolean changed = composer.changedInstance(this.colorScheme) | composer.changedInstance(this.onSelect) | composer.changed(this.option.ordinal());
            boolean changedAll = composer.changed(this.label) | changed;
            Object rememberedValue = composer.rememberedValue();
            if (changedAll || rememberedValue == Composer.Companion.getEmpty()) {
                ThemeModeAction action = new ThemeModeAction(this.colorScheme, this.label, this.onSelect, option, 6);
                composer.updateRememberedValue(action);
                rememberedValue = action;
            }
            SettingsOptionsKt.LanguageOption(title, selected, (Function0) rememberedValue, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
