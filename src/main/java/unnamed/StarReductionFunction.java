/*
 * Coroutine body that runs star reduction on an image: it converts the captured ImageData to a
 * Bitmap, processes it at the captured intensity and converts the result back. create copies the
 * captured image and intensity into a fresh instance bound to the given scope, and invoke runs
 * that instance at once with Unit. The work has no suspension point.
 */
package unnamed;

import android.graphics.Bitmap;

import app.elvabex.app.domain.impl.render.StarReductionProcessor;
import app.elvabex.shared.domain.model.ImageData;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StarReductionFunction extends SuspendLambda implements Function2<Object, Object, Object> {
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
        return ((StarReductionFunction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value this lambda was resumed with is a failure, before any image work
        // starts.
        ResultKt.throwOnFailure(obj);
        ImageData imageData = this.$imageHolder;
        float f = this.$intensity;
        Object result;
        // Any Throwable from the conversion or processing is wrapped as a failure rather than
        // thrown. The caller always receives a ResultWrapper.
        try {
            Bitmap bitmap = ComposeSaveableUtil.toBitmap(imageData);
            // The processed Bitmap is converted back with toImage, so on success the wrapper holds
            // this converted value rather than the Bitmap.
            result = ComposeSaveableUtil.toImage(StarReductionProcessor.INSTANCE.process(bitmap, f));
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        return new ResultWrapper(result);
    }
}
