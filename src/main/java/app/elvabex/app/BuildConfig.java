package app.elvabex.app;

/**
 * The build constants Android's build writes for the app (here: the debug build the Maven build
 * and its tests are). BuildFlavor_androidKt reads DEBUG by reflection.
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "app.elvabex.app";
    public static final String BUILD_TYPE = "debug";
}
