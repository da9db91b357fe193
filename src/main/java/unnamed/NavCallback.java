/*
 * Maps a fixed integer kind to a route string when invoked, then asks MainActivity's static
 * navigate helper to move the NavHostController there. The activity and controller are only passed
 * along.
 */
package unnamed;

import androidx.navigation.NavHostController;

import app.elvabex.app.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The three HomeScreen navigation callbacks MainContentLambda builds. Kinds follow the order of the
 * routes NavGraphRoutes registers after "home" (leaving out "edit/{imageUri}", which HomeScreen
 * reaches through its Uri callback): 0 "watermark_video", 1 "open_source_licenses", 2 "settings".
 */
public final class NavCallback implements Function0<Unit> {
    public final MainActivity activity;
    public final NavHostController nav;
    public final int kind;

    public NavCallback(MainActivity activity, NavHostController nav, int kind) {
        this.activity = activity;
        this.nav = nav;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        String route;
        // Only 0 and 1 are matched explicitly, so any other kind, such as 2 or -1, goes to
        // settings.
        switch (kind) {
            case 0:
                route = "watermark_video";
                break;
            case 1:
                route = "open_source_licenses";
                break;
            default:
                route = "settings";
                break;
        }
        MainActivity.navigate(activity, nav, route);
        return Unit.INSTANCE;
    }
}
