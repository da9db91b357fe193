package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One class whose five fields mean different things per `kind`, which each constructor sets; a
 * method is only valid on an instance of the kind whose fields it casts.
 */
public final class AppUpdateHelper {
    public int kind;
    public Object holder;
    public Object store;
    public Object buffer;
    public Object source;

    /**
     * The callback always runs later on the main thread, never inside this call, even when called
     * from the main thread.
     */
    public static final void postToMain(AppUpdateHelper dispatcher, Function0 callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(callback::invoke);
    }

    public AppUpdateHelper(boolean isEnabled) {
        kind = 10;
    }

    public AppUpdateHelper(android.content.Context context) {
        kind = 0;
        context.getClass();
        this.source = context;
        this.buffer = new OkHttpClient();
        // The first commit's https://www.updates.example/api/update.json, now the manifest meta-data update_url.
        this.store = updateUrl(context);
        // Preferences are opened in private mode, 0.
        SharedPreferences sharedPreferences = context.getSharedPreferences("update_prefs", 0);
        sharedPreferences.getClass();
        this.holder = sharedPreferences;
    }

    /** The update manifest's address: the application's meta-data `update_url` (AndroidManifest.xml). */
    static String updateUrl(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("update_url");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Kind 0 (the request code is not in the first commit): GET of the update manifest at `store`
     * with the client in `buffer`, answered by UpdateCheckCallback. `userInitiated` as that callback reads
     * it: true reports every outcome (the drawer's check), false shows only a newer, not skipped version.
     */
    public void checkForUpdate(android.app.Activity activity, boolean userInitiated, Function1 listener, Function0 fallbackListener) {
        Request request = new Request.Builder().url((String) this.store).build();
        ((OkHttpClient) this.buffer).newCall(request).enqueue(new UpdateCheckCallback(userInitiated, this, listener, activity, fallbackListener));
    }

    public AppUpdateHelper(Object source, Object buffer, Object store, Object holder, int kind) {
        this.kind = kind;
        this.source = source;
        this.buffer = buffer;
        this.store = store;
        this.holder = holder;
    }
}
