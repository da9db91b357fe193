package unnamed;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class AppLocaleCollector implements FlowCollector {
    public static final AppLocaleCollector INSTANCE = new AppLocaleCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        LocaleListCompat locales;
        AppLanguage localeChoice = (AppLanguage) obj;
        // Case 1 maps to the empty locale list, meaning follow the system locales instead of a
        // fixed language.
        switch (localeChoice == AppLanguage.SYSTEM ? 1 : 0) {
            case 1:
                locales = LocaleListCompat.getEmptyLocaleList();
                break;
            default:
                locales = LocaleListCompat.forLanguageTags(localeChoice.getLanguageTags());
                break;
        }
        // The platform LocaleManager (API 33 and up) or AppCompat's stored locales keep the app
        // locales; AppCompatDelegate reads and sets them (the first commit inlined its body here).
        LocaleListCompat current = AppCompatDelegate.getApplicationLocales();
        // Only apply the chosen locales when they differ from the current ones
        if (!Intrinsics.areEqual(current, locales)) {
            AppCompatDelegate.setApplicationLocales(locales);
        }
        return Unit.INSTANCE;
    }
}
