/*
 * Draw callback that draws two points with DrawUtil.drawPoint on the DrawUtil it receives: first
 * from at fromX, fromY, then to at toX and a y read from style.
 */
package unnamed;

public final class LineDrawAction implements BlurParamsCallback {

   public final Point from;
   public final int fromX;
   public final int fromY;
   public final Point to;
   public final int toX;
   public final IntHolder style;


   public LineDrawAction(Point from, int fromX, int fromY, Point to, int toX, IntHolder style) {
      this.from = from;
      this.fromX = fromX;
      this.fromY = fromY;
      this.to = to;
      this.toX = toX;
      this.style = style;
   }

   @Override
   public final Object invoke(Object arg) {
      DrawUtil drawUtil = (DrawUtil)arg;
      DrawUtil.drawPoint(drawUtil, this.from, this.fromX, this.fromY);
      // Read on every call rather than at construction, so the current style.value is used.
      int toY = this.style.value;
      DrawUtil.drawPoint(drawUtil, this.to, this.toX, toY);
      return UnitValue.INSTANCE;
   }
}
