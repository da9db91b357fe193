package unnamed

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SettingsStore(private val context: Context) {
    /**
     * Emits null until a theme has been stored, and a new value after each store change.
     */
    val themeModeFlow: Flow<ThemeMode?> = context.dataStore.data.map { prefs -> prefs[THEME_MODE_KEY]?.let(ThemeMode::valueOf) }
    val languageFlow: Flow<String?> = context.dataStore.data.map { prefs -> prefs[LANGUAGE_KEY] }

    suspend fun setThemeMode(value: ThemeMode) {
        // The enum's name is stored, so renaming a constant breaks reading earlier saved values.
        context.dataStore.edit { prefs -> prefs[THEME_MODE_KEY] = value.name }
    }

    suspend fun setLanguage(value: AppLanguage) {
        context.dataStore.edit { prefs -> prefs[LANGUAGE_KEY] = value.name }
    }

    companion object {
        /**
         * These key strings identify stored data, so changing them orphans saved settings.
         */
        val THEME_MODE_KEY = stringPreferencesKey("theme_mode")
        val LANGUAGE_KEY = stringPreferencesKey("app_language")
    }
}
