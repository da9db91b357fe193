package app.elvabex.shared.domain.port;

import unnamed.eq0;
import unnamed.q40;

/**
 * Settings are read as observable values and written through suspending setters.
 */
public interface SettingsPort {
    eq0 getLanguage();

    eq0 getThemeMode();

    Object setLanguage(String language, q40 continuation);

    Object setThemeMode(String themeMode, q40 continuation);
}
