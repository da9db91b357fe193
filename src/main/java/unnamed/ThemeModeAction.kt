/*
 * Runs as a plain no-argument function on each language-row click: it starts the store write and
 * then logs an analytics event.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click action of a language row (SettingsItemContent): stores [option] as the app language and logs
 * settings_change with [label], as ThemeSettingAction does for the theme. [kind] is the compiled
 * action's case number; the tree builds only kind 6, the language choice.
 */
class ThemeModeAction(
    val scope: CoroutineScope,
    val label: String,
    val store: SettingsStore,
    val option: AppLanguage,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // The write is launched, not awaited, so logging happens at once while the store updates
        // in the background.
        scope.launch { store.setLanguage(option) }
        val bundle = Bundle()
        bundle.putString("setting_type", "language")
        bundle.putString("setting_value", label)
        try {
            // With no analytics instance, no event is sent; an exception while logging is written
            // to the log and goes no further.
            AnalyticsLogger.firebaseAnalytics?.logEvent("settings_change", bundle)
        } catch (e: Exception) {
            Log.e("AnalyticsManager", "Failed to log event: settings_change", e)
        }
    }
}
