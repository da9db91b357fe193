/*
 * Kotlin suspend lambda whose variant field selects one of three export-related bodies. create
 * makes a fresh instance of the same variant; only variant 0 takes create's argument as its
 * receiver scope, while variants 1 and 2 copy their own receiver over. invoke calls create and
 * then invokeSuspend, returning Unit for variants 0 and 1 and invokeSuspend's own result for
 * variant 2. Variant 0 hands two child bodies to mp.b1, variant 1 formats a content URI's file
 * size into a state, and variant 2 publishes an export result to a PhotoEditViewModel.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.Objects;

public final class ExportTaskCoroutine extends u23 implements mz0 {
    public final int variant;
    public Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;

    public ExportTaskCoroutine(sb2 sb, s53 s, u63 u, i50 continuation) {
        super(2, continuation);
        this.variant = 0;
        this.first = sb;
        this.second = s;
        this.third = u;
    }

    public ExportTaskCoroutine(Object receiver, Object first, Object second, Object third, i50 continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final i50 create(Object obj, i50 continuation) {
        switch (this.variant) {
            case 0:
                ExportTaskCoroutine exportTaskCoroutine = new ExportTaskCoroutine((sb2) this.first, (s53) this.second, (u63) this.third, continuation);
                // invokeSuspend reads the scope from receiver, so a variant 0 instance must come
                // from create before it runs.
                exportTaskCoroutine.receiver = obj;
                return exportTaskCoroutine;
            case 1:
                return new ExportTaskCoroutine((Context) this.receiver, (String) this.first, (String) this.second, (MutableState) this.third, continuation, 1);
            default:
                return new ExportTaskCoroutine((PhotoEditViewModel) this.receiver, (ExportResult) this.first, (ExportFormat) this.second, (Context) this.third, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ExportTaskCoroutine exportTaskCoroutine = (ExportTaskCoroutine) create((v60) obj, (i50) obj2);
                me3 unit = me3.a;
                exportTaskCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                ExportTaskCoroutine exportTaskCoroutine2 = (ExportTaskCoroutine) create((v60) obj, (i50) obj2);
                me3 unit2 = me3.a;
                exportTaskCoroutine2.invokeSuspend(unit2);
                return unit2;
            default:
                return ((ExportTaskCoroutine) create((v60) obj, (i50) obj2)).invokeSuspend(me3.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        switch (this.variant) {
            case 0:
                oc0.g0(obj);
                v60 scope = (v60) this.receiver;
                sb2 sb = (sb2) this.first;
                // Both bodies share sb; the first also gets the second field and the second gets
                // the third, and each is passed with the scope to mp.b1.
                mp.b1(scope, null, new z50(sb, (s53) this.second, null, 0), 1);
                mp.b1(scope, null, new SuspendLambdaContinuation(sb, (u63) this.third, null, 15), 1);
                return me3.a;
            case 1:
                MutableState mutableState = (MutableState) this.third;
                oc0.g0(obj);
                try {
                    // Opens the URI read-only through the content resolver. A null descriptor
                    // leaves the state unchanged, and any exception sets the fallback string held
                    // in second.
                    ParcelFileDescriptor openFileDescriptor = ((Context) this.receiver).getContentResolver().openFileDescriptor(Uri.parse((String) this.first), "r");
                    if (openFileDescriptor != null) {
                        try {
                            // Dividing the byte count by 1,048,576 gives mebibytes: 2,621,440
                            // bytes show as "2.50 MB", with the decimal separator of the default
                            // locale.
                            double statSize = openFileDescriptor.getStatSize() / 1048576.0d;
                            mutableState.setValue(String.format("%.2f MB", Arrays.copyOf(new Object[]{new Double(statSize)}, 1)));
                        } catch (Throwable t) {
                            // On an error the descriptor is passed to e90.v together with the
                            // error, and the error is rethrown and caught below; otherwise the
                            // descriptor is closed after the state is set.
                            e90.v(openFileDescriptor, t);
                            throw t;
                        }
                        openFileDescriptor.close();
                    }
                } catch (Exception e) {
                    mutableState.setValue((String) this.second);
                }
                return me3.a;
            default:
                Context context = (Context) this.third;
                ExportFormat exportFormat = (ExportFormat) this.second;
                oc0.g0(obj);
                PhotoEditViewModel photoEditViewModel = (PhotoEditViewModel) this.receiver;
                // The busy flag and the status text are cleared first, whether or not the export
                // succeeded.
                photoEditViewModel.isExporting.setValue(Boolean.valueOf(false));
                photoEditViewModel.exportStatus.setValue("");
                ExportResult exportResult = (ExportResult) this.first;
                if (exportResult != null) {
                    int height = exportResult.height;
                    int width = exportResult.width;
                    Uri uri = exportResult.uri;
                    photoEditViewModel.exportedUri.setValue(uri);
                    // A 4000 by 3000 export shows as "4000 x 3000 px (" followed by the format's
                    // enum name and a closing parenthesis.
                    photoEditViewModel.exportInfo.setValue(width + " x " + height + " px (" + exportFormat.name() + ")");
                    photoEditViewModel.showExportResult.setValue(Boolean.valueOf(true));
                    String name = exportFormat.name();
                    Bundle bundle = new Bundle();
                    bundle.putInt("export_width", width);
                    bundle.putInt("export_height", height);
                    bundle.putString("export_format", name);
                    bundle.putLong("duration_ms", 0);
                    // Analytics failures are logged and swallowed so they cannot stop the
                    // follow-up work below; logging is skipped while the shared FirebaseAnalytics
                    // instance is null.
                    try {
                        FirebaseAnalytics firebaseAnalytics = AnalyticsLogger.firebaseAnalytics;
                        if (firebaseAnalytics != null) {
                            firebaseAnalytics.logEvent("image_exported", bundle);
                        }
                        Objects.toString(bundle);
                    } catch (Exception e) {
                        Log.e("AnalyticsManager", "Failed to log event: image_exported", e);
                    }
                    // The follow-up body gets the view model and the context, and the value
                    // returned by mp.b1 becomes this body's result.
                    result = mp.b1(dd3.a1(photoEditViewModel), null, new SuspendLambdaContinuation(photoEditViewModel, context, null, 20), 3);
                } else {
                    // A null result means the export failed: a localized error message is shown
                    // and reported under ExportError.
                    String string2 = context.getString(StringIds.export_failed);
                    photoEditViewModel.errorMessage.setValue(string2);
                    AnalyticsLogger.reportError("ExportError", "Export returned null");
                    result = me3.a;
                }
                return result;
        }
    }
}
