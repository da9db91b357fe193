package unnamed;

import android.graphics.Bitmap;

import app.elvabex.app.domain.impl.render.StarReductionProcessor;

public final class StarReductionFunction extends SuspendLambda implements SuspendFunction2 {
    public Object scope;
    public final ImageData $imageHolder;
    public final float $intensity;

    public StarReductionFunction(ImageData imageData, float f, Continuation continuation) {
        super(2, continuation);
        this.$imageHolder = imageData;
        this.$intensity = f;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StarReductionFunction function = new StarReductionFunction(this.$imageHolder, this.$intensity, continuation);
        function.scope = obj;
        return function;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call works on a fresh copy with its own scope, so this instance holds no state
        // between runs.
        return ((StarReductionFunction) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Resuming with a failure rethrows it before any work begins.
        IconCache.throwOnFailure(obj);
        ImageData imageData = this.$imageHolder;
        float f = this.$intensity;
        Object result;
        // Any Throwable from the conversion or processing is wrapped as ResultFailure rather than
        // thrown. The caller always receives a ResultValue.
        try {
            Bitmap bitmap = ComposeSaveableUtil.toBitmap(imageData);
            result = ComposeSaveableUtil.toImage(StarReductionProcessor.INSTANCE.process(bitmap, f));
        } catch (Throwable throwable) {
            result = new ResultFailure(throwable);
        }
        return new ResultValue(result);
    }
}
