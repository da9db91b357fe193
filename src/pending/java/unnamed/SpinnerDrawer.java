/*
 * Draws two gradient shapes and then a point mark twice. The first shape uses a Brush over seven
 * colors around center, and the second lays a SweepBrush from COLOR_A to COLOR_H on top, both with
 * strokeWidth and the canvas size. The mark sits at angleDegrees from center, at radiusFraction
 * percent of strokeWidth, drawn larger in colorA and smaller in colorB.
 */
package unnamed;

import java.util.List;

public final class SpinnerDrawer implements BlurParamsCallback {

   public final long center;
   public final float strokeWidth;
   public final float angleDegrees;
   public final float radiusFraction;
   public final long colorA;
   public final long colorB;


   public SpinnerDrawer(long center, float strokeWidth, float angleDegrees, float radiusFraction, long colorA, long colorB) {
      this.center = center;
      this.strokeWidth = strokeWidth;
      this.angleDegrees = angleDegrees;
      this.radiusFraction = radiusFraction;
      this.colorA = colorA;
      this.colorB = colorB;
   }

   @Override
   public final Object invoke(Object arg) {
      DrawContext drawContext = (DrawContext)arg;
      ColorPalette[] hueColors = new ColorPalette[7];
      long colorG = ColorPalette.COLOR_G;
      hueColors[0] = new ColorPalette(colorG);
      ColorPalette second = new ColorPalette(ColorPalette.COLOR_B);
      ColorPalette third = new ColorPalette(ColorPalette.COLOR_C);
      ColorPalette fourth = new ColorPalette(ColorPalette.COLOR_D);
      ColorPalette fifth = new ColorPalette(ColorPalette.COLOR_E);
      ColorPalette sixth = new ColorPalette(ColorPalette.COLOR_F);
      // COLOR_G opens and closes the list, so the gradient ends on the same color it starts with.
      ColorPalette last = new ColorPalette(colorG);
      hueColors[1] = second;
      hueColors[2] = third;
      hueColors[3] = fourth;
      hueColors[4] = fifth;
      hueColors[5] = sixth;
      hueColors[6] = last;
      List hueList = CollectionUtil.listOf(hueColors);
      long center = this.center;
      Brush brush = new Brush(center, hueList);
      long size = drawContext.getSize();
      float strokeWidth = this.strokeWidth;
      drawContext.drawShape(brush, strokeWidth, size);
      ColorPalette[] fadeColors = new ColorPalette[2];
      fadeColors[0] = new ColorPalette(ColorPalette.COLOR_A);
      fadeColors[1] = new ColorPalette(ColorPalette.COLOR_H);
      List fadeList = CollectionUtil.listOf(fadeColors);
      drawContext.drawShape(new SweepBrush(fadeList, center, strokeWidth), strokeWidth, drawContext.getSize());
      double angle = Math.toRadians(this.angleDegrees);
      // radiusFraction is a percentage of strokeWidth: 50 with width 40 gives 20.
      float distance = this.radiusFraction / 100.0F * strokeWidth;
      // the center offset packs x in the high and y in the low 32 bits
      float centerX = Float.intBitsToFloat((int)(center >> 32));
      float x = (float)Math.cos(angle) * distance + centerX;
      float centerY = Float.intBitsToFloat((int)(center & 0xffffffffL));
      // Angle 90 with distance 20 gives x about centerX and y equal to centerY + 20, since y moves
      // by the sine.
      float y = (float)Math.sin(angle) * distance + centerY;
      // The first mark's radius is 6 through toPx and the second's 5, each with a stroke of
      // toPx(2).
      float outerRadius = drawContext.toPx(6.0F);
      long xBits = Float.floatToRawIntBits(x);
      // Repacks the point with x high and y low, the same layout center uses.
      long outerPosition = Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
      StrokeStyle outerStroke = new StrokeStyle(drawContext.toPx(2.0F), 0.0F, 0, 0, null, 30);
      DrawContext.drawAtPosition(drawContext, this.colorA, outerRadius, outerPosition, outerStroke, 104);
      float innerRadius = drawContext.toPx(5.0F);
      // Same packing as outerPosition, written with the operands swapped.
      long innerPosition = (long)Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
      StrokeStyle innerStroke = new StrokeStyle(drawContext.toPx(2.0F), 0.0F, 0, 0, null, 30);
      DrawContext.drawAtPosition(drawContext, this.colorB, innerRadius, innerPosition, innerStroke, 104);
      return UnitValue.INSTANCE;
   }
}
