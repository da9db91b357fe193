/*
 * Computes colour histograms in native code from the androidraw library. The input can be a
 * Bitmap, a byte array of 4-byte pixels, or a downscaled GPU render. computeHistogram draws
 * through a caller-supplied action into a temporary framebuffer that is at most 256 pixels on its
 * long side. It then reads the pixels into a reused direct buffer and passes the native result to
 * the onHistogramUpdate listener. The pixel buffer and a lazily made single-thread executor are
 * the state kept between calls, and release drops both.
 */
package app.elvabex.app.domain.impl.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;

import app.elvabex.app.domain.model.HistogramData;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@StabilityInferred(parameters = 0)
public final class HistogramCalculator {
    public static final int $stable = 8;
    private static final String TAG = "HistogramCalculator";
    private Function1 onHistogramUpdate;
    /**
     * Reused across computeHistogram calls while the byte count stays the same, and reallocated
     * when the needed size changes.
     */
    private ByteBuffer histogramBuffer;
    private ExecutorService histogramExecutor;

    private final ExecutorService getExecutor() {
        ExecutorService executorService = this.histogramExecutor;
        // Creates a new single-thread executor when none exists yet or the old one was shut down
        // by release.
        if (executorService == null || executorService.isShutdown()) {
            this.histogramExecutor = Executors.newSingleThreadExecutor();
        }
        ExecutorService executorService2 = this.histogramExecutor;
        return executorService2;
    }

    private final native HistogramData nativeCalculateHistogramBitmap(Bitmap bitmap);

    private final native HistogramData nativeCalculateHistogramBuffer(ByteBuffer buffer, int width, int height, boolean hasAlpha);

    public final HistogramData calculateHistogramFromBitmap(Bitmap bitmap) {
        return nativeCalculateHistogramBitmap(bitmap);
    }

    public final HistogramData calculateHistogramFromBytes(byte[] data) {
        // A direct buffer lets native code reach the bytes without another copy.
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
        buffer.put(data);
        // Treats the bytes as one row of 4-byte pixels with no alpha. For example, 1024 bytes
        // become a 256 x 1 image.
        return nativeCalculateHistogramBuffer(buffer, data.length / 4, 1, false);
    }

    public final Function1 getOnHistogramUpdate() {
        return this.onHistogramUpdate;
    }

    public final void setOnHistogramUpdate(Function1 value) {
        this.onHistogramUpdate = value;
    }

    /**
     * Must run on a thread with a current GL context, because every step calls GLES20. drawAction
     * is expected to draw into whatever framebuffer is bound when it runs.
     */
    public final void computeHistogram(int width, int height, int viewportWidth, int viewportHeight, Function0 drawAction) {
        Function1 callback = this.onHistogramUpdate;
        // With no listener the result would have nowhere to go, so no GL work is done.
        if (callback == null) {
            return;
        }
        try {
            float imageAspect = ((float) width) / ((float) height);
            int pixelScale = 256;
            // Scales the long side to 256. A 4000 x 3000 image has aspect 1.333, giving 256 x 192
            // and 196608 bytes. A 3000 x 4000 image gives 192 x 256, and a square image stays 256
            // x 256.
            int targetWidth = imageAspect > ((float) 1) ? 256 : (int) (256.0f * imageAspect);
            int targetHeight = imageAspect > ((float) 1) ? (int) (256.0f / imageAspect) : pixelScale;
            int requiredSize = targetWidth * targetHeight * 4;
            if (this.histogramBuffer == null || ((Buffer) this.histogramBuffer).capacity() != requiredSize) {
                ByteBuffer allocateDirect = ByteBuffer.allocateDirect(requiredSize);
                this.histogramBuffer = allocateDirect;
                allocateDirect.order(ByteOrder.nativeOrder());
            }
            ByteBuffer byteBuffer = this.histogramBuffer;
            ((Buffer) byteBuffer).clear();
            int[] fboIds = new int[1];
            int[] textureIds = new int[1];
            try {
                GLES20.glGenFramebuffers(1, fboIds, 0);
                GLES20.glBindFramebuffer(36160, fboIds[0]);
                GLES20.glGenTextures(1, textureIds, 0);
                GLES20.glBindTexture(3553, textureIds[0]);
                // Allocates an empty RGBA byte texture of the target size and attaches it as the
                // framebuffer's colour target, so drawAction renders at the reduced size.
                GLES20.glTexImage2D(3553, 0, 6408, targetWidth, targetHeight, 0, 6408, 5121, (Buffer) null);
                GLES20.glTexParameteri(3553, 10241, 9729);
                GLES20.glTexParameteri(3553, 10240, 9729);
                GLES20.glFramebufferTexture2D(36160, 36064, 3553, textureIds[0], 0);
                GLES20.glViewport(0, 0, targetWidth, targetHeight);
                drawAction.invoke();
                // Reads back width x height RGBA bytes, exactly requiredSize, into the reused
                // buffer.
                GLES20.glReadPixels(0, 0, targetWidth, targetHeight, 6408, 5121, this.histogramBuffer);
            } finally {
                GLES20.glBindFramebuffer(36160, 0);
                // Ids stay 0 when generation did not happen, so only GL objects that were actually
                // created get deleted.
                if (fboIds[0] != 0) {
                    GLES20.glDeleteFramebuffers(1, fboIds, 0);
                }
                if (textureIds[0] != 0) {
                    GLES20.glDeleteTextures(1, textureIds, 0);
                }
                // The caller's viewport is restored only when a positive size is given. Otherwise
                // it is left at the reduced target size.
                if (viewportWidth > 0 && viewportHeight > 0) {
                    GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
                }
            }
            ByteBuffer byteBuffer2 = this.histogramBuffer;
            HistogramData histogramData = nativeCalculateHistogramBuffer(byteBuffer2, targetWidth, targetHeight, false);
            // Re-reads the field because drawAction may have replaced or cleared the listener. If
            // it was cleared, the result is dropped.
            Function1 blurParamsCallback = this.onHistogramUpdate;
            if (blurParamsCallback != null) {
                blurParamsCallback.invoke(histogramData);
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, so in that case the listener is simply not
            // called.
            Log.e(TAG, "直方图计算失败", e);
        }
    }

    public final void release() {
        this.histogramBuffer = null;
        ExecutorService executorService = this.histogramExecutor;
        if (executorService != null) {
            // shutdown lets queued tasks finish but accepts no new ones. A later getExecutor call
            // creates a fresh executor.
            executorService.shutdown();
        }
        this.histogramExecutor = null;
    }

    static {
        try {
            // A load failure is only logged. Later calls to the native methods then throw
            // UnsatisfiedLinkError.
            System.loadLibrary("androidraw");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to load androidraw library", e);
        }
    }
}
