/*
 * Runs one of three RAW-file jobs on a JniImageDecoder as a coroutine body, chosen by mode: 0
 * renders a half-size bitmap, 1 decodes the embedded thumbnail, and any other value reads camera
 * metadata. create copies the task with the same decoder and mode and stores the first argument in
 * continuationResult; invoke calls create and then runs invokeSuspend with Unit. Each job catches
 * every Throwable and returns a ResultWrapper holding either the success value or a ResultFailure,
 * so failures come back as values instead of propagating. All three jobs need the decoder's libRaw
 * to be set already.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.elvabex.app.adapter.JniImageDecoder;
import app.elvabex.app.libraw.LibRaw;

public final class RawDecodeTask extends SuspendLambdaBase implements SuspendFunction2 {
    public Object continuationResult;
    public final int mode;
    public final JniImageDecoder decoder;

    public RawDecodeTask(JniImageDecoder jniImageDecoder, ContinuationRef continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.decoder = jniImageDecoder;
    }

    @Override
    public final ContinuationRef create(Object obj, ContinuationRef continuation) {
        // Modes above 1 fall into default and are rebuilt as mode 2, so both behave as the
        // metadata job.
        int mode = this.mode;
        JniImageDecoder jniImageDecoder = this.decoder;
        switch (mode) {
            case 0:
                RawDecodeTask rawDecodeTask = new RawDecodeTask(jniImageDecoder, continuation, 0);
                rawDecodeTask.continuationResult = obj;
                return rawDecodeTask;
            case 1:
                RawDecodeTask rawDecodeTask2 = new RawDecodeTask(jniImageDecoder, continuation, 1);
                rawDecodeTask2.continuationResult = obj;
                return rawDecodeTask2;
            default:
                RawDecodeTask rawDecodeTask3 = new RawDecodeTask(jniImageDecoder, continuation, 2);
                rawDecodeTask3.continuationResult = obj;
                return rawDecodeTask3;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        CoroutineScopeRef coroutineScopeRef = (CoroutineScopeRef) obj;
        ContinuationRef continuation = (ContinuationRef) obj2;
        switch (mode) {
            case 0:
                // A fresh task is built for each call instead of reusing this one, so
                // continuationResult and the continuation belong to that call alone.
                RawDecodeTask rawDecodeTask = (RawDecodeTask) create(coroutineScopeRef, continuation);
                return rawDecodeTask.invokeSuspend(unit);
            case 1:
                RawDecodeTask rawDecodeTask2 = (RawDecodeTask) create(coroutineScopeRef, continuation);
                return rawDecodeTask2.invokeSuspend(unit);
            default:
                RawDecodeTask rawDecodeTask3 = (RawDecodeTask) create(coroutineScopeRef, continuation);
                return rawDecodeTask3.invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int mode = this.mode;
        final JniImageDecoder jniImageDecoder = this.decoder;
        switch (mode) {
            case 0: {
                CoroutineScopeRef scope = (CoroutineScopeRef) this.continuationResult;
                // The incoming resume value is checked first, and a failure is rethrown before any
                // decoding starts.
                IconCache.throwOnFailure(obj);
                Object outcome;
                try {
                    LibRaw libRaw = jniImageDecoder.libRaw;
                    // A null libRaw means no file has been opened on the decoder; the error text
                    // names openFile and openFileDescriptor as the calls needed first.
                    if (libRaw == null) {
                        throw new IllegalStateException("请先调用 openFile 或 openFileDescriptor");
                    }
                    // Half-size mode must be set before dcrawProcess so the processed image comes
                    // out at reduced resolution; a nonzero return code is treated as failure and
                    // its value is kept in the message.
                    libRaw.setHalfSize(true);
                    int dcrawResult = libRaw.dcrawProcess();
                    if (dcrawResult != 0) {
                        throw new IllegalStateException("dcrawProcess(halfSize) 失败，错误码: " + dcrawResult);
                    }
                    // The processed image is copied into a mutable ARGB_8888 bitmap, and a null
                    // result is turned into an exception so it becomes a ResultFailure.
                    Bitmap mutableBitmap = libRaw.getMutableBitmap(Bitmap.Config.ARGB_8888);
                    if (mutableBitmap == null) {
                        throw new IllegalStateException("getMutableBitmap 返回 null");
                    }
                    outcome = ExifUtils.wrap(mutableBitmap);
                } catch (Throwable th) {
                    // Any throwable here, including the state checks above, is wrapped as a
                    // ResultFailure instead of escaping the coroutine.
                    outcome = new ResultFailure(th);
                }
                return new ResultWrapper(outcome);
            }
            case 1: {
                CoroutineScopeRef scope = (CoroutineScopeRef) this.continuationResult;
                IconCache.throwOnFailure(obj);
                Object outcome;
                try {
                    LibRaw libRaw = jniImageDecoder.libRaw;
                    if (libRaw == null) {
                        throw new IllegalStateException("请先调用 openFile 或 openFileDescriptor");
                    }
                    // unpackThumb must succeed before getThumbnailBytes can be read; any nonzero
                    // code aborts the job.
                    int unpackResult = libRaw.unpackThumb();
                    if (unpackResult != 0) {
                        throw new IllegalStateException("unpackThumb 失败，错误码: " + unpackResult);
                    }
                    byte[] thumbnailBytes = libRaw.getThumbnailBytes();
                    if (thumbnailBytes == null) {
                        throw new IllegalStateException("缩略图数据为 null");
                    }
                    // The thumbnail bytes are decoded with BitmapFactory across the whole array; a
                    // null bitmap means the data could not be decoded.
                    Bitmap bitmapDecodeByteArray = BitmapFactory.decodeByteArray(thumbnailBytes, 0, thumbnailBytes.length);
                    if (bitmapDecodeByteArray == null) {
                        throw new IllegalStateException("缩略图解码失败");
                    }
                    outcome = ExifUtils.wrap(bitmapDecodeByteArray);
                } catch (Throwable th) {
                    outcome = new ResultFailure(th);
                }
                return new ResultWrapper(outcome);
            }
            default: {
                CoroutineScopeRef scope = (CoroutineScopeRef) this.continuationResult;
                IconCache.throwOnFailure(obj);
                Object outcome;
                try {
                    LibRaw libRaw = jniImageDecoder.libRaw;
                    if (libRaw == null) {
                        throw new IllegalStateException("请先调用 openFile 或 openFileDescriptor");
                    }
                    // Null camera make and model become empty strings, and missing camera
                    // multipliers become a four-element zero array, so RawMetadata never gets
                    // nulls for these fields.
                    String cameraMake;
                    String cameraModel;
                    float[] cameraMul;
                    // The last argument is the bitmask of constructor parameters left at their defaults.
                    outcome = new RawMetadata(libRaw.getWidth(), libRaw.getHeight(),
                            (cameraMake = libRaw.getCameraMake()) == null ? "" : cameraMake,
                            (cameraModel = libRaw.getCameraModel()) == null ? "" : cameraModel,
                            (int) libRaw.getIsoSpeed(), jniImageDecoder.formatShutter(libRaw.getShutterSpeed()), libRaw.getAperture(),
                            libRaw.getFocalLength(), LibRaw.toDegrees(libRaw.getOrientation()), 0,
                            (cameraMul = libRaw.getCameraMul()) == null ? new float[4] : cameraMul, 5376);
                } catch (Throwable th) {
                    // Reading metadata does not call dcrawProcess or unpackThumb; only an opened
                    // libRaw is required.
                    outcome = new ResultFailure(th);
                }
                return new ResultWrapper(outcome);
            }
        }
    }
}
