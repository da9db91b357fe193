package unnamed

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsStore(private val context: Context) {
    /**
     * The stored theme, DARK while none (or an unknown name) is stored: PreferenceFlowMapper mode 2;
     * a new value after each store change.
     */
    @Suppress("UNCHECKED_CAST")
    val themeModeFlow: Flow<ThemeMode> = object : Flow<ThemeMode> {
        override suspend fun collect(collector: FlowCollector<ThemeMode>) =
            context.dataStore.data.collect(PreferenceFlowMapper(collector as FlowCollector<Any?>, 2))
    }
    /** The stored language, SYSTEM while none (or an unknown name) is stored: PreferenceFlowMapper mode 3. */
    @Suppress("UNCHECKED_CAST")
    val languageFlow: Flow<AppLanguage> = object : Flow<AppLanguage> {
        override suspend fun collect(collector: FlowCollector<AppLanguage>) =
            context.dataStore.data.collect(PreferenceFlowMapper(collector as FlowCollector<Any?>, 3))
    }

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
