/*
 * Measures and places children in a horizontal row: the main axis is width, the cross axis is
 * height, and children may carry a weight that lets them share leftover width. Measurement is
 * handed to measureRowColumn with the unpacked constraint bounds, pixel spacing and an array sized
 * for the measured children. childConstraints, arrange and arrangeChildren implement the
 * AxisMeasurePolicy steps for a row. The four intrinsic-size methods answer from the children
 * alone, giving unweighted children their own size first and dividing what remains among weighted
 * ones in proportion to weight. Policies built from equal arrangement and alignment compare equal
 * and share a hash.
 */
package unnamed;

import androidx.compose.ui.Alignment$Vertical;

import java.util.List;

public final class RowMeasurePolicy implements NodeModifier, AxisMeasurePolicy {
   public final HorizontalArrangement horizontalArrangement;
   public final Alignment$Vertical verticalAlignment;

   public RowMeasurePolicy(HorizontalArrangement horizontalArrangement, Alignment$Vertical verticalAlignment) {
      this.horizontalArrangement = horizontalArrangement;
      this.verticalAlignment = verticalAlignment;
   }

   @Override
   public final void arrange(int totalSize, MeasureContext context, int[] sizes, int[] positions) {
      // The layout direction is passed along so the arrangement can mirror positions in
      // right-to-left layouts.
      this.horizontalArrangement.arrange(context, totalSize, sizes, context.getLayoutDirection(), positions);
   }

   @Override
   public final long childConstraints(int mainAxisMin, int mainAxisMax, int crossAxisMax, boolean prioritize) {
      // Cross-axis minimum is 0 so a child may be shorter than the row; prioritize only switches
      // to the other factory with the same bounds.
      return !prioritize ? ConstraintsFactory.create(mainAxisMin, mainAxisMax, 0, crossAxisMax) : ChannelFactory.createPrioritized(mainAxisMin, mainAxisMax, 0, crossAxisMax);
   }

   @Override
   public final MeasureResult2 arrangeChildren(MeasuredChild[] children, MeasureContext context, int[] positions, int width, int height) {
      // The layout reports no alignment lines; the action receives the children, this policy, the
      // row height and the positions array.
      PlaceChildrenAction placeAction = new PlaceChildrenAction(children, this, height, positions);
      return context.layout(width, height, EmptyMaps.EMPTY, placeAction);
   }

   @Override
   public final int measuredHeight(MeasuredChild child) {
      return child.height;
   }

   @Override
   public final int measuredWidth(MeasuredChild child) {
      return child.width;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof RowMeasurePolicy)) {
         return false;
      } else {
         RowMeasurePolicy policy = (RowMeasurePolicy)other;
         if(!this.horizontalArrangement.equals(policy.horizontalArrangement)) {
            return false;
         } else {
            return !ObjectUtil.areEqual(this.verticalAlignment, policy.verticalAlignment) ? false : true;
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = this.horizontalArrangement.hashCode();
      // Standard 31-based combination of the two fields compared in equals.
      return this.verticalAlignment.hashCode() + hash * 31;
   }

   @Override
   public final int maxIntrinsicHeight(IntrinsicScope scope, List children, int width) {
      int spacing = scope.roundToPx(this.horizontalArrangement.spacing());
      if(children.isEmpty()) {
         return 0;
      } else {
         // n children have n - 1 gaps, capped at width so the free width never starts negative.
         // Example: 3 children, spacing 10 and width 100 give 20.
         int fixedSpace = Math.min((children.size() - 1) * spacing, width);
         int crossAxisMax = 0;
         float totalWeight = 0.0F;

         // Unweighted children first, then the weighted ones share what is left
         for(int index = 0, count = children.size(); index < count; ++index) {
            ValueMapper child = (ValueMapper)children.get(index);
            float weight = WeightUtil.weight(WeightUtil.parentData(child));
            // Negative weights match neither branch, so such children are skipped in both passes.
            if(weight == 0.0F) {
               int remaining;
               // An unbounded width stays unbounded instead of subtracting from Integer.MAX_VALUE.
               if(width == Integer.MAX_VALUE) {
                  remaining = Integer.MAX_VALUE;
               } else {
                  remaining = width - fixedSpace;
               }

               // Each unweighted child takes its clampValue at an unbounded argument, limited to
               // the width still free, and its cross size at that width feeds the maximum.
               // Example: width 100, gaps 20 and a child giving 30 leave fixedSpace at 50.
               int childWidth = Math.min(child.clampValue(Integer.MAX_VALUE), remaining);
               fixedSpace += childWidth;
               crossAxisMax = Math.max(crossAxisMax, child.delta(childWidth));
            } else if(weight > 0.0F) {
               totalWeight += weight;
            }
         }

         int weightUnitSpace;
         if(totalWeight == 0.0F) {
            weightUnitSpace = 0;
         } else if(width == Integer.MAX_VALUE) {
            weightUnitSpace = Integer.MAX_VALUE;
         } else {
            // Leftover width per unit of weight, never below 0. Example: 50 px left and weights 1
            // and 3 give round(12.5) = 13, so the children are measured at 13 and 39 px, 52 in all
            // because of rounding.
            weightUnitSpace = Math.round(Math.max(width - fixedSpace, 0) / totalWeight);
         }

         for(int index = 0, count = children.size(); index < count; ++index) {
            ValueMapper child = (ValueMapper)children.get(index);
            float weight = WeightUtil.weight(WeightUtil.parentData(child));
            if(weight > 0.0F) {
               int childWidth;
               if(weightUnitSpace != Integer.MAX_VALUE) {
                  childWidth = Math.round(weightUnitSpace * weight);
               } else {
                  // With unbounded width each weighted child is measured unbounded too.
                  childWidth = Integer.MAX_VALUE;
               }

               crossAxisMax = Math.max(crossAxisMax, child.delta(childWidth));
            }
         }

         return crossAxisMax;
      }
   }

   @Override
   public final int maxIntrinsicWidth(IntrinsicScope scope, List children, int height) {
      int spacing = scope.roundToPx(this.horizontalArrangement.spacing());
      if(children.isEmpty()) {
         return 0;
      } else {
         int maxWeightedSize = 0;
         int fixedSize = 0;
         float totalWeight = 0.0F;

         for(int index = 0, count = children.size(); index < count; ++index) {
            ValueMapper child = (ValueMapper)children.get(index);
            float weight = WeightUtil.weight(WeightUtil.parentData(child));
            int size = child.clampValue(height);
            // Each weighted child needs size / weight per unit; the largest such need, times the
            // total weight, gives every weighted child at least its own size. Example: spacing 8,
            // an unweighted child of 40, and weight 1 at 30 plus weight 2 at 50 give units 30 and
            // 25, so the result is round(30 * 3) + 40 + 2 * 8 = 146.
            if(weight == 0.0F) {
               fixedSize += size;
            } else if(weight > 0.0F) {
               totalWeight += weight;
               maxWeightedSize = Math.max(maxWeightedSize, Math.round(size / weight));
            }
         }

         int contentSize = Math.round(maxWeightedSize * totalWeight) + fixedSize;
         // Unlike the height methods, the spacing here is not capped by any bound.
         return (children.size() - 1) * spacing + contentSize;
      }
   }

   @Override
   public final MeasureResult2 measure_3p2s80s(MeasureContext context, List children, long constraints) {
      // Constraints arrive packed in one long and are unpacked here before the shared routine
      // runs.
      int minWidth = ConstraintsHolder.minWidth(constraints);
      int minHeight = ConstraintsHolder.minHeight(constraints);
      int maxWidth = ConstraintsHolder.maxWidth(constraints);
      int maxHeight = ConstraintsHolder.maxHeight(constraints);
      int spacing = context.roundToPx(this.horizontalArrangement.spacing());
      // Sized to the child count and handed to measureRowColumn along with that count.
      MeasuredChild[] placeables = new MeasuredChild[children.size()];
      int count = children.size();
      return ResourcesKt.measureRowColumn(this, minWidth, minHeight, maxWidth, maxHeight, spacing, context, children, placeables, count);
   }

   @Override
   public final int minIntrinsicHeight(IntrinsicScope scope, List children, int width) {
      int spacing = scope.roundToPx(this.horizontalArrangement.spacing());
      if(children.isEmpty()) {
         return 0;
      } else {
         // Same two passes as maxIntrinsicHeight; only the per-child cross-size query differs,
         // mapAbsolute instead of delta.
         int fixedSpace = Math.min((children.size() - 1) * spacing, width);
         int crossAxisMax = 0;
         float totalWeight = 0.0F;

         for(int index = 0, count = children.size(); index < count; ++index) {
            ValueMapper child = (ValueMapper)children.get(index);
            float weight = WeightUtil.weight(WeightUtil.parentData(child));
            if(weight == 0.0F) {
               int remaining;
               if(width == Integer.MAX_VALUE) {
                  remaining = Integer.MAX_VALUE;
               } else {
                  remaining = width - fixedSpace;
               }

               int childWidth = Math.min(child.clampValue(Integer.MAX_VALUE), remaining);
               fixedSpace += childWidth;
               crossAxisMax = Math.max(crossAxisMax, child.mapAbsolute(childWidth));
            } else if(weight > 0.0F) {
               totalWeight += weight;
            }
         }

         int weightUnitSpace;
         if(totalWeight == 0.0F) {
            weightUnitSpace = 0;
         } else if(width == Integer.MAX_VALUE) {
            weightUnitSpace = Integer.MAX_VALUE;
         } else {
            weightUnitSpace = Math.round(Math.max(width - fixedSpace, 0) / totalWeight);
         }

         for(int index = 0, count = children.size(); index < count; ++index) {
            ValueMapper child = (ValueMapper)children.get(index);
            float weight = WeightUtil.weight(WeightUtil.parentData(child));
            if(weight > 0.0F) {
               int childWidth;
               if(weightUnitSpace != Integer.MAX_VALUE) {
                  childWidth = Math.round(weightUnitSpace * weight);
               } else {
                  childWidth = Integer.MAX_VALUE;
               }

               crossAxisMax = Math.max(crossAxisMax, child.mapAbsolute(childWidth));
            }
         }

         return crossAxisMax;
      }
   }

   @Override
   public final int minIntrinsicWidth(IntrinsicScope scope, List children, int height) {
      int spacing = scope.roundToPx(this.horizontalArrangement.spacing());
      if(children.isEmpty()) {
         return 0;
      } else {
         int maxWeightedSize = 0;
         int fixedSize = 0;
         float totalWeight = 0.0F;

         for(int index = 0, count = children.size(); index < count; ++index) {
            ValueMapper child = (ValueMapper)children.get(index);
            float weight = WeightUtil.weight(WeightUtil.parentData(child));
            // Same as maxIntrinsicWidth except that each child's size comes from valueAt rather
            // than clampValue.
            int size = child.valueAt(height);
            if(weight == 0.0F) {
               fixedSize += size;
            } else if(weight > 0.0F) {
               totalWeight += weight;
               maxWeightedSize = Math.max(maxWeightedSize, Math.round(size / weight));
            }
         }

         int contentSize = Math.round(maxWeightedSize * totalWeight) + fixedSize;
         return (children.size() - 1) * spacing + contentSize;
      }
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("RowMeasurePolicy(horizontalArrangement=");
      builder.append(this.horizontalArrangement);
      builder.append(", verticalAlignment=");
      builder.append(this.verticalAlignment);
      builder.append(')');
      return builder.toString();
   }
}
