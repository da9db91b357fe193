/*
 * Lambda that replays a ContentRow call. The constructor stores every ContentRow argument, and
 * each invocation passes them unchanged together with the Composer given as its first argument.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableLambdaWrapper implements TwoArgLambda {
   public final TwoArgLambda startContent;
   public final ComposableHolderE colors;
   public final long width;
   public final TwoArgLambda endContent;
   public final long contentPadding;
   public final long interactionSource;
   public final float elevation;
   public final ShapeSpec shape;
   public final int changedFlags;

   public ComposableLambdaWrapper(TwoArgLambda startContent, ComposableHolderE colors, long width, TwoArgLambda endContent, long contentPadding, long interactionSource, float elevation, ShapeSpec shape, int changedFlags) {
      super();
      this.startContent = startContent;
      this.colors = colors;
      this.width = width;
      this.endContent = endContent;
      this.contentPadding = contentPadding;
      this.interactionSource = interactionSource;
      this.elevation = elevation;
      this.shape = shape;
      this.changedFlags = changedFlags;
   }

   /**
    * Casts the second argument to Integer and calls getClass on it, so null or a non-Integer
    * throws; its value is otherwise not used. Always returns UnitValue.INSTANCE.
    */
   @Override
   public final Object invoke(Object world, Object backgroundColor) {
      ((Integer)backgroundColor).getClass();
      // Sets the lowest bit of the stored flags and passes them through updateChangedFlags; the
      // stored field itself stays unchanged.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      TwoArgLambda startContent = this.startContent;
      TwoArgLambda endContent = this.endContent;
      ContentRowKt.ContentRow(startContent, this.colors, this.width, endContent, this.contentPadding, this.interactionSource, this.elevation, this.shape, (Composer)world, updatedFlags);
      return UnitValue.INSTANCE;
   }
}
