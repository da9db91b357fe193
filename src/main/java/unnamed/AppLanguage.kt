package unnamed

/** The app's language choice; SettingsStore stores its name under the key app_language. */
enum class AppLanguage { SYSTEM, EN, ZH, ZH_TW, JA, KO, DE, FR, ES, IT, PT, RU, PL, TR, AR, HI, ID }
