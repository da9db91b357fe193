/*
 * One Comparator class whose kind field selects among unrelated orderings. Each ordering casts
 * both arguments to the type its kind expects, so a comparator may only be given objects of that
 * type, or compare throws ClassCastException. Kinds 0 to 4 have named constants, and other kinds
 * come from the int constructor. The WatermarkViewModel constructor always yields kind 18. Any
 * kind outside 0 to 20 compares SortableItem keys.
 */
package unnamed;

import androidx.compose.runtime.collection.MutableVector;

import java.util.Comparator;
import java.util.Map;

public final class SortingComparator implements Comparator {
   public static final SortingComparator HierarchyOrder = new SortingComparator(0);
   public static final SortingComparator BoundsTopLeftOrder = new SortingComparator(1);
   public static final SortingComparator ZOrder = new SortingComparator(2);
   public static final SortingComparator BoundsBottomRightOrder = new SortingComparator(3);
   public static final SortingComparator DepthOrder = new SortingComparator(4);
   public final int kind;

   /**
    * The viewModel argument is not stored; this constructor fixes kind 18, the FontItem category
    * order.
    */
   public SortingComparator(WatermarkViewModel viewModel) {
      this.kind = 18;
   }

   @Override
   public final int compare(Object first, Object second) {
      switch (this.kind) {
         // Searchable targets sort before non-searchable ones. Two non-searchable targets compare
         // equal, and so do two targets on the same layout node.
         case 0: {
            FocusTarget firstTarget = (FocusTarget)first;
            FocusTarget secondTarget = (FocusTarget)second;
            if (FocusUtils.isSearchable(firstTarget) && FocusUtils.isSearchable(secondTarget)) {
               LayoutTreeNode firstNode = NodeUtils.requireLayoutNode(firstTarget);
               LayoutTreeNode secondNode = NodeUtils.requireLayoutNode(secondTarget);
               if (!CompareUtils.areEqual(firstNode, secondNode)) {
                  // paths from the root down to each node
                  MutableVector firstPath = new MutableVector<>(new LayoutTreeNode[16], 0);
                  for (; firstNode != null; firstNode = firstNode.getParent()) {
                     // Inserting at index 0 while climbing parents leaves the root first and the
                     // node itself last.
                     firstPath.add(0, firstNode);
                  }

                  MutableVector secondPath = new MutableVector<>(new LayoutTreeNode[16], 0);
                  for (; secondNode != null; secondNode = secondNode.getParent()) {
                     secondPath.add(0, secondNode);
                  }

                  // last is the final index both paths share. For example, paths [R, A, B] and [R,
                  // A, C] give last 2; the walk finds R and A equal, then compares the place order
                  // of B and C.
                  int last = Math.min(firstPath.getSize() - 1, secondPath.getSize() - 1);
                  if (last >= 0) {
                     int index = 0;

                     while (true) {
                        // At the first differing index the two entries are children of the same
                        // parent, unless the index is 0, so their place order decides.
                        if (!CompareUtils.areEqual(firstPath.content[index], secondPath.content[index])) {
                           return CompareUtils.compare(((LayoutTreeNode)firstPath.content[index]).getPlaceOrder(), ((LayoutTreeNode)secondPath.content[index]).getPlaceOrder());
                        }

                        if (index == last) {
                           break;
                        }

                        index++;
                     }
                  }

                  // Reached when the shorter path matches the start of the longer one, as when one
                  // node is an ancestor of the other.
                  Errors.illegalState("Could not find a common ancestor between the two FocusModifiers.");
               }
            } else {
               if (FocusUtils.isSearchable(firstTarget)) {
                  return -1;
               }

               if (FocusUtils.isSearchable(secondTarget)) {
                  return 1;
               }
            }

            return 0;
         }
         // Ascending by left, then top, bottom and right. Float.compare orders NaN above every
         // other value and -0.0 below 0.0.
         case 1: {
            CropRect firstBounds = ((BoundedNode)first).getBounds();
            CropRect secondBounds = ((BoundedNode)second).getBounds();
            int result = Float.compare(firstBounds.left, secondBounds.left);
            if (result == 0) {
               result = Float.compare(firstBounds.top, secondBounds.top);
               if (result == 0) {
                  result = Float.compare(firstBounds.bottom, secondBounds.bottom);
                  if (result == 0) {
                     result = Float.compare(firstBounds.right, secondBounds.right);
                  }
               }
            }

            return result;
         }
         // Deeper nodes come first. Equal depths fall back to hashCode, so distinct nodes with
         // equal depth and equal hash codes compare equal.
         case 2: {
            LayoutTreeNode firstNode = (LayoutTreeNode)first;
            LayoutTreeNode secondNode = (LayoutTreeNode)second;
            int result = CompareUtils.compare(secondNode.depth, firstNode.depth);
            if (result == 0) {
               result = CompareUtils.compare(firstNode.hashCode(), secondNode.hashCode());
            }

            return result;
         }
         // Right-to-left order: larger right first, then top and bottom ascending, then larger
         // left first. Rights of 20 and 10 put the 20 item first.
         case 3: {
            CropRect firstBounds = ((BoundedNode)first).getBounds();
            CropRect secondBounds = ((BoundedNode)second).getBounds();
            int result = Float.compare(secondBounds.right, firstBounds.right);
            if (result == 0) {
               result = Float.compare(firstBounds.top, secondBounds.top);
               if (result == 0) {
                  result = Float.compare(firstBounds.bottom, secondBounds.bottom);
                  if (result == 0) {
                     result = Float.compare(secondBounds.left, firstBounds.left);
                  }
               }
            }

            return result;
         }
         // Orders estimates by the top, then the bottom, of the CropRect held in their first
         // field.
         case 4: {
            DehazeEstimate firstEstimate = (DehazeEstimate)first;
            DehazeEstimate secondEstimate = (DehazeEstimate)second;
            int result = Float.compare(((CropRect)firstEstimate.first).top, ((CropRect)secondEstimate.first).top);
            if (result == 0) {
               return Float.compare(((CropRect)firstEstimate.first).bottom, ((CropRect)secondEstimate.first).bottom);
            }

            return result;
         }
         // Kinds 5 and 6 both order OrderedEntry values by ascending order field.
         case 5:
            return Integer.valueOf(((OrderedEntry)first).order).compareTo(((OrderedEntry)second).order);
         case 6:
            return Integer.valueOf(((OrderedEntry)first).order).compareTo(((OrderedEntry)second).order);
         // Characters from index 4 on are compared, then length, with the shorter string first on
         // ties. For abcdX1 and wxyzX2, index 5 puts '1' before '2', giving -1. For ab and abc the
         // loop never runs and the shorter comes first. abcd and wxyz compare equal.
         case 7: {
            String firstText = (String)first;
            String secondText = (String)second;
            // the first four characters are not compared
            int index = 4;

            for (int minLength = Math.min(firstText.length(), secondText.length()); index < minLength; index++) {
               char firstChar = firstText.charAt(index);
               char secondChar = secondText.charAt(index);
               if (firstChar == secondChar) {
                  continue;
               }

               if (CompareUtils.compare(firstChar, secondChar) < 0) {
                  return -1;
               }

               return 1;
            }

            int firstLength = firstText.length();
            int secondLength = secondText.length();
            if (firstLength == secondLength) {
               return 0;
            }

            if (firstLength < secondLength) {
               return -1;
            }

            return 1;
         }
         case 8:
            return Float.valueOf(((TemperatureColor)first).ratio).compareTo(((TemperatureColor)second).ratio);
         // Reads the upper 32 bits of packedValue as float bits, so a value whose high word holds
         // the bits of 1.5f sorts as 1.5 whatever its low word; kind 10 does the same.
         case 9:
            return Float.valueOf(Float.intBitsToFloat((int)(((PackedPoint)first).packedValue >> 32))).compareTo(Float.intBitsToFloat((int)(((PackedPoint)second).packedValue >> 32)));
         case 10:
            return Float.valueOf(Float.intBitsToFloat((int)(((PackedPoint)first).packedValue >> 32))).compareTo(Float.intBitsToFloat((int)(((PackedPoint)second).packedValue >> 32)));
         // Same as kind 2, but shallower nodes come first.
         case 11: {
            LayoutTreeNode firstNode = (LayoutTreeNode)first;
            LayoutTreeNode secondNode = (LayoutTreeNode)second;
            int result = CompareUtils.compare(firstNode.depth, secondNode.depth);
            if (result == 0) {
               result = CompareUtils.compare(firstNode.hashCode(), secondNode.hashCode());
            }

            return result;
         }
         case 12:
            return Integer.valueOf(((NoiseProfile)first).order).compareTo(((NoiseProfile)second).order);
         case 13:
            return Integer.valueOf(((RankedEntry)first).rank).compareTo(((RankedEntry)second).rank);
         // Kinds 14 and 15 order map entries by their Integer key.
         case 14:
            return CollectionUtil.compareValues((Integer)((Map.Entry)first).getKey(), (Integer)((Map.Entry)second).getKey());
         case 15:
            return CollectionUtil.compareValues((Integer)((Map.Entry)first).getKey(), (Integer)((Map.Entry)second).getKey());
         case 16:
            return CollectionUtil.compareValues(((KeyedRecord)first).key, ((KeyedRecord)second).key);
         case 17:
            return CollectionUtil.compareValues(((KeyedEntry)first).key, ((KeyedEntry)second).key);
         // Maps category ordinals 0, 1 and 2 to ranks 0, 1 and 2, so items sort by category
         // ordinal. Any other ordinal calls noWhenBranchMatched and then returns 0 if that call
         // returns.
         case 18: {
            int firstRank;
            switch (((FontItem)first).category.ordinal()) {
               case 0:
                  firstRank = 0;
                  break;
               case 1:
                  firstRank = 1;
                  break;
               case 2:
                  firstRank = 2;
                  break;
               default:
                  Errors.noWhenBranchMatched();
                  return 0;
            }

            int secondRank;
            switch (((FontItem)second).category.ordinal()) {
               case 0:
                  secondRank = 0;
                  break;
               case 1:
                  secondRank = 1;
                  break;
               case 2:
                  secondRank = 2;
                  break;
               default:
                  Errors.noWhenBranchMatched();
                  return 0;
            }

            return Integer.valueOf(firstRank).compareTo(secondRank);
         }
         // Kinds 19 and 20 both order FontItems by sortKey.
         case 19:
            return CollectionUtil.compareValues(((FontItem)first).sortKey, ((FontItem)second).sortKey);
         case 20:
            return CollectionUtil.compareValues(((FontItem)first).sortKey, ((FontItem)second).sortKey);
         default:
            return CollectionUtil.compareValues(((SortableItem)first).key, ((SortableItem)second).key);
      }
   }

   /**
    * Any int is accepted; values outside 0 to 20 fall to the SortableItem branch.
    */
   public SortingComparator(int kind) {
      this.kind = kind;
   }
}
