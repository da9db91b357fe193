/*
 * One class serves several callback interfaces. Multi-case methods pick their behaviour from the
 * kind code, and target holds the object that each case casts to. It sends a gzipped JSON POST for
 * a transport backend and maps failures to status codes. It also runs event-database maintenance
 * inside transactions, forwards deferred providers and task continuations to Crashlytics helpers,
 * logs session events, and builds image-loader event listeners. Each method casts target to the
 * type its case expects, so a mismatched kind and target fails with ClassCastException.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import androidx.compose.runtime.State;

import coil.EventListener;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;

public final class TaskDispatcher2 implements ValueConsumer, Deferred.DeferredHandler, Continuation, ResultCallback, EventListener.Factory, RequestSender {
    /**
     * kind is read only by run, handle and then. accept, apply, send and create always use target
     * directly.
     */
    public final int kind;
    public final Object target;

    public TaskDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        ((BlurParamsCallback) ((State) this.target).getValue()).invoke(obj);
    }

    @Override
    public Object apply(Object obj) {
        return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) obj);
    }

    /**
     * Returns the status code, an optional redirect URL and a wait time in milliseconds.
     * Connection and encoding failures become synthetic 500 and 400 results instead of exceptions.
     * Errors raised after the body is sent, such as from getResponseCode, propagate.
     */
    public HttpResult send(TransportRequest transportRequest) throws IOException {
        BackendConfig backendConfig = (BackendConfig) this.target;
        URL url = (URL) transportRequest.url;
        if (Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend config.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backendConfig.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically, so 301, 302 and 307 come back to the caller
        // along with their Location.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        // The body is gzip-compressed below, which matches this header. The server may also gzip
        // its response.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) transportRequest.extra;
        // The API key header is sent only when the request's extra field is non-null.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    // The encoder writes through a buffered writer, a UTF converter and gzip into
                    // the connection stream.
                    backendConfig.encoder.encode((EventPayload) transportRequest.payload, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                } catch (Throwable encodeError) {
                    // Mirrors try-with-resources: a failure while closing is attached as
                    // suppressed to the original error, which is then rethrown.
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable closeError) {
                        encodeError.addSuppressed(closeError);
                    }
                    throw encodeError;
                }
                // Closing the gzip stream writes its trailer before the response is requested.
                gZIPOutputStream.close();
            } catch (Throwable writeError) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable closeError) {
                        writeError.addSuppressed(closeError);
                    }
                }
                throw writeError;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            CoroutineIntrinsicsKt.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new HttpResult(500, null, 0L);
        } catch (EncodingException | IOException e2) {
            CoroutineIntrinsicsKt.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
            return new HttpResult(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        Integer statusCode = Integer.valueOf(responseCode);
        if (Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", statusCode);
        }
        CoroutineIntrinsicsKt.logHeader("CctTransportBackend", httpURLConnection.getHeaderField("Content-Type"), "Content-Type: %s");
        CoroutineIntrinsicsKt.logHeader("CctTransportBackend", httpURLConnection.getHeaderField("Content-Encoding"), "Content-Encoding: %s");
        // 301 and 302 fall through to the final return with their Location. 307 returns the same
        // shape here. Any other non-200 code returns with no URL and zero wait.
        if (responseCode != 302 && responseCode != 301) {
            if (responseCode == 307) {
                return new HttpResult(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
            }
            if (responseCode != 200) {
                return new HttpResult(responseCode, null, 0L);
            }
            InputStream inputStream = httpURLConnection.getInputStream();
            try {
                // Decompresses only when the server declares gzip encoding.
                if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                // The wait time is parsed from the JSON response body. A parse failure closes the
                // stream and propagates.
                HttpResult result = new HttpResult(responseCode, null, UploadResponse.parseFrom(new BufferedReader(new InputStreamReader(inputStream))).waitMillis);
                inputStream.close();
                return result;
            } catch (Throwable readError) {
                try {
                    inputStream.close();
                } catch (Throwable closeError) {
                    readError.addSuppressed(closeError);
                }
                throw readError;
            }
        }
        // Builds the URL from the Location header. A missing header makes URL construction throw
        // MalformedURLException, which propagates.
        return new HttpResult(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
    }

    @Override
    public EventListener create(ImageRequest imageRequest) {
        // Delegates listener creation to the image loader builder helper, passing the wrapped
        // listener and the request.
        return ImageLoader.Builder.d((EventListener) this.target, imageRequest);
    }

    @Override
    public Object run() {
        // Kind 11 resets dropped-event metrics. Any other kind reschedules stored transport
        // contexts.
        switch (this.kind) {
            case 11:
                EventDatabase eventStore = (EventDatabase) ((DatabaseHolder) this.target).store;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                try {
                    // Clearing dropped events and stamping the upload time happen in one
                    // transaction. If either statement throws, endTransaction runs without success
                    // being set, so both changes roll back.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The current clock reading is concatenated into the SQL text as the new
                    // last-upload time.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.now()).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            default:
                AppUpdateHelper appUpdateHelper = (AppUpdateHelper) this.target;
                SQLiteDatabase database2 = ((EventDatabase) appUpdateHelper.buffer).getDatabase();
                database2.beginTransaction();
                ArrayList arrayList;
                try {
                    // Selects each distinct transport context that has at least one pending event.
                    Cursor cursor = database2.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                    try {
                        arrayList = new ArrayList();
                        while (cursor.moveToNext()) {
                            TransportRequest builder = StoredEvent.builder();
                            builder.setBackendName(cursor.getString(1));
                            // The stored priority integer is mapped back through PriorityMapper,
                            // and the Base64 extras are decoded. A null extras column stays null.
                            builder.extra = PriorityMapper.fromValue(cursor.getInt(2));
                            String string = cursor.getString(3);
                            builder.payload = string == null ? null : Base64.decode(string, 0);
                            arrayList.add(builder.build());
                        }
                    } finally {
                        cursor.close();
                    }
                    // The transaction is marked successful only after the cursor has been fully
                    // read and closed.
                    database2.setTransactionSuccessful();
                } finally {
                    database2.endTransaction();
                }
                // Scheduling runs after the transaction has ended, so the database is not held
                // while each context is scheduled once with the same arguments.
                int size = arrayList.size();
                int i = 0;
                while (i < size) {
                    StoredEvent storedEvent = (StoredEvent) arrayList.get(i);
                    i++;
                    ((TransportRequest) appUpdateHelper.store).schedule(storedEvent, 1, false);
                }
                return null;
        }
    }

    @Override
    public void handle(Provider provider) {
        // Kind 2 hands the provider to the native-component proxy. Any other kind hands it to the
        // remote-config proxy with the listener.
        switch (this.kind) {
            case 2:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.target, provider);
                return;
        }
    }

    @Override
    public Object then(Task task) throws InterruptedException, ExecutionException, JSONException {
        // Kinds 3 and 4 go to worker helpers with a Runnable or a SuccessContinuation, and kind 10
        // goes to the session reporting coordinator. Any other kind treats target as a
        // CountDownLatch.
        switch (this.kind) {
            case 3:
                return CrashlyticsWorker.d((Runnable) this.target, task);
            case 4:
                return CrashlyticsWorker.e((SuccessContinuation) this.target, task);
            case 10:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) this.target, task);
            default:
                return Utils.a((CountDownLatch) this.target, task);
        }
    }
}
