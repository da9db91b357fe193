/*
 * Converts settings values in both directions, chosen by mode: modes 0 and 1 emit a ThemeMode or
 * AppLanguage as its enum name, while mode 2 and any other mode read a stored name from
 * Preferences and emit the matching enum.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow mapper để chuyển đổi giữa enum và preference value
 */
class PreferenceFlowMapper(
    val downstream: FlowCollector<Any?>,
    val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> downstream.emit((value as ThemeMode).name)
            1 -> downstream.emit((value as AppLanguage).name)
            2 -> {
                val name = (value as Preferences)[SettingsStore.THEME_MODE_KEY] ?: ThemeMode.DARK.name
                downstream.emit(
                    try {
                        // An absent key becomes DARK's name, and a name matching no constant makes
                        // valueOf throw, so it also ends as DARK.
                        ThemeMode.valueOf(name)
                    } catch (e: Exception) {
                        ThemeMode.DARK
                    }
                )
            }

            else -> {
                val name = (value as Preferences)[SettingsStore.LANGUAGE_KEY] ?: AppLanguage.SYSTEM.name
                downstream.emit(
                    try {
                        AppLanguage.valueOf(name)
                    } catch (e: Exception) {
                        AppLanguage.SYSTEM
                    }
                )
            }
        }
    }
}
