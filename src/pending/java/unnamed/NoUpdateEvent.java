package unnamed;

import androidx.compose.runtime.retain.RetainedEffectKt;

import java.io.IOException;

/**
 * One action type whose behaviour is chosen by kind; the one-argument constructor fixes kind to 1.
 */
public final class NoUpdateEvent implements ActionCallback {

    public final int kind;

    public final BlurParamsCallback callback;

    public NoUpdateEvent(BlurParamsCallback callback) {
        this.kind = 1;
        this.callback = callback;
    }

    public NoUpdateEvent(int kind, BlurParamsCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        BlurParamsCallback callback = this.callback;
        switch (this.kind) {
            case 0:
                // Kind 0 reports an empty body as an IOException through the callback and returns
                // Unit.
                callback.invoke(new IOException("Empty response body"));
                return UnitValue.INSTANCE;
            case 1:
                return new ViewModelRef(DrawerState.Closed, callback);
            case 2:
                return RetainedEffectKt.c(callback);
            case 3:
                return RetainedEffectKt.b(callback);
            case 4:
                return RetainedEffectKt.d(callback);
            // Any kind outside 0 to 4 falls through to variant a.
            default:
                return RetainedEffectKt.a(callback);
        }
    }
}
