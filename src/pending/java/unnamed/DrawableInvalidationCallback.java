/*
 * Bridges a Drawable's callbacks to Compose state in PainterState: each invalidation bumps a
 * counter and republishes the intrinsic size, while animation frames are scheduled on a shared
 * Handler.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.compose.runtime.MutableState;

public final class DrawableInvalidationCallback implements Drawable.Callback {
   public final PainterState state;

   public DrawableInvalidationCallback(PainterState state) {
      this.state = state;
   }

   @Override
   public final void invalidateDrawable(Drawable d) {
      PainterState state = this.state;
      MutableState invalidateCount = state.invalidateCount;
      // Incrementing the counter changes observed state, so readers of it recompose or redraw.
      invalidateCount.setValue(((Number)invalidateCount.getValue()).intValue() + 1);
      Drawable drawable = state.painterDrawable;
      long size;
      // A negative intrinsic width or height means the drawable has none, so the sentinel is
      // stored instead of a packed size.
      if (drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0) {
         size = ExportIconKt.packIntSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      } else {
         // sentinel for an unknown intrinsic size
         size = 9205357640488583168L;
      }

      state.intrinsicSize.setValue(new PackedSize(size));
   }

   @Override
   public final void scheduleDrawable(Drawable d, Runnable what, long when) {
      ((Handler)DrawableCallbackHandler.handler$delegate.getValue()).postAtTime(what, when);
   }

   @Override
   public final void unscheduleDrawable(Drawable d, Runnable what) {
      ((Handler)DrawableCallbackHandler.handler$delegate.getValue()).removeCallbacks(what);
   }
}
