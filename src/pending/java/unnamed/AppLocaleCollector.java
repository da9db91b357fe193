package unnamed;

import android.os.Build;
import android.os.LocaleList;

public final class AppLocaleCollector implements nt0 {
    public static final AppLocaleCollector INSTANCE = new AppLocaleCollector();

    @Override
    public final Object emit(Object obj, i50 continuation) {
        wp1 locales;
        LocaleOption localeChoice = (LocaleOption) obj;
        // Case 1 maps to the empty locale list, meaning follow the system locales instead of a
        // fixed language.
        switch (WhenMappings.$SwitchMap$unnamed$LocaleOption[localeChoice.ordinal()]) {
            case 1:
                locales = wp1.b;
                break;
            default:
                locales = wp1.a(localeChoice.languageTags);
                break;
        }
        int i = Build.VERSION.SDK_INT;

        wp1 current;
        // API 33 and up keep the app locales in the platform LocaleManager; older releases rely on
        // the stored requestedLocales.
        if (i >= 33) {
            Object localeManager = AppLocaleState.getLocaleManager();
            current = localeManager != null ?
                    wp1.c(LocaleManagerCalls.getApplicationLocales(localeManager)) : wp1.b;
        } else {
            current = AppLocaleState.requestedLocales;
            if (current == null) {
                current = wp1.b;
            }
        }
        // Only apply the chosen locales when they differ from the current ones
        if (!nc1.m(current, locales)) {
            if (i >= 33) {
                Object localeManager = AppLocaleState.getLocaleManager();
                if (localeManager != null) {
                    LocaleManagerCalls.setApplicationLocales(localeManager, LocaleList.forLanguageTags(locales.a.a.toLanguageTags()));
                }
            } else if (!locales.equals(AppLocaleState.requestedLocales)) {
                // The lock keeps the stored locales and the applied configuration updated
                // together.
                synchronized (AppLocaleState.localesLock) {
                    AppLocaleState.requestedLocales = locales;
                    AppLocaleState.applyLocales();
                }
            }
        }
        return me3.a;
    }
}
