package app.elvabex.app;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavHostController;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import unnamed.MainActivityLambda;

/**
 * The launcher activity: its content is the theme root of MainActivityLambda (branch 1), which holds
 * the navigation host. The start route is "home", or the one the intent names: an extra "route", or
 * the editor for the intent's image Uri.
 */
public final class MainActivity extends ComponentActivity {
    /** Compose stability flags of this class, read by the lambdas that capture it. */
    public static final int stability = 8;
    public static final int stableFlags = stability;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ref.ObjectRef<String> state = new Ref.ObjectRef<>();
        String route = getIntent().getStringExtra("route");
        Uri image = getIntent().getData();
        state.element = route != null ? route
                : image != null ? "edit/" + URLEncoder.encode(image.toString(), StandardCharsets.UTF_8) : "home";
        ComponentActivityKt.setContent(this, null,
                (Function2) ComposableLambdaKt.composableLambdaInstance(27247004, true, new MainActivityLambda(state, this, 1)));
    }

    public static void navigate(MainActivity activity, NavHostController navController, String route) {
        navController.navigate(route);
    }
}
