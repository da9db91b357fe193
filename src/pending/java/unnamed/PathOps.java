/*
 * Appends rectangles, round rectangles and other paths to the android.graphics.Path inside a
 * PathImpl, as counter-clockwise contours wherever a direction applies. The bounds RectF and the
 * eight-float radii array are allocated on the PathImpl the first time they are needed and
 * overwritten on later calls, so these helpers reuse them rather than allocating on each call.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

public interface PathOps {
   static void addRectangle(PathOps target, CropRect rect) {
      // The target must be a PathImpl; any other PathOps fails this cast with ClassCastException.
      PathImpl impl = (PathImpl) target;
      float left = rect.left;
      float bottom = rect.bottom;
      float right = rect.right;
      float top = rect.top;
      if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
         PathConverter.fail("Invalid rectangle, make sure no value is NaN");
      }
      if (impl.bounds == null) {
         impl.bounds = new RectF();
      }

      RectF bounds = impl.bounds;
      bounds.set(left, top, right, bottom);
      Path nativePath = impl.path;
      bounds = impl.bounds;
      nativePath.addRect(bounds, PathConverter.toAndroidDirection(PathDirection.CounterClockwise));
   }

   static void addPath(PathImpl target, PathOps path) {
      Path nativePath = target.path;
      if (path instanceof PathImpl) {
         // Copies the other path at zero offset, since Float.intBitsToFloat(0) is 0.0f.
         nativePath.addPath(((PathImpl)path).path, Float.intBitsToFloat(0), Float.intBitsToFloat(0));
         return;
      }
      EmptyResultKt.throwUnsupported("Unable to obtain android.graphics.Path");
   }

   static void addRoundRect(PathOps target, RoundRectSpec roundRect) {
      PathImpl impl = (PathImpl) target;
      if (impl.bounds == null) {
         impl.bounds = new RectF();
      }

      RectF bounds = impl.bounds;
      float left = roundRect.left;
      long bottomLeftRadius = roundRect.bottomLeftRadius;
      long bottomRightRadius = roundRect.bottomRightRadius;
      long topRightRadius = roundRect.topRightRadius;
      long topLeftRadius = roundRect.topLeftRadius;
      bounds.set(left, roundRect.top, roundRect.right, roundRect.bottom);
      if (impl.radii == null) {
         impl.radii = new float[8];
      }

      // Each radius packs x in the high and y in the low 32 bits.
      float[] radii = impl.radii;
      // The signed shift followed by the int cast still yields the exact high 32 bits; for a
      // radius of x 4f and y 2f, radii[0] becomes 4f and radii[1] 2f. Pairs go top-left,
      // top-right, bottom-right, bottom-left, the order Path.addRoundRect reads them.
      radii[0] = Float.intBitsToFloat((int)(topLeftRadius >> 32));
      radii[1] = Float.intBitsToFloat((int)(topLeftRadius & 4294967295L));
      radii[2] = Float.intBitsToFloat((int)(topRightRadius >> 32));
      radii[3] = Float.intBitsToFloat((int)(topRightRadius & 4294967295L));
      radii[4] = Float.intBitsToFloat((int)(bottomRightRadius >> 32));
      radii[5] = Float.intBitsToFloat((int)(bottomRightRadius & 4294967295L));
      radii[6] = Float.intBitsToFloat((int)(bottomLeftRadius >> 32));
      radii[7] = Float.intBitsToFloat((int)(bottomLeftRadius & 4294967295L));
      Path nativePath = impl.path;
      bounds = impl.bounds;
      radii = impl.radii;
      nativePath.addRoundRect(bounds, radii, PathConverter.toAndroidDirection(PathDirection.CounterClockwise));
   }
}
