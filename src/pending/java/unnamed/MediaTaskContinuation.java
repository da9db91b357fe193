/*
 * Runs one of ten coroutine bodies, chosen by label, for navigation cleanup, editor loading, EXIF
 * caching, bitmap loading, native export, raw decoder setup, state saving and watermark screens.
 * create copies the three captured values into a fresh instance; for labels 4, 5, 6 and 9 it also
 * stores the receiver passed to it in capturedSecond. invoke calls create and then invokeSuspend
 * on the new instance. Which captured field holds which object differs per label, so the casts in
 * create and invokeSuspend must stay in step with the constructors. Each body finishes within its
 * single invokeSuspend call and does not suspend.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.exifinterface.media.ExifInterface;

import app.elvabex.app.adapter.JniImageDecoder;
import app.elvabex.app.libraw.LibRaw;
import app.elvabex.app.libraw.ElvaBexCore;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class MediaTaskContinuation extends SuspendLambda implements SuspendFunction2 {
    /**
     * Selects the body that invokeSuspend, create and invoke run. create maps any value outside 0
     * to 8 to 9, which takes the default branch.
     */
    public final int label;
    public final Object capturedFirst;
    /**
     * Not final because create fills it in after construction with the receiver for labels 4, 5, 6
     * and 9. Only the label 6 body reads it, using it as the scope to launch into.
     */
    public Object capturedSecond;
    public final Object capturedThird;

    /**
     * Used for labels 4, 5, 6 and 9; capturedSecond stays null here until create assigns it.
     */
    public MediaTaskContinuation(Object obj, Object obj2, Continuation continuation, int i) {
        super(2, continuation);
        this.label = i;
        this.capturedFirst = obj;
        this.capturedThird = obj2;
    }

    /**
     * Argument order differs from field order: the first argument goes to capturedSecond and the
     * second to capturedFirst.
     */
    public MediaTaskContinuation(Object obj, Object obj2, Object obj3, Continuation continuation, int i) {
        super(2, continuation);
        this.label = i;
        this.capturedSecond = obj;
        this.capturedFirst = obj2;
        this.capturedThird = obj3;
    }

    /**
     * Fixed to label 8. The context shows the toast, the first state gates it and the second state
     * picks the message.
     */
    public MediaTaskContinuation(Context context, State statusState, State modeState, Continuation continuation) {
        super(2, continuation);
        this.label = 8;
        this.capturedFirst = context;
        this.capturedSecond = statusState;
        this.capturedThird = modeState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Bodies with nothing to return yield this unit value.
            Object obj3 = UnitValue.INSTANCE;
            Object obj4 = this.capturedFirst;
            Object objArr = this.capturedThird;
            switch (this.label) {
                case 0: {
                    IconCache.throwOnFailure(obj);
                    Iterable entries = (Iterable) (Set) ((State) this.capturedSecond).getValue();
                    NavigatorBase navigator = (NavigationHolder) obj4;
                    SnapshotStateList list = (SnapshotStateList) objArr;
                    for (NavBackStackEntry navBackStackEntry : (Iterable<NavBackStackEntry>) entries) {
                        // An entry from the state's set is popped only when it is in neither the
                        // controller's current back stack entries nor the given list. Entries
                        // found in either are left alone.
                        if (!((List) navigator.getNavController().backStack.entries.getValue()).contains(navBackStackEntry) && !list.contains(navBackStackEntry)) {
                            navigator.getNavController().popEntry(navBackStackEntry);
                        }
                    }
                    return obj3;
                }
                case 1: {
                    IconCache.throwOnFailure(obj);
                    PhotoEditViewModel photoEditViewModel = (PhotoEditViewModel) this.capturedSecond;
                    Context context = (Context) obj4;
                    String str = (String) objArr;
                    photoEditViewModel.getClass();
                    context.getClass();
                    AppContainer appContainer = AppContainer.instance.get(context);
                    // Renderer and pipeline are created only on the first load and reused by later
                    // calls. The pipeline wraps the view model's own history.
                    if (photoEditViewModel.renderer == null) {
                        photoEditViewModel.renderer = (BrushParams) appContainer.editParamsUseCase.getValue();
                    }
                    if (photoEditViewModel.pipeline == null) {
                        photoEditViewModel.pipeline = new EditHistory((HistoryRepository) appContainer.historyStore.getValue(), photoEditViewModel.history);
                    }
                    JobState jobState = photoEditViewModel.loadJob;
                    // Any earlier load job is cancelled before the new one is launched and stored,
                    // so loadJob refers to the latest launch.
                    if (jobState != null) {
                        jobState.cancel(null);
                    }
                    photoEditViewModel.loadJob = CoroutineBuildersKt.launch(ChannelFactory.viewModelScope(photoEditViewModel), null, new ImageLoadCoroutine(null, photoEditViewModel, context, str), 3);
                    Bundle bundle = new Bundle();
                    bundle.putString("screen_name", "Editor");
                    bundle.putString("screen_class", "Editor");
                    // With no analytics instance nothing is sent. Any exception is logged rather
                    // than failing the load, which has already been launched.
                    try {
                        FirebaseAnalytics firebaseAnalytics = AnalyticsLogger.firebaseAnalytics;
                        if (firebaseAnalytics != null) {
                            firebaseAnalytics.logEvent("screen_view", bundle);
                        }
                        Objects.toString(bundle);
                    } catch (Exception e) {
                        Log.e("AnalyticsManager", "Failed to log event: screen_view", e);
                    }
                    return obj3;
                }
                case 2: {
                    ExportRenderer exportRenderer = (ExportRenderer) obj4;
                    Uri uri = (Uri) this.capturedSecond;
                    IconCache.throwOnFailure(obj);
                    try {
                        // A null URI throws here; the catch below logs it and the body gives null.
                        uri.toString().getClass();
                        ValuePair cached = (ValuePair) exportRenderer.cachedExif;
                        // cachedExif holds a pair of URI and EXIF data, and a read happens only
                        // when the cache is empty or keyed to another URI. Example: two calls with
                        // the same URI read once, and the second call returns the cached data.
                        if (!CommonUtils.areEqual(cached != null ? (Uri) cached.first : null, uri)) {
                            ExifData exifData = ExifReader.read((Context) exportRenderer.context, uri, ((EditState) objArr).exifOptions);
                            exportRenderer.cachedExif = new ValuePair(uri, exifData);
                            return exifData;
                        }
                        ValuePair current = (ValuePair) exportRenderer.cachedExif;
                        if (current != null) {
                            return (ExifData) current.second;
                        }
                    } catch (Exception e) {
                        // Failures are logged with a fixed message and reported as a null result
                        // rather than rethrown.
                        Log.e("ExportHelper", "EXIF\u8bfb\u53d6\u5931\u8d25", e);
                    }
                    return null;
                }
                case 3: {
                    Uri uri = (Uri) obj4;
                    Context context2 = (Context) this.capturedSecond;
                    IconCache.throwOnFailure(obj);
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first pass reads only the image bounds, so the sample size can be
                        // chosen without allocating pixels.
                        options.inJustDecodeBounds = true;
                        InputStream openInputStream = context2.getContentResolver().openInputStream(uri);
                        if (openInputStream != null) {
                            try {
                                BitmapFactory.decodeStream(openInputStream, null, options);
                            } catch (Throwable th) {
                                ResourceUtils.closeFinally(openInputStream, th);
                                throw th;
                            }
                            openInputStream.close();
                        }
                        options.inSampleSize = 1;
                        // Doubles the sample size until both scaled sides are at most 1920.
                        // Example: 4000 by 3000 goes from 1 to 2 (2000 is still over) to 4, giving
                        // 1000 by 750. If no stream opened or the bounds pass failed, the sizes
                        // are not positive and the sample size stays 1.
                        while (options.outWidth / options.inSampleSize > 1920 || options.outHeight / options.inSampleSize > 1920) {
                            options.inSampleSize *= 2;
                        }
                        options.inJustDecodeBounds = false;
                        // The stream is opened again because the bounds pass consumed and closed
                        // the first one.
                        InputStream openInputStream2 = context2.getContentResolver().openInputStream(uri);
                        // With no second stream the state is left unchanged.
                        if (openInputStream2 == null) {
                            return obj3;
                        }
                        MutableState bitmapState = (MutableState) objArr;
                        try {
                            // The decoded bitmap goes straight into the state; BitmapFactory gives
                            // null when it cannot decode.
                            bitmapState.setValue(BitmapFactory.decodeStream(openInputStream2, null, options));
                        } catch (Throwable th) {
                            ResourceUtils.closeFinally(openInputStream2, th);
                            throw th;
                        }
                        openInputStream2.close();
                    } catch (Exception e) {
                        // Errors are printed and swallowed, so the caller sees a normal
                        // completion.
                        e.printStackTrace();
                    }
                    return obj3;
                }
                case 4: {
                    IconCache.throwOnFailure(obj);
                    ImageData imageData = (ImageData) obj4;
                    String path = (String) objArr;
                    Object outcome = obj3;
                    try {
                        // The pixels are flattened to shorts and passed with width, height, 3 and
                        // the target path to the native PNG export. A false return becomes an
                        // IllegalStateException naming the path.
                        short[] pixels = PixelUtils.toShortArray(imageData);
                        if (!ElvaBexCore.INSTANCE.nativeExportPng16(pixels, imageData.width, imageData.height, 3, path)) {
                            String message = "16-bit PNG \u5bfc\u51fa\u5931\u8d25\uff0c\u8def\u5f84: " + path;
                            throw new IllegalStateException(message.toString());
                        }
                    } catch (Throwable th) {
                        // Any failure, including the one thrown above, is wrapped as a failure
                        // value instead of propagating. Success wraps the unit value.
                        outcome = new ResultFailure(th);
                    }
                    return new ResultValue(outcome);
                }
                case 5: {
                    IconCache.throwOnFailure(obj);
                    JniImageDecoder decoder = (JniImageDecoder) obj4;
                    String path = (String) objArr;
                    Object outcome = obj3;
                    try {
                        LibRaw libRaw = decoder.libRaw;
                        // Any decoder already held is closed and cleared first. If the new open
                        // fails, decoder.libRaw is therefore null rather than a closed instance.
                        if (libRaw != null) {
                            libRaw.close();
                            decoder.libRaw = null;
                        }
                        LibRaw newLibRaw = new LibRaw();
                        int open = newLibRaw.open(path);
                        // A non-zero result from open counts as failure. The new instance is
                        // closed and an exception carrying the code and path is raised.
                        if (open != 0) {
                            newLibRaw.close();
                            String message = "LibRaw.open \u5931\u8d25\uff0c\u9519\u8bef\u7801: " + open
                                    + "\uff0c\u8def\u5f84: " + path;
                            throw new IllegalStateException(message.toString());
                        }
                        // Settings are applied before the instance is published to the decoder: 16
                        // for setOutputBps, camera white balance on, no auto brightness and color
                        // space 1.
                        newLibRaw.setOutputBps(16);
                        newLibRaw.setCameraWhiteBalance(true);
                        newLibRaw.setNoAutoBrightness(true);
                        newLibRaw.setOutputColorSpace(1);
                        decoder.libRaw = newLibRaw;
                    } catch (Throwable th) {
                        outcome = new ResultFailure(th);
                    }
                    return new ResultValue(outcome);
                }
                case 6: {
                    IconCache.throwOnFailure(obj);
                    CoroutineScopeRef scope = (CoroutineScopeRef) this.capturedSecond;
                    SaveTarget saveTarget = (SaveTarget) obj4;
                    DisplayState displayState = (DisplayState) objArr;
                    // Two SaveStateTask coroutines that differ only in their last argument (1 and
                    // 2) are launched in the receiver scope. Only the second job is returned.
                    CoroutineBuildersKt.launch(scope, null, new SaveStateTask(saveTarget, displayState, null, 1), 1);
                    return CoroutineBuildersKt.launch(scope, null, new SaveStateTask(saveTarget, displayState, null, 2), 1);
                }
                case 7: {
                    IconCache.throwOnFailure(obj);
                    String str2 = (String) ((State) this.capturedSecond).getValue();
                    // A null message means there is nothing to show. Otherwise it is toasted with
                    // the short duration, and the error state is cleared afterwards.
                    if (str2 != null) {
                        Context context = (Context) obj4;
                        WatermarkViewModel watermarkViewModel = (WatermarkViewModel) objArr;
                        Toast.makeText(context, str2, 0).show();
                        watermarkViewModel.errorState.set(null);
                    }
                    return obj3;
                }
                case 8: {
                    IconCache.throwOnFailure(obj);
                    // Only a SUCCESS status shows a message. The mode's ordinal (0, 1 or 2) picks
                    // one of three success strings, and the toast uses the long duration.
                    if (((GenerationStatus) ((State) this.capturedSecond).getValue()) == GenerationStatus.SUCCESS) {
                        int ordinal = ((GenerationMode) ((State) objArr).getValue()).ordinal();
                        int messageId;
                        if (ordinal == 0) {
                            messageId = R.string.watermark_video_generate_success;
                        } else if (ordinal == 1) {
                            messageId = R.string.watermark_video_live_photo_success;
                        } else if (ordinal == 2) {
                            messageId = R.string.watermark_video_frame_success;
                        } else {
                            // Any further mode ordinal is routed to the unreachable helper.
                            CoroutineCheckKt.unreachable();
                            return null;
                        }
                        Context context = (Context) obj4;
                        Toast.makeText(context, context.getString(messageId), 1).show();
                    }
                    return obj3;
                }
                default: {
                    // Copies the picked image into the cache and decodes it scaled and upright. It
                    // then saves a JPEG copy and publishes it to the watermark view model. Any
                    // Exception becomes a formatted load error in errorState.
                    Uri uri2 = (Uri) objArr;
                    IconCache.throwOnFailure(obj);
                    WatermarkViewModel watermarkViewModel = (WatermarkViewModel) obj4;
                    Context context3 = watermarkViewModel.appContext;
                    context3.getClass();
                    try {
                        String type = context3.getContentResolver().getType(uri2);
                        // The copy's extension follows the MIME type: a type containing png gives
                        // .png and one containing webp gives .webp. Anything else, including a
                        // null type, gives .jpg. Example: image/webp gives .webp.
                        String str3 = type != null && StringHelpers.contains(type, "png", false) ? ".png"
                                : type != null && StringHelpers.contains(type, "webp", false) ? ".webp" : ".jpg";
                        File file = new File(context3.getCacheDir(), "watermark_input_" + System.currentTimeMillis() + str3);
                        InputStream openInputStream3 = context3.getContentResolver().openInputStream(uri2);
                        if (openInputStream3 != null) {
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                try {
                                    CommonUtils.copyTo(openInputStream3, fileOutputStream);
                                } catch (Throwable th) {
                                    ResourceUtils.closeFinally(fileOutputStream, th);
                                    throw th;
                                }
                                fileOutputStream.close();
                            } catch (Throwable th) {
                                ResourceUtils.closeFinally(openInputStream3, th);
                                throw th;
                            }
                            openInputStream3.close();
                        }
                        // A missing stream, or a copy that is absent or empty, counts as
                        // unreadable. The copy is removed and an exception with the cannot-read
                        // message is raised, which the outer catch turns into errorState.
                        if (openInputStream3 == null || !file.exists() || file.length() == 0L) {
                            try {
                                file.delete();
                            } catch (Throwable ignored) {
                            }
                            throw new Exception(context3.getString(R.string.watermark_video_error_cannot_read));
                        }
                        try {
                            BitmapFactory.Options options2 = new BitmapFactory.Options();
                            options2.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(file.getAbsolutePath(), options2);
                            int i3 = 1;
                            // Doubles the sample size until both sides fit in 2048. Example: 4000
                            // by 3000 needs 2, giving 2000 by 1500, while 5000 by 1000 needs 4,
                            // giving 1250 by 250.
                            while (options2.outHeight / i3 > 2048 || options2.outWidth / i3 > 2048) {
                                i3 *= 2;
                            }
                            options2.inJustDecodeBounds = false;
                            options2.inSampleSize = i3;
                            Bitmap decodeFile = BitmapFactory.decodeFile(file.getAbsolutePath(), options2);
                            // A null decode is reported with the decode-failed message; the
                            // finally block still removes the copy.
                            if (decodeFile == null) {
                                throw new Exception(context3.getString(R.string.watermark_video_error_decode_failed));
                            }
                            int orientation = 1;
                            // EXIF read failures are ignored, leaving orientation 1 and so no
                            // transform.
                            try {
                                ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
                                orientation = exifInterface.getAttributeInt("Orientation", 1);
                            } catch (Exception ignored) {
                            }
                            Matrix matrix = new Matrix();
                            // Standard EXIF orientations: 2 mirrors horizontally, 3 turns 180
                            // degrees, 4 mirrors vertically, 6 turns 90 and 8 turns 270. The
                            // values 1, 5 and 7, and any other value, leave the matrix as
                            // identity.
                            switch (orientation) {
                                case 2:
                                    matrix.postScale(-1.0f, 1.0f);
                                    break;
                                case 3:
                                    matrix.postRotate(180.0f);
                                    break;
                                case 4:
                                    matrix.postScale(1.0f, -1.0f);
                                    break;
                                case 6:
                                    matrix.postRotate(90.0f);
                                    break;
                                case 8:
                                    matrix.postRotate(270.0f);
                                    break;
                            }
                            Bitmap bitmap = decodeFile;
                            // A new bitmap is built only for a non-identity matrix. The source is
                            // recycled only when createBitmap returned a different object, so the
                            // bitmap kept is never one that was recycled.
                            if (!matrix.isIdentity()) {
                                Bitmap createBitmap = Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.getWidth(), decodeFile.getHeight(), matrix, true);
                                createBitmap.getClass();
                                if (!createBitmap.equals(decodeFile)) {
                                    decodeFile.recycle();
                                }
                                bitmap = createBitmap;
                            }
                            // The upright result is saved as JPEG at quality 95, whatever format
                            // the input had.
                            File file2 = new File(context3.getCacheDir(), "watermark_processed_" + System.currentTimeMillis() + ".jpg");
                            FileOutputStream fileOutputStream2 = new FileOutputStream(file2);
                            try {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fileOutputStream2);
                            } catch (Throwable th) {
                                ResourceUtils.closeFinally(fileOutputStream2, th);
                                throw th;
                            }
                            fileOutputStream2.close();
                            // The earlier processed file is deleted only after the new one has
                            // been written, and errors while deleting are ignored.
                            File previousFile = watermarkViewModel.tempFile;
                            if (previousFile != null) {
                                try {
                                    if (previousFile.exists()) {
                                        previousFile.delete();
                                    }
                                } catch (Throwable ignored) {
                                }
                            }
                            // The new file becomes the view model's temp file; its path goes to
                            // watermarkTextState and the bitmap to fontFilterState.
                            watermarkViewModel.tempFile = file2;
                            watermarkViewModel.watermarkTextState.set(file2.getAbsolutePath());
                            StateHolder fontFilterState = watermarkViewModel.fontFilterState;
                            fontFilterState.update(null, bitmap);
                        } finally {
                            // The copied input file is only needed while decoding
                            try {
                                if (file.exists()) {
                                    file.delete();
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        return obj3;
                    } catch (Exception e2) {
                        // A missing exception message is replaced by an empty string when the
                        // load-failed text is formatted.
                        String message = e2.getMessage();
                        watermarkViewModel.errorState.set(context3.getString(R.string.watermark_video_error_load_failed, message == null ? "" : message));
                        return obj3;
                    }
                }
            }
        } catch (Throwable th) {
            // Every throwable leaves invokeSuspend as it is, without being wrapped.
            throw rethrow(th);
        }
    }

    /**
     * Generic erasure lets a checked Throwable be thrown without a throws clause. The method never
     * returns normally; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance for a new run with the same captured values. Each case passes
        // them to the constructor that puts them back into the same fields.
        int i = this.label;
        Object obj2 = this.capturedThird;
        Object obj3 = this.capturedFirst;
        switch (i) {
            case 0:
                return new MediaTaskContinuation((State) this.capturedSecond, (NavigationHolder) obj3, (SnapshotStateList) obj2, continuation, 0);
            case 1:
                return new MediaTaskContinuation((PhotoEditViewModel) this.capturedSecond, (Context) obj3, (String) obj2, continuation, 1);
            case 2:
                return new MediaTaskContinuation((Uri) this.capturedSecond, (ExportRenderer) obj3, (EditState) obj2, continuation, 2);
            case 3:
                return new MediaTaskContinuation((Context) this.capturedSecond, (Uri) obj3, (MutableState) obj2, continuation, 3);
            case 4: {
                MediaTaskContinuation mediaTaskContinuation3 = new MediaTaskContinuation((ImageData) obj3, (String) obj2, continuation, 4);
                // For labels 4, 5, 6 and 9 the receiver given to create is kept in capturedSecond.
                // Label 6 uses it as its launch scope, and the other three ignore it.
                mediaTaskContinuation3.capturedSecond = obj;
                return mediaTaskContinuation3;
            }
            case 5: {
                MediaTaskContinuation mediaTaskContinuation4 = new MediaTaskContinuation((JniImageDecoder) obj3, (String) obj2, continuation, 5);
                mediaTaskContinuation4.capturedSecond = obj;
                return mediaTaskContinuation4;
            }
            case 6: {
                MediaTaskContinuation mediaTaskContinuation5 = new MediaTaskContinuation((SaveTarget) obj3, (DisplayState) obj2, continuation, 6);
                mediaTaskContinuation5.capturedSecond = obj;
                return mediaTaskContinuation5;
            }
            case 7:
                return new MediaTaskContinuation((State) this.capturedSecond, (Context) obj3, (WatermarkViewModel) obj2, continuation, 7);
            case 8:
                // Label 8 uses its own constructor, which sets the label itself.
                return new MediaTaskContinuation((Context) obj3, (State) this.capturedSecond, (State) obj2, continuation);
            default: {
                MediaTaskContinuation mediaTaskContinuation6 = new MediaTaskContinuation((WatermarkViewModel) obj3, (Uri) obj2, continuation, 9);
                mediaTaskContinuation6.capturedSecond = obj;
                return mediaTaskContinuation6;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once on a fresh instance, with unit as the resume value. Labels 2, 4, 5
        // and 6 return what the body produced; the others return unit.
        int i = this.label;
        Object obj3 = UnitValue.INSTANCE;
        switch (i) {
            case 0:
                ((MediaTaskContinuation) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(obj3);
                return obj3;
            case 1:
                ((MediaTaskContinuation) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(obj3);
                return obj3;
            case 2:
                return ((MediaTaskContinuation) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(obj3);
            case 3:
                ((MediaTaskContinuation) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(obj3);
                return obj3;
            case 4:
                return ((MediaTaskContinuation) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(obj3);
            case 5:
                return ((MediaTaskContinuation) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(obj3);
            case 6:
                return ((MediaTaskContinuation) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(obj3);
            case 7:
                ((MediaTaskContinuation) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(obj3);
                return obj3;
            case 8:
                ((MediaTaskContinuation) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(obj3);
                return obj3;
            default:
                ((MediaTaskContinuation) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(obj3);
                return obj3;
        }
    }
}
