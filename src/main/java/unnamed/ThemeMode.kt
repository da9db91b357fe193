package unnamed

/** The app's theme choice; SettingsStore stores its name under the key theme_mode. */
enum class ThemeMode { SYSTEM, LIGHT, DARK }
