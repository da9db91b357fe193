/*
 * Starts an asynchronous APK download when the dialog button is pressed. OkHttp runs the callbacks
 * on its own thread, so each outcome, an error or the finished file, is wrapped in a task and
 * posted to the main thread through AppUpdateHelper.postToMain.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * The update dialog's "update now" button: downloads the APK at the manifest's downloadUrl with the
 * helper's client into the cache folder, then DispatchTask kind 0 hands it to the installer.
 * Failures go to the update_error toast (AppEventHandler kind 1) as UpdateCheckCallback's do.
 */
public final class UpdateNowClickListener implements DialogInterface.OnClickListener {
    public final AppUpdateHelper updater;
    public final Activity activity;
    public final String downloadUrl;

    public UpdateNowClickListener(AppUpdateHelper updater, Activity activity, String downloadUrl) {
        this.updater = updater;
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final AppUpdateHelper updater = this.updater;
        // The helper's source field serves as the Context, and its buffer field as the
        // OkHttpClient.
        final Context context = (Context) updater.source;
        final AppEventHandler onError = new AppEventHandler(context, 1);
        // A fixed name in the cache folder, so each download overwrites the previous file.
        final File file = new File(context.getCacheDir(), "update.apk");
        // The toast shows before the request is sent.
        Toast.makeText(context, context.getString(StringIds.downloading_update), Toast.LENGTH_SHORT).show();
        Request request = new Request.Builder().url(this.downloadUrl).build();
        ((OkHttpClient) updater.buffer).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppUpdateHelper.postToMain(updater, new UpdateEvent(6, onError, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status ends here with kind 4, and nothing is written.
                if (!response.isSuccessful()) {
                    AppUpdateHelper.postToMain(updater, new UpdateEvent(4, onError, response));
                    return;
                }
                // Try-with-resources closes the sink, flushing its buffer, before the success task
                // is posted.
                try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    sink.writeAll(response.body().source());
                } catch (IOException e) {
                    AppUpdateHelper.postToMain(updater, new UpdateEvent(5, onError, e));
                    // Returning here keeps a partly written file from reaching the installer task.
                    return;
                }
                AppUpdateHelper.postToMain(updater, new DispatchTask(updater, activity, file, 0));
            }
        });
    }
}
