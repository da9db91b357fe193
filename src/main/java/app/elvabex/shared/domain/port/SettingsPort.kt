/*
 * Exposes language and theme mode as Flows, so observers can follow changes instead of polling.
 */
package app.elvabex.shared.domain.port

import kotlinx.coroutines.flow.Flow

/**
 * Settings are read as observable values and written through suspending setters.
 */
interface SettingsPort {
    val language: Flow<String>

    val themeMode: Flow<String>

    suspend fun setLanguage(language: String)

    suspend fun setThemeMode(themeMode: String)
}
