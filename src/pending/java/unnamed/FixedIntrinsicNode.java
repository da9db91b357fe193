/*
 * Placeable with a fixed measured size set at construction, an empty placeAt and no alignment
 * lines, whatever its kind.
 */
package unnamed;

public final class FixedIntrinsicNode extends Placeable {
   public final int kind;

   public FixedIntrinsicNode(int width, int height, int kind) {
      super();
      this.kind = kind;
      // Width goes in the high 32 bits, height in the low 32 bits.
      switch (kind) {
         case 1:
            // Masking height to 32 bits keeps a negative height from sign-extending into the width
            // half. Width 3 and height 5 pack to 0x0000000300000005.
            this.setMeasuredSize((long)height & 4294967295L | (long)width << 32);
            return;
         case 2:
            this.setMeasuredSize((long)height & 4294967295L | (long)width << 32);
            return;
         default:
            this.setMeasuredSize((long)height & 4294967295L | (long)width << 32);
      }
   }

   private final void onPlaceA(long position, float zIndex, BlurParamsCallback layerBlock) {
   }

   private final void onPlaceB(long position, float zIndex, BlurParamsCallback layerBlock) {
   }

   private final void onPlaceC(long position, float zIndex, BlurParamsCallback layerBlock) {
   }

   @Override
   public final void placeAt(long position, float zIndex, BlurParamsCallback layerBlock) {
      int kind = this.kind;
   }

   @Override
   public final int getAlignmentLine(AlignmentKey line) {
      switch (this.kind) {
         case 0:
            // Integer.MIN_VALUE is returned for every alignment line and every kind.
            return Integer.MIN_VALUE;
         case 1:
            return Integer.MIN_VALUE;
         default:
            return Integer.MIN_VALUE;
      }
   }
}
