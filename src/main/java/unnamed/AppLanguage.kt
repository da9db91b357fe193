/*
 * Lists the languages the app offers, each pairing the locale tags to apply with the string
 * resource of its settings row.
 */
package unnamed

import app.elvabex.app.R

/**
 * The app's language choice. SettingsStore stores its name under the key app_language;
 * [languageTags] is what AppLocaleCollector sets as the application locales (empty for SYSTEM:
 * follow the system); [titleRes] is the label of its row in the settings.
 */
enum class AppLanguage(val languageTags: String, val titleRes: Int) {
    /**
     * SettingsStore keeps the constant's name, so renaming a constant makes a stored choice no
     * longer match it; reordering does not.
     */
    SYSTEM("", R.string.language_system),
    EN("en", R.string.language_en),
    /**
     * Only Chinese carries a region, zh-CN against zh-TW; every other entry is a bare language
     * tag.
     */
    ZH("zh-CN", R.string.language_zh),
    ZH_TW("zh-TW", R.string.language_zh_tw),
    JA("ja", R.string.language_ja),
    KO("ko", R.string.language_ko),
    DE("de", R.string.language_de),
    FR("fr", R.string.language_fr),
    ES("es", R.string.language_es),
    IT("it", R.string.language_it),
    PT("pt", R.string.language_pt),
    RU("ru", R.string.language_ru),
    PL("pl", R.string.language_pl),
    TR("tr", R.string.language_tr),
    AR("ar", R.string.language_ar),
    HI("hi", R.string.language_hi),
    ID("id", R.string.language_id),
}
