/*
 * Zero-argument callback that derives new crop parameters from the stored ones, passes them to
 * onResult and then calls onDone. The constructor decides the branch: the one taking onResult
 * second sets variant 0, a reset, and the one taking the size limits first sets variant 1, a
 * quarter turn. Both branches pass the edited parameters through CollectionUtil.constrain with the
 * stored minimum and maximum width and height.
 */
package unnamed;

import androidx.compose.ui.geometry.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StyleAndCallbackAction implements Function0<Object> {
    public final int variant;
    public final int minW;
    public final int minH;
    public final int maxW;
    public final int maxH;
    public final Function1<Object, Object> onResult;
    public final Function0<Object> onDone;
    public final CropParams2 params;

    public StyleAndCallbackAction(CropParams2 style, Function1<Object, Object> onResult, int minW, int minH, int maxW, int maxH, Function0<Object> onDone) {
        this.variant = 0;
        this.minW = minW;
        this.minH = minH;
        this.maxW = maxW;
        this.maxH = maxH;
        this.onResult = onResult;
        this.onDone = onDone;
        this.params = style;
    }

    public StyleAndCallbackAction(CropParams2 params, int minW, int minH, int maxW, int maxH, Function1<Object, Object> onResult, Function0<Object> onDone) {
        this.variant = 1;
        this.params = params;
        this.minW = minW;
        this.minH = minH;
        this.maxW = maxW;
        this.maxH = maxH;
        this.onResult = onResult;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Resets the crop rect to the full image and the rotation, quarter turn, flips and
                // tilts (the mask keeps only the aspect and view aspect), clamps to the size limits,
                // then reports the result and calls onDone.
                onResult.invoke(CollectionUtil.constrain(CropParams2.copy$default(params, null, null, 0.0f, 0, false, false, 0.0f, 0.0f, 0.0f, new Rect(0.0f, 0.0f, 1.0f, 1.0f), 16131), minW, minH, maxW, maxH));
                onDone.invoke();
                return Unit.INSTANCE;
            default:
                // Adds one quarter turn modulo 4 (3 wraps to 0), resets the crop rect to the full
                // unit rect and constrains to the limits. It then copies the constrained result
                // once more with the string "free" passed in before reporting it.
                onResult.invoke(CropParams2.copy$default(CollectionUtil.constrain(CropParams2.copy$default(CropParams2.copy$default(params, null, null, 0.0f, (params.rotate90 + 1) % 4, false, false, 0.0f, 0.0f, 0.0f, null, 32759), null, null, 0.0f, 0, false, false, 0.0f, 0.0f, 0.0f, new Rect(0.0f, 0.0f, 1.0f, 1.0f), 16383), minW, minH, maxW, maxH), null, "free", 0.0f, 0, false, false, 0.0f, 0.0f, 0.0f, null, 32764));
                onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
