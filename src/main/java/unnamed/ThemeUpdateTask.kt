/*
 * A suspend function object that maps an integer code to a ThemeMode and stores it through
 * SettingsStore.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine ThemeSettingAction launches: stores the theme its code names (1 system, 3 dark,
 * anything else light, as ThemeSettingAction passes them). [completion] is the compiled lambda's
 * continuation slot, passed as null by the caller.
 */
class ThemeUpdateTask(val store: SettingsStore, completion: Continuation<*>?, val code: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.setThemeMode(
            when (code) {
                1 -> ThemeMode.SYSTEM
                3 -> ThemeMode.DARK
                else -> ThemeMode.LIGHT
            }
        )
    }
}
