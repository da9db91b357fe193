/*
 * Suspend block that pushes a loaded resource from sourceState into views. Mode 0 treats the
 * source as a Bitmap and hands it to the TextOverlayView in targetState and the ThumbnailHolder in
 * resultState. Mode 1 treats the source as a font file path, sets it on the overlay, loads a
 * Typeface into resultState and applies it. The block runs to completion without suspending, and a
 * null source or a null view leaves that part unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class ResourceLoadEffect extends SuspendBlock implements SuspendFunction2 {
    public final State sourceState;
    public final MutableState targetState;
    /**
     * Its content type depends on mode: it is read as a ThumbnailHolder in mode 0 and written with
     * a Typeface in mode 1.
     */
    public final MutableState resultState;
    public final int mode;

    public ResourceLoadEffect(State state, MutableState state2, MutableState mutableState, ContinuationRef continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.sourceState = state;
        this.targetState = state2;
        this.resultState = mutableState;
    }

    @Override
    public final ContinuationRef create(Object obj, ContinuationRef continuation) {
        // Each launch gets a fresh instance that shares the same three states; any mode other than
        // 0 becomes 1.
        return switch (this.mode) {
            case 0 -> new ResourceLoadEffect(this.sourceState, this.targetState, this.resultState, continuation, 0);
            default -> new ResourceLoadEffect(this.sourceState, this.targetState, this.resultState, continuation, 1);
        };
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return switch (this.mode) {
            // Builds a fresh instance for the given continuation and runs it at once with Unit as
            // the resumed value.
            case 0 -> ((ResourceLoadEffect) create((CoroutineScopeRef) coroutineScope, (ContinuationRef) obj)).invokeSuspend(UnitValue.INSTANCE);
            default -> ((ResourceLoadEffect) create((CoroutineScopeRef) coroutineScope, (ContinuationRef) obj)).invokeSuspend(UnitValue.INSTANCE);
        };
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bitmap bitmap;
        switch (this.mode) {
            case 0:
                // The resumed value is checked with ResultChecks.throwIfFailure before any state
                // is read.
                ResultChecks.throwIfFailure(obj);
                bitmap = (Bitmap) this.sourceState.getValue();
                if (bitmap != null) {
                    State state = this.targetState;
                    State state2 = this.resultState;
                    TextOverlayView textOverlayView = (TextOverlayView) state.getValue();
                    if (textOverlayView != null) {
                        textOverlayView.setBitmap(bitmap);
                    }
                    ThumbnailHolder thumbnailHolder = (ThumbnailHolder) state2.getValue();
                    if (thumbnailHolder != null) {
                        thumbnailHolder.setThumbnail(bitmap);
                    }
                }
                return UnitValue.INSTANCE;
            default:
                ResultChecks.throwIfFailure(obj);
                String str = (String) this.sourceState.getValue();
                if (str != null) {
                    State state3 = this.targetState;
                    MutableState state4 = this.resultState;
                    TextOverlayView textOverlayView2 = (TextOverlayView) state3.getValue();
                    if (textOverlayView2 != null) {
                        textOverlayView2.setFontPath(str);
                    }
                    try {
                        // If Typeface.createFromFile throws, for example on a missing or
                        // unreadable file, the result state and the overlay's typeface are both
                        // cleared to null. The overlay still keeps the new path.
                        state4.setValue(Typeface.createFromFile(str));
                        TextOverlayView textOverlayView3 = (TextOverlayView) state3.getValue();
                        if (textOverlayView3 != null) {
                            textOverlayView3.setCurrentTypeface((Typeface) state4.getValue());
                        }
                    } catch (Exception unused) {
                        state4.setValue(null);
                        TextOverlayView textOverlayView4 = (TextOverlayView) state3.getValue();
                        if (textOverlayView4 != null) {
                            textOverlayView4.setCurrentTypeface(null);
                        }
                    }
                }
                return UnitValue.INSTANCE;
        }
    }
}
