/*
 * Holds integer attribute identifiers as public static fields, one per attribute name, for other
 * code to read. The fields are not final, so any code in the program can reassign them, and the
 * abstract class cannot be instantiated directly.
 */
package unnamed;

public abstract class AttrIds {
    public static int alpha = 2130903084;
    public static int font = 2130903192;
    public static int fontProviderAuthority = 2130903194;
    public static int fontProviderCerts = 2130903195;
    public static int fontProviderFallbackQuery = 2130903196;
    public static int fontProviderFetchStrategy = 2130903197;
    public static int fontProviderFetchTimeout = 2130903198;
    public static int fontProviderPackage = 2130903199;
    public static int fontProviderQuery = 2130903200;
    public static int fontProviderSystemFontFamily = 2130903201;
    public static int fontStyle = 2130903202;
    public static int fontVariationSettings = 2130903203;
    public static int fontWeight = 2130903204;
    public static int lStar = 2130903224;
    public static int nestedScrollViewStyle = 2130903255;
    public static int queryPatterns = 2130903281;
    public static int shortcutMatchRequired = 2130903297;
    public static int ttcIndex = 2130903374;
}
