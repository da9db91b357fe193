/*
 * Sets up the app's shared services, then the Compose content and two background jobs. onCreate
 * first gives AnalyticsLogger its Firebase instance and installs Coil's singleton image loader, so
 * both exist before any composable runs. It then picks the start route, which the content lambda
 * reads through a shared Ref, and sets the content. Last it starts two jobs in the lifecycle
 * scope: one keeps the app locales in step with the stored language, the other loads the noise
 * profiles once on the IO dispatcher.
 */
package app.elvabex.app;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavHostController;

import coil.Coil;
import coil.ComponentRegistry;
import coil.ImageLoader;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.AnalyticsLogger;
import unnamed.AppLocaleCollector;
import unnamed.MainActivityLambda;
import unnamed.NoiseProfileStore;
import unnamed.RawThumbnailDecoder;
import unnamed.SettingsStore;

/**
 * The launcher activity: its content is the theme root of MainActivityLambda (branch 1), which holds
 * the navigation host. The start route is "home", or the one the intent names: an extra "route", or
 * the editor for the intent's image Uri.
 */
public final class MainActivity extends AppCompatActivity {
    /** Compose stability flags of this class, read by the lambdas that capture it. */
    public static final int stability = 8;
    public static final int stableFlags = stability;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsLogger.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The home grid's AsyncImage loads through the singleton image loader: RAW files through RawThumbnailDecoder.
        Coil.setImageLoader(new ImageLoader.Builder(this)
                .components(new ComponentRegistry.Builder().add(new RawThumbnailDecoder.Factory(this)).build()).build());
        // The ObjectRef is captured by MainActivityLambda, so the route chosen below is what the
        // content reads as its start destination.
        Ref.ObjectRef<String> state = new Ref.ObjectRef<>();
        String route = getIntent().getStringExtra("route");
        Uri image = getIntent().getData();
        state.element = route != null ? route
                : image != null ? "edit/" + URLEncoder.encode(image.toString(), StandardCharsets.UTF_8) : "home";
        ComponentActivityKt.setContent(this, null,
                (Function2) ComposableLambdaKt.composableLambdaInstance(27247004, true, new MainActivityLambda(state, this, 1)));
        // The stored app language becomes the application locales, at start and after each change
        // (AppLocaleCollector sets them through AppCompatDelegate, which needs an AppCompat activity).
        SettingsStore settings = new SettingsStore(this);
        // The lifecycleScope is cancelled when the activity is destroyed, so the language
        // collection lasts only as long as this activity.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> settings.getLanguageFlow().collect(AppLocaleCollector.INSTANCE, continuation));
        // The noise profiles the heal tool's denoise looks cameras up in (SuspendTaskRunner case 6),
        // read once off the main thread.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> NoiseProfileStore.INSTANCE.load(this, continuation));
    }

    /**
     * Static helper that passes the route straight to the controller's navigate.
     */
    public static void navigate(MainActivity activity, NavHostController navController, String route) {
        navController.navigate(route);
    }
}
