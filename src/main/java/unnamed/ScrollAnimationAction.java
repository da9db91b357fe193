/*
 * Callback that reports a selected index and, for the index -1, resets a crop. On each call it
 * reads the shared IntRef: any index other than -1 goes to onProgress. For -1, onProgress gets -1,
 * a copy of style with its crop rect set to the unit square is constrained by the four stored ints
 * and sent to onResult, and onComplete runs last.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.geometry.Rect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class ScrollAnimationAction implements Function0<Object> {
    public final Ref.IntRef state;

    public final Function1<Object, Object> onProgress;

    public final Function1<Object, Object> onResult;

    public final CropParams2 style;

    public final int rectLeft;

    public final int rectTop;

    public final int rectRight;

    public final int rectBottom;

    public final Function0<Object> onComplete;

    public ScrollAnimationAction(Ref.IntRef indexState, Function1<Object, Object> blurParamsCallback, Function1<Object, Object> blurParamsCallback2, CropParams2 cropParams2, int i, int i2, int i3, int i4, Function0<Object> actionCallback) {
        this.state = indexState;
        this.onProgress = blurParamsCallback;
        this.onResult = blurParamsCallback2;
        this.style = cropParams2;
        this.rectLeft = i;
        this.rectTop = i2;
        this.rectRight = i3;
        this.rectBottom = i4;
        this.onComplete = actionCallback;
    }

    @Override
    public final Object invoke() {
        // The IntRef is read at call time, so the value reported is whatever was last written to
        // it, not its value at construction.
        int i = this.state.element;
        Function1<Object, Object> blurParamsCallback = this.onProgress;
        if (i == -1) {
            blurParamsCallback.invoke(-1);
            // The crop is reset to the whole unit square (0,0)-(1,1) before it is constrained to
            // the image and preview sizes (CollectionUtil.constrain).
            CropParams2 bounded = CollectionUtil.constrain(CropParams2.copy$default(this.style, null, null, 0.0f, 0, false, false, 0.0f, 0.0f, 0.0f, new Rect(0.0f, 0.0f, 1.0f, 1.0f), 16131), this.rectLeft, this.rectTop, this.rectRight, this.rectBottom);
            this.onResult.invoke(bounded);
            // onComplete runs only on the reset path, after onResult has received the constrained
            // crop.
            this.onComplete.invoke();
        } else {
            blurParamsCallback.invoke(Integer.valueOf(i));
        }
        return Unit.INSTANCE;
    }
}
