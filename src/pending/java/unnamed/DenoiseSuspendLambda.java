/*
 * Runs a native denoise on a bitmap in one of two modes chosen by kind. Mode 0 returns a denoised
 * bitmap, or the input itself when all strengths are negligible. Any other kind denoises the
 * input's pixels in place and returns a Boolean. Both modes read three strengths from
 * resolveNativeStrengths, pass the bitmap through ensureJniCompatibleBitmap, and call the native
 * method only while holding NativeLock.lock. Exceptions are logged and rethrown wrapped in
 * IllegalArgumentException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import app.elvabex.app.domain.impl.render.DenoiseProcessor;
import app.elvabex.shared.domain.model.EffectsParams;

import java.util.Objects;

/**
 * kind is 0 for the allocating path and any other value for the in-place path; create maps every
 * non-zero kind to 1.
 */
public final class DenoiseSuspendLambda extends u23 implements mz0 {
    public final int kind;
    public final DenoiseProcessor processor;
    public final EffectsParams params;
    public final Bitmap bitmap;
    public final boolean linearInput;

    public DenoiseSuspendLambda(DenoiseProcessor processor, EffectsParams params, Bitmap bitmap, boolean linearInput, i50 completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.processor = processor;
        this.params = params;
        this.bitmap = bitmap;
        this.linearInput = linearInput;
    }

    @Override
    public final i50 create(Object value, i50 completion) {
        // The value argument is ignored; the copy differs from this instance only in its
        // completion, so it repeats the same work.
        switch (kind) {
            case 0: {
                return new DenoiseSuspendLambda(processor, params, bitmap, linearInput, completion, 0);
            }
            default: {
                return new DenoiseSuspendLambda(processor, params, bitmap, linearInput, completion, 1);
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                // p1 is only cast before create discards it; p2 becomes the copy's completion, and
                // invokeSuspend runs with me3.a as its result argument.
                return ((DenoiseSuspendLambda) create((v60) p1, (i50) p2)).invokeSuspend(me3.a);
            default:
                return ((DenoiseSuspendLambda) create((v60) p1, (i50) p2)).invokeSuspend(me3.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bitmap input = this.bitmap;
        switch (kind) {
            case 0: {
                oc0.g0(result);
                try {
                    // The holder's f, g and h fields are read as luminance, chroma and detail
                    // strengths through Number, so any boxed numeric type is accepted.
                    wc3 effectiveStrengths = processor.resolveNativeStrengths(params);
                    float effLuminance = ((Number) effectiveStrengths.f).floatValue();
                    float effChroma = ((Number) effectiveStrengths.g).floatValue();
                    float effDetail = ((Number) effectiveStrengths.h).floatValue();

                    // Strengths this small leave the image as it is
                    if (effLuminance <= 0.001f && effChroma <= 0.001f && effDetail <= 0.001f) {
                        // For example, strengths 0.0005, 0 and 0.001 return input unchanged with
                        // no copy, while 0.002 in any one of them leads on to the native call.
                        return input;
                    }

                    boolean effectiveIsLinear = processor.resolveEffectiveIsLinearInput(input, linearInput);

                    Bitmap.Config config = input.getConfig();
                    input.getWidth();
                    input.getHeight();
                    Objects.toString(config);
                    System.currentTimeMillis();

                    Bitmap compatible = processor.ensureJniCompatibleBitmap(input);
                    Bitmap denoised;
                    // Serializes calls into the native denoiser
                    NativeLock.lock.lock();
                    try {
                        denoised = processor.nativeDenoiseImage(compatible, effLuminance, effChroma, effDetail, effectiveIsLinear);
                    } finally {
                        NativeLock.lock.unlock();
                    }

                    // The copy is recycled only when it is a separate object, so input is not
                    // recycled here; this happens before the null check, so a failed call does not
                    // leave the copy alive.
                    if (compatible != input && !compatible.isRecycled()) {
                        compatible.recycle();
                    }
                    if (denoised == null) {
                        // This is thrown inside the try, so the catch below logs it and wraps it
                        // again; Errors from the native call are not caught and pass through
                        // unwrapped.
                        throw new IllegalArgumentException("Native processing failed");
                    }

                    System.currentTimeMillis();
                    return denoised;
                } catch (Exception e) {
                    Log.e("DenoiseProcessor", "Denoise failed", e);
                    throw new IllegalArgumentException(i60.c("Denoise processing failed: ", e.getMessage()), e);
                }
            }
            default: {
                oc0.g0(result);
                try {
                    wc3 effectiveStrengths = processor.resolveNativeStrengths(params);
                    float effLuminance2 = ((Number) effectiveStrengths.f).floatValue();
                    float effChroma2 = ((Number) effectiveStrengths.g).floatValue();
                    float effDetail2 = ((Number) effectiveStrengths.h).floatValue();

                    // Uses the same threshold as mode 0, but returns FALSE instead of a bitmap,
                    // meaning nothing was written.
                    if (effLuminance2 <= 0.001f && effChroma2 <= 0.001f && effDetail2 <= 0.001f) {
                        return Boolean.FALSE;
                    }
                    // Writing pixels in place needs a mutable bitmap, so immutable input returns
                    // FALSE rather than throwing.
                    if (!input.isMutable()) {
                        Log.w("DenoiseProcessor", "Native export in-place skipped: bitmap is immutable, fallback to allocating path");
                        return Boolean.FALSE;
                    }

                    Bitmap inPlaceBitmap = processor.ensureJniCompatibleBitmap(input);
                    // A different result means a compatibility copy was made; denoising it would
                    // leave input unchanged, so the copy is recycled and FALSE is returned.
                    if (inPlaceBitmap != input) {
                        if (!inPlaceBitmap.isRecycled()) {
                            inPlaceBitmap.recycle();
                        }
                        Log.w("DenoiseProcessor", "Native export in-place skipped: bitmap required compatibility copy, fallback to allocating path");
                        return Boolean.FALSE;
                    }

                    boolean nativeLinear = processor.resolveEffectiveIsLinearInput(input, linearInput);
                    Bitmap.Config config = input.getConfig();
                    input.getWidth();
                    input.getHeight();
                    Objects.toString(config);

                    NativeLock.lock.lock();
                    // The lock is released separately on the return path and the throw path; a
                    // rethrown Exception still reaches the outer catch and is wrapped.
                    try {
                        boolean denoisedInPlace = processor.nativeDenoiseImageInPlace(input, effLuminance2, effChroma2, effDetail2, nativeLinear);
                        NativeLock.lock.unlock();
                        return denoisedInPlace;
                    } catch (Throwable th) {
                        NativeLock.lock.unlock();
                        throw th;
                    }
                } catch (Exception e) {
                    Log.e("DenoiseProcessor", "Native export in-place failed", e);
                    throw new IllegalArgumentException(i60.c("Native export in-place failed: ", e.getMessage()), e);
                }
            }
        }
    }
}
