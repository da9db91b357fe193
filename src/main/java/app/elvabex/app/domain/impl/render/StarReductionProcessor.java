/*
 * Applies a star reduction effect to bitmaps in native code, as a stateless singleton processor.
 * To the pipeline it declares that it reads the star reduction parameter slice, writes the star
 * reduction uniform slice, and needs native calls, full-image stats and large heap allocations.
 * isIdentity reports the processor as a no-op when the blur is exactly zero. process copies
 * hardware bitmaps into a readable form, runs the native call under a shared lock, and returns the
 * input bitmap whenever there is no result or an exception.
 */
package app.elvabex.app.domain.impl.render;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;

import app.elvabex.shared.domain.model.EditParameters;

import java.util.Set;
import java.util.concurrent.locks.Lock;

import app.elvabex.shared.domain.port.ProcessorContract;
import app.elvabex.shared.pipeline.api.Capability;
import app.elvabex.shared.pipeline.api.ParamSlice;
import app.elvabex.shared.pipeline.api.UniformSlice;

import kotlin.collections.SetsKt;

import unnamed.NativeCallLock;

/**
 * 星点缩减处理器实现
 */
@StabilityInferred(parameters = 1)
public final class StarReductionProcessor implements ProcessorContract {
    public static final int $stable = 0;
    private static final String TAG = "StarReductionProcessor";
    /**
     * The only instance, since the constructor is private.
     */
    public static final StarReductionProcessor INSTANCE = new StarReductionProcessor();
    private static final String name = "StarReductionProcessor";
    private static final Set<ParamSlice> reads = SetsKt.setOf(ParamSlice.STAR_REDUCTION);
    private static final Set<UniformSlice> writes = SetsKt.setOf(UniformSlice.STAR_REDUCTION_UNIFORM);
    private static final Set<Capability> capabilities;

    private StarReductionProcessor() {
    }

    public String getName() {
        return name;
    }

    public Set<ParamSlice> getReads() {
        return reads;
    }

    public Set<UniformSlice> getWrites() {
        return writes;
    }

    /**
     * 判断星点缩小处理器是否为无效值
     */
    public boolean isIdentity(EditParameters params) {
        // Uses an exact comparison: 0.0f is identity, and any other value, negatives included, is
        // not.
        return params.getStarReductionBlur() == 0.0f;
    }

    /**
     * 处理图像，应用星点缩减效果
     * @param inputBitmap 输入位图
     * @param starReductionBlur 星点模糊参数
     * @return 处理后的位图，如果处理失败则返回原始位图
     */
    public final Bitmap process(Bitmap inputBitmap, float starReductionBlur) {
        // A zero or negative blur returns the same bitmap object, with no copy and no native call.
        if (starReductionBlur <= 0.0f) {
            return inputBitmap;
        }
        try {
            Bitmap jniBitmap = ensureJniCompatibleBitmap(inputBitmap);
            // The shared lock serializes this native call with any other code that holds
            // NativeCallLock.LOCK. Unlocking in finally keeps a throw from leaving the lock held.
            Lock lock = NativeCallLock.LOCK;
            lock.lock();
            Bitmap nativeStarReductionImage;
            try {
                nativeStarReductionImage = INSTANCE.nativeStarReductionImage(jniBitmap, starReductionBlur);
            } finally {
                lock.unlock();
            }
            // Recycles only the temporary copy made from a hardware bitmap. The caller's bitmap is
            // never recycled here.
            if (jniBitmap != inputBitmap && !jniBitmap.isRecycled()) {
                jniBitmap.recycle();
            }
            // A null native result means there is no output, so the untouched input is returned.
            if (nativeStarReductionImage != null) {
                return nativeStarReductionImage;
            }
            return inputBitmap;
        } catch (Exception e3) {
            Log.e(TAG, "Failed to apply star reduction", e3);
            return inputBitmap;
        }
    }

    private final Bitmap ensureJniCompatibleBitmap(Bitmap bitmap) {
        // Hardware bitmaps keep their pixels in GPU memory where native code cannot read them, so
        // only those are copied.
        if (bitmap.getConfig() != Bitmap.Config.HARDWARE) {
            return bitmap;
        }
        // Tries a half-float copy first, then an 8-bit ARGB copy. If both copies fail, the
        // hardware bitmap itself is returned.
        Bitmap bitmap2 = bitmap.copy(Bitmap.Config.RGBA_F16, false);
        if (bitmap2 == null) {
            bitmap2 = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            if (bitmap2 == null) {
                return bitmap;
            }
        }
        return bitmap2;
    }

    private final native Bitmap nativeStarReductionImage(Bitmap inputBitmap, float starReductionBlur);

    public Set<Capability> getCapabilities() {
        return capabilities;
    }

    static {
        capabilities = SetsKt.setOf(new Capability[] {
            Capability.NATIVE_CALL,
            Capability.FULL_IMAGE_STATS,
            Capability.HEAP_ALLOC_LARGE
        });
    }
}
