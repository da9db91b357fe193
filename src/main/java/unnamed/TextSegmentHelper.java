/*
 * Static wrappers over Android text APIs that build a grapheme-cluster segment finder from text
 * and paint, cast an object to SegmentFinder, and add a visible line's bounds to a
 * CursorAnchorInfo builder.
 */
package unnamed;

import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;
import android.view.inputmethod.CursorAnchorInfo;

public abstract class TextSegmentHelper {
   public static GraphemeClusterSegmentFinder createGraphemeClusterFinder(CharSequence text, TextPaint paint) {
      return new GraphemeClusterSegmentFinder(text, paint);
   }

   public static SegmentFinder toSegmentFinder(Object finder) {
      // Throws ClassCastException when the object is not a SegmentFinder.
      return (SegmentFinder) finder;
   }

   public static void noop() {
   }

   public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
      builder.addVisibleLineBounds(left, top, right, bottom);
   }
}
