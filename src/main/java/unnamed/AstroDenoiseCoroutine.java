/*
 * Runs an astro denoise on a bitmap as a coroutine body that never suspends: invoke builds a fresh
 * instance through create and calls invokeSuspend directly. The processor first decides the
 * effective linear flag and converts the bitmap into a form the native call accepts. The native
 * call then runs while holding the shared lock from DenoiseLocks, so callers using that lock run
 * it one at a time. A temporary copy is recycled afterwards, and every failure is logged and
 * rethrown as IllegalArgumentException.
 */
package unnamed;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;
import android.util.Log;

import app.elvabex.app.domain.impl.render.DenoiseProcessor;

import java.util.concurrent.locks.ReentrantLock;

public final class AstroDenoiseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DenoiseProcessor processor;
    public final Bitmap bitmap;
    public final boolean isLinear;
    public final int passes;
    public final float strength;
    public final float radius;
    public final float softness;

    public AstroDenoiseCoroutine(DenoiseProcessor processor, Bitmap bitmap, boolean isLinear,
                                 int passes, float strength, float radius, float softness,
                                 Continuation completion) {
        super(2, completion);
        this.processor = processor;
        this.bitmap = bitmap;
        this.isLinear = isLinear;
        this.passes = passes;
        this.strength = strength;
        this.radius = radius;
        this.softness = softness;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new AstroDenoiseCoroutine(
                processor, bitmap, isLinear, passes, strength, radius, softness, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((AstroDenoiseCoroutine) create((CoroutineScope) scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        DenoiseProcessor processor = this.processor;
        Bitmap source = bitmap;
        // Rethrows straight away if the coroutine was resumed with a failure, before any bitmap
        // work starts.
        ResultKt.throwOnFailure(result);
        try {
            boolean linearInput = processor.resolveEffectiveIsLinearInput(source, isLinear);
            source.getWidth();
            source.getHeight();
            System.currentTimeMillis();
            Bitmap ensuredBitmap = processor.ensureJniCompatibleBitmap(source);
            ReentrantLock lock = DenoiseLocks.lock;
            int passes = this.passes;
            float strength = this.strength;
            float radius = this.radius;
            float softness = this.softness;
            // The lock is taken only after every input has been read, so it guards just the native
            // call; the finally releases it even when that call throws.
            lock.lock();

            Bitmap processedBitmap;
            try {
                processedBitmap = processor.nativeAstroDenoiseImage(ensuredBitmap, passes, strength, radius, softness, linearInput);
            } finally {
                lock.unlock();
            }

            // Only a distinct converted copy is recycled; when conversion returned the caller's
            // own bitmap, that bitmap must stay usable. This happens before the null check, so the
            // copy is also freed when native processing returns null.
            if (ensuredBitmap != source && !ensuredBitmap.isRecycled()) {
                ensuredBitmap.recycle();
            }

            if (processedBitmap == null) {
                throw new IllegalArgumentException("Astro denoise native processing failed");
            }

            System.currentTimeMillis();
            return processedBitmap;
        } catch (Exception e) {
            Log.e("DenoiseProcessor", "Astro denoise failed", e);
            throw new IllegalArgumentException(
                    "Astro denoise processing failed: " + e.getMessage(), e);
        }
    }
}
