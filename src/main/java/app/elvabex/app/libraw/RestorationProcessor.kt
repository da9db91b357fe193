/*
 * Runs native restoration routines directly on a bitmap's pixels. Each public method hands its
 * native call to safe. safe checks the bitmap and holds the shared NativeCallLock for the duration
 * of the call, which serializes it with every other holder of that lock. It then folds the outcome
 * into an int status. The object initializer loads the library, so it is in place before either
 * external function can run.
 */
package app.elvabex.app.libraw

import android.graphics.Bitmap
import android.util.Log
import unnamed.NativeCallLock

/**
 * In-place restoration steps on a mutable bitmap (RGBA_F16 lets results go above 1.0).
 * Every call returns 0 on success; -1 the bitmap cannot be written, -2 the native step failed,
 * -3 it threw.
 */
object RestorationProcessor {
    private const val TAG = "RestorationProcessor"

    /**
     * Runs on first access to the object, before any public method body executes.
     */
    init {
        NativeLib.init()
    }

    /**
     * Profiled denoise: [profileId] is the ISO of the noise profile, [low] / [medium] its a / b
     * coefficients (var = a*x + b per channel; derived from the ISO when null), [intensity] the
     * blend.
     */
    fun processDenoiseSafe(bitmap: Bitmap, profileId: Int, intensity: Float, low: FloatArray?, medium: FloatArray?): Int =
        safe(bitmap, "processDenoise") { nativeProfiledDenoise(bitmap, profileId, intensity, low, medium) }

    /** Denoise at ISO [level] with [strength], the profile derived from the ISO. */
    fun processDenoiseSafe(bitmap: Bitmap, level: Int, strength: Float): Int =
        processDenoiseSafe(bitmap, level, strength, null, null)

    /**
     * HDR restoration: highlights above 0.75 are expanded (1.0 -> 2.0, hue kept); mode 8 first
     * rebuilds clipped highlights, pulling clipped channels to neutral.
     */
    fun processImageSafe(bitmap: Bitmap, mode: Int): Int = safe(bitmap, "processImage") { nativeRestore(bitmap, mode) }

    private inline fun safe(bitmap: Bitmap, what: String, step: () -> Boolean): Int {
        return try {
            // The bitmap is written in place, so it has to be live and mutable.
            if (bitmap.isRecycled || !bitmap.isMutable) -1 else {
                // The lock is taken before the inner try, so the finally block only ever releases
                // a lock this call actually acquired, even when step throws.
                NativeCallLock.LOCK.lock()
                try {
                    if (step()) 0 else -2
                } finally {
                    NativeCallLock.LOCK.unlock()
                }
            }
        } catch (e: Throwable) {
            // Throwable is caught, so an error raised by a native call, such as
            // UnsatisfiedLinkError, is logged and returned as -3 instead of propagating.
            Log.e(TAG, "$what failed", e)
            -3
        }
    }

    private external fun nativeProfiledDenoise(bitmap: Bitmap, iso: Int, strength: Float, a: FloatArray?, b: FloatArray?): Boolean
    private external fun nativeRestore(bitmap: Bitmap, mode: Int): Boolean
}
