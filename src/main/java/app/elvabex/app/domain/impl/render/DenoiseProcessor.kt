/*
 * Wraps the native denoise, astro and dehaze routines with the strength mapping and bitmap
 * preparation they need. Slider values become 0..1 strengths through resolveNativeStrengths.
 * Linear input is decided from the caller's flag or the bitmap's colour space.
 * ensureJniCompatibleBitmap copies HARDWARE bitmaps into a config the native code can read, and
 * that copy is recycled after the call. Every native call holds a shared lock and releases it in a
 * finally block. The suspend methods switch to the Default dispatcher; the dehaze and realtime
 * methods run on the caller's thread.
 */
package app.elvabex.app.domain.impl.render

import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.util.Log
import app.elvabex.app.libraw.NativeLib
import app.elvabex.shared.domain.model.AstroDenoiseParams
import app.elvabex.shared.domain.model.EffectsParams
import app.elvabex.shared.domain.model.ImageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DenoiseLocks
import unnamed.EditState
import unnamed.NativeLock

/**
 * Native noise reduction + sharpening, astro non-local means and the dehaze statistics, over
 * libandroidraw. Strengths are 0..1; natives run under the shared native-call lock.
 */
class DenoiseProcessor {
    /**
     * NativeLib.init runs when an instance is built, before any of its external functions can be
     * called.
     */
    init {
        NativeLib.init()
    }

    /** Luma NR, chroma NR and detail (sharpen) into a new bitmap; null on failure. */
    external fun nativeDenoiseImage(bitmap: Bitmap, luma: Float, chroma: Float, detail: Float, isLinear: Boolean): Bitmap?

    /** The same written into [bitmap] (mutable); true when done. */
    external fun nativeDenoiseImageInPlace(bitmap: Bitmap, luma: Float, chroma: Float, detail: Float, isLinear: Boolean): Boolean

    /** Non-local means: patch radius, filter strength h (on a 0..255 scale), luma and chroma blend. */
    external fun nativeAstroDenoiseImage(bitmap: Bitmap, patchSize: Int, strength: Float, luma: Float, chroma: Float, isLinear: Boolean): Bitmap?

    private external fun nativeDehazeStats(bitmap: Bitmap?, rgb16: ByteArray?, width: Int, height: Int, out: FloatArray): Boolean
    private external fun nativeDehazeTransmission(bitmap: Bitmap, r: Float, g: Float, b: Float, maxDim: Int): FloatArray?

    /** (luma, chroma, detail) in 0..1 from the sliders, with dehaze's minimum noise reduction. */
    fun resolveNativeStrengths(params: EffectsParams): Triple<Float, Float, Float> {
        // Example: luminanceNR 0, colorNR 10, dehaze 50 and sharpen 20 give t 0.5, luma max(0,
        // 0.05) = 0.05, chroma max(0.1, 0.15) = 0.15 and detail 0.2. Only the dehaze value is
        // clamped to 0..1; the three sliders are only divided by 100.
        var luma = params.luminanceNR / 100f
        var chroma = params.colorNR / 100f
        if (params.dehaze > EPSILON) {
            val t = (params.dehaze / 100f).coerceIn(0f, 1f)
            luma = maxOf(luma, 0.1f * t)
            chroma = maxOf(chroma, 0.3f * t)
        }
        return Triple(luma, chroma, params.sharpen / 100f)
    }

    /** True when NR or sharpening has work to do. */
    fun shouldProcessNative(params: EffectsParams): Boolean {
        // The same test that denoise and denoiseInPlaceForExport use for their early return.
        val (l, c, d) = resolveNativeStrengths(params)
        return l > EPSILON || c > EPSILON || d > EPSILON
    }

    /** Linear when the caller says so or the bitmap's colour space is a linear one. */
    fun resolveEffectiveIsLinearInput(bitmap: Bitmap, linearInput: Boolean): Boolean {
        if (linearInput) return true
        val cs = bitmap.colorSpace ?: return false
        // A bitmap with no colour space, or with any other space, including non-linear extended
        // sRGB, counts as non-linear.
        return cs == ColorSpace.get(ColorSpace.Named.LINEAR_SRGB) ||
            cs == ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
    }

    /** A HARDWARE bitmap is copied to RGBA_F16 (else ARGB_8888); others are returned as they are. */
    fun ensureJniCompatibleBitmap(bitmap: Bitmap): Bitmap {
        if (bitmap.config != Bitmap.Config.HARDWARE) return bitmap
        // Falls back to ARGB_8888 when the F16 copy returns null, and to the HARDWARE bitmap
        // itself when both copies fail. A copy is a new bitmap, and the methods below recycle it
        // only when it is not the input.
        return bitmap.copy(Bitmap.Config.RGBA_F16, false) ?: bitmap.copy(Bitmap.Config.ARGB_8888, false) ?: bitmap
    }

    /**
     * NR + sharpen into a new bitmap; the input itself when every strength is at most 0.001.
     * Throws IllegalArgumentException on failure.
     */
    suspend fun denoise(bitmap: Bitmap, params: EffectsParams, linearInput: Boolean): Bitmap = withContext(Dispatchers.Default) {
        try {
            val (luma, chroma, detail) = resolveNativeStrengths(params)
            // With all three strengths off, the result is the very bitmap passed in, so a caller
            // cannot assume it got a new object.
            if (luma <= EPSILON && chroma <= EPSILON && detail <= EPSILON) return@withContext bitmap
            val isLinear = resolveEffectiveIsLinearInput(bitmap, linearInput)
            val compatible = ensureJniCompatibleBitmap(bitmap)
            // The lock is held only around the native call, and the finally releases it even when
            // the call throws.
            NativeLock.lock.lock()
            val denoised = try {
                nativeDenoiseImage(compatible, luma, chroma, detail, isLinear)
            } finally {
                NativeLock.lock.unlock()
            }
            if (compatible !== bitmap && !compatible.isRecycled) compatible.recycle()
            // A null result throws here, and the catch below wraps it again. Every Exception
            // therefore reaches the caller as an IllegalArgumentException whose cause chain leads
            // to the first error.
            denoised ?: throw IllegalArgumentException("Native processing failed")
        } catch (e: Exception) {
            Log.e(TAG, "Denoise failed", e)
            throw IllegalArgumentException("Denoise processing failed: ${e.message}", e)
        }
    }

    /**
     * NR + sharpen written into [bitmap]. False when there is nothing to do, the bitmap is
     * immutable or needs a compatibility copy: the caller then takes [denoise].
     */
    suspend fun denoiseInPlaceForExport(bitmap: Bitmap, params: EffectsParams, linearInput: Boolean): Boolean = withContext(Dispatchers.Default) {
        val (luma, chroma, detail) = resolveNativeStrengths(params)
        if (luma <= EPSILON && chroma <= EPSILON && detail <= EPSILON) return@withContext false
        // An immutable bitmap cannot be written in place.
        if (!bitmap.isMutable) return@withContext false
        val compatible = ensureJniCompatibleBitmap(bitmap)
        // A bitmap that needs a copy cannot be changed in place, because the native would write
        // into the copy and not the caller's bitmap. The copy is freed, and false sends the caller
        // to denoise.
        if (compatible !== bitmap) {
            if (!compatible.isRecycled) compatible.recycle()
            return@withContext false
        }
        val isLinear = resolveEffectiveIsLinearInput(bitmap, linearInput)
        NativeLock.lock.lock()
        try {
            nativeDenoiseImageInPlace(bitmap, luma, chroma, detail, isLinear)
        } finally {
            NativeLock.lock.unlock()
        }
    }

    /** Astro non-local means into a new bitmap; throws IllegalArgumentException on failure. */
    suspend fun astroDenoiseNLMeans(
        bitmap: Bitmap, patchSize: Int, strength: Float, luma: Float, chroma: Float, linearInput: Boolean
    ): Bitmap = withContext(Dispatchers.Default) {
        try {
            val isLinear = resolveEffectiveIsLinearInput(bitmap, linearInput)
            val compatible = ensureJniCompatibleBitmap(bitmap)
            // This call holds DenoiseLocks.lock, not the NativeLock.lock that the other natives
            // here take.
            DenoiseLocks.lock.lock()
            val out = try {
                // patchSize, strength, luma and chroma reach the native unchanged, with none of
                // the slider scaling that resolveNativeStrengths applies.
                nativeAstroDenoiseImage(compatible, patchSize, strength, luma, chroma, isLinear)
            } finally {
                DenoiseLocks.lock.unlock()
            }
            if (compatible !== bitmap && !compatible.isRecycled) compatible.recycle()
            out ?: throw IllegalArgumentException("Astro denoise native processing failed")
        } catch (e: Exception) {
            Log.e(TAG, "Astro denoise failed", e)
            throw IllegalArgumentException("Astro denoise processing failed: ${e.message}", e)
        }
    }

    /** The export's astro step (ExportTask): [astroDenoiseNLMeans] with the state's astro parameters, linear for RAW. */
    suspend fun applyAstroDenoise(bitmap: Bitmap, astroParams: AstroDenoiseParams, settings: EditState): Bitmap =
        astroDenoiseNLMeans(bitmap, astroParams.patchSize, astroParams.strength, astroParams.luma, astroParams.chroma, settings.isRaw)

    /**
     * Dark-channel-prior haze statistics: atmospheric light A0 (RGB, default 0.5 each) and the
     * largest optical depth distanceMax (default 1.0).
     */
    fun estimateDehazeStats(bitmap: Bitmap): Pair<FloatArray, Float> {
        // Four slots: the three atmospheric-light channels, then distanceMax.
        val out = FloatArray(4)
        val ok = lockedNative { nativeDehazeStats(ensureJniCompatibleBitmap(bitmap), null, 0, 0, out) }
        // On success the first three slots become the RGB light and slot 3 the distance. On
        // failure the documented defaults are returned, so this overload never returns null.
        return if (ok) Pair(out.copyOf(3), out[3]) else Pair(floatArrayOf(0.5f, 0.5f, 0.5f), 1f)
    }

    /** The same statistics of a 16-bit image as [A0 r, g, b, distanceMax]; null on failure. */
    fun estimateDehazeStats(image: ImageData): FloatArray? {
        val out = FloatArray(4)
        // Here the bitmap argument is null, and the 16-bit pixels with their width and height are
        // passed in its place. The returned array is the same one the native filled.
        return if (lockedNative { nativeDehazeStats(null, image.pixels, image.width, image.height, out) }) out else null
    }

    /** Transmission map at most [maxDim] px on the long side: [w, h, t0 ... t(w*h-1)]; null on failure. */
    fun computeDehazeTransmission(bitmap: Bitmap, a0r: Float, a0g: Float, a0b: Float, maxDim: Int = 1024): FloatArray? =
        lockedNative { nativeDehazeTransmission(ensureJniCompatibleBitmap(bitmap), a0r, a0g, a0b, maxDim) }

    /**
     * Realtime denoise of a 16-bit image from the raw 0..100 sliders (luma NR, chroma NR,
     * sharpen); [preserveClarity] marks linear (RAW) input.
     */
    fun realtimeDenoise(image: ImageData, luma: Float, chroma: Float, detail: Float, preserveClarity: Boolean): Result<ImageData> =
        runCatching {
            // The sliders are only divided by 100 here, so dehaze adds no minimum noise reduction
            // on this path. A null result or any thrown exception becomes a failed Result.
            lockedNative { NativeLib.denoise16(image, luma / 100f, chroma / 100f, detail / 100f, preserveClarity) }
                ?: throw IllegalStateException("Native realtime denoise failed")
        }

    /**
     * The lock is released in the finally block, so an exception from the block cannot leave it
     * held. Being inline, the block can return its value directly.
     */
    private inline fun <T> lockedNative(block: () -> T): T {
        NativeLock.lock.lock()
        try {
            return block()
        } finally {
            NativeLock.lock.unlock()
        }
    }

    private companion object {
        const val TAG = "DenoiseProcessor"
        /**
         * Strengths at or below EPSILON count as off.
         */
        const val EPSILON = 0.001f
    }
}
