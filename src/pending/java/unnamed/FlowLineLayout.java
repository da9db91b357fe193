/*
 * Lays out one line of a flow. lineProvider yields the line's first item index and its item spans,
 * and constraintFor turns each span into a fixed-width constraint from the per-slot sizes and
 * positions in info. placer then builds a FlowItem from that constraint, and line gathers the
 * items into a FlowLayoutInfo.
 */
package unnamed;

import java.util.List;

public final class FlowLineLayout {
   public final ItemMetrics info;
   public final ItemPlacer placer;
   public final LineProvider lineProvider;
   public final ItemMetrics source;
   public final int totalCount;
   public final int trailingSpace;

   public FlowLineLayout(ItemMetrics source, int totalCount, int trailingSpace, ItemPlacer placer, LineProvider lineProvider) {
      this.source = source;
      this.info = source;
      this.totalCount = totalCount;
      this.trailingSpace = trailingSpace;
      this.placer = placer;
      this.lineProvider = lineProvider;
   }

   /**
    * The width runs from the start of slot index to the end of the last spanned slot. With
    * positions 0, 50 and 100 and sizes of 40 each, index 1 and span 2 give 100 + 40 - 50 = 90. The
    * height stays unbounded.
    */
   public final long constraintFor(int index, int span) {
      ItemMetrics info = this.info;
      int[] sizes = (int[])info.sizes;
      int width;
      if (span == 1) {
         width = sizes[index];
      } else {
         int lastIndex = span + index - 1;
         int[] positions = (int[])info.positions;
         width = positions[lastIndex] + sizes[lastIndex] - positions[index];
      }

      if (width < 0) {
         width = 0;
      }

      if (width < 0) {
         ArgumentChecks.check("width must be >= 0");
      }
      return ConstraintsFactory.create(width, width, 0, Integer.MAX_VALUE);
   }

   public final FlowLayoutInfo line(int lineIndex) {
      LineGroup group = this.lineProvider.getLine(lineIndex);
      int firstIndex = group.firstIndex;
      int size = group.spans.size();
      int spacing;
      // The spacing after the line is trailingSpace, unless the line is empty or its last item is
      // the final one of totalCount.
      if (size != 0 && firstIndex + size != this.totalCount) {
         spacing = this.trailingSpace;
      } else {
         spacing = 0;
      }

      FlowItem[] items = new FlowItem[size];
      int index = 0;

      // start counts slots inside the line, not item indexes, and advances by each item's span.
      for(int start = 0; index < size; ++index) {
         int span = (int)((ItemSpan)group.spans.get(index)).packedValue;
         long constraints = this.constraintFor(start, span);
         FlowItem item = this.placer.place(firstIndex + index, constraints, start, span, spacing);
         start += span;
         items[index] = item;
      }

      List spans = group.spans;
      return new FlowLayoutInfo(lineIndex, items, this.source, spans, spacing);
   }
}
