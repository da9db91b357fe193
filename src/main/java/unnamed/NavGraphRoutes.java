/*
 * Serves as a one-argument callback whose behavior is picked by kind. With kind 0 it receives a
 * NavGraphBuilder and registers five routes, each rendered by composable content built around the
 * shared activity and nav controller; only the edit route declares an argument, a string named
 * imageUri. With any other kind it receives a Uri and navigates to that edit route, so the route
 * text built there must match the pattern registered in the first branch.
 */
package unnamed;

import kotlin.Unit;
import android.net.Uri;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NamedNavArgumentKt;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavType;
import androidx.navigation.NavHostController;

import app.elvabex.app.MainActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.functions.Function1;

public final class NavGraphRoutes implements Function1 {
    public final MainActivity activity;
    /**
     * Selects the branch in invoke: 0 registers the graph, any other value navigates to the
     * editor.
     */
    public final int kind;
    public final NavHostController navController;

    public NavGraphRoutes(MainActivity activity, NavHostController navigator, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.navController = navigator;
    }

    @Override
    public final Object invoke(Object obj) {
        MainActivity mainActivity = this.activity;
        NavHostController navigator = this.navController;
        switch (this.kind) {
            case 0:
                NavGraphBuilder graph = (NavGraphBuilder) obj;
                int i = MainActivity.stability;
                // Throws NullPointerException on a null builder before any route is added.
                graph.getClass();
                ComposableLambda homeContent = ComposableLambdaKt.composableLambdaInstance(47055424, true, new MainContentLambda(mainActivity, navigator));
                RouteGraphBuilders.addDestination(graph, "home", null, homeContent, 254);
                RouteGraphBuilders.addDestination(graph, "watermark_video", null, ComposableLambdaKt.composableLambdaInstance(-1223896073, true, new ScreenContent(navigator, 0)), 254);
                RouteGraphBuilders.addDestination(graph, "edit/{imageUri}", CollectionUtil.listOf(NamedNavArgumentKt.navArgument("imageUri", argument -> { argument.setType(NavType.StringType); return Unit.INSTANCE; })), ComposableLambdaKt.composableLambdaInstance(1031607736, true, new ScreenContent(navigator, 1)), 252);
                RouteGraphBuilders.addDestination(graph, "open_source_licenses", null, ComposableLambdaKt.composableLambdaInstance(-1007855751, true, new ScreenContent(navigator, 2)), 254);
                RouteGraphBuilders.addDestination(graph, "settings", null, ComposableLambdaKt.composableLambdaInstance(1247648058, true, new ScreenContent(navigator, 3)), 254);
                return Unit.INSTANCE;
            default:
                Uri selectedUri = (Uri) obj;
                int i2 = MainActivity.stability;
                // A null Uri fails here, before any encoding or navigation.
                selectedUri.getClass();
                String encodedUri;
                try {
                    encodedUri = URLEncoder.encode(selectedUri.toString(), StandardCharsets.UTF_8.toString());
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this path is not
                    // expected to run.
                    throw sneakyThrow(e);
                }
                MainActivity.navigate(mainActivity, navigator, "edit/" + encodedUri);
                return Unit.INSTANCE;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so the original throwable is thrown unchanged; the
        // return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
